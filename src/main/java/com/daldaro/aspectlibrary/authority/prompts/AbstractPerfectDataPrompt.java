/*
 * Prompt base whose toPerfectData and cancel report this prompt to the page-event callback as
 * execute and cancel events, if set.
 */
package com.daldaro.aspectlibrary.authority.prompts;

/**
 * 完善资料的提示框
 */
public abstract class AbstractPerfectDataPrompt extends AdvancePrompt{

    /**
     * 点击去完善资料处理
     */
    protected final void toPerfectData(){
        if(onPageEventCallback != null) onPageEventCallback.onExecuteEvent(this);
    }

    /**
     * 点击取消按钮，子类中执行
     */
    protected final void cancel(){
        if(onPageEventCallback != null) onPageEventCallback.onCancelEvent(this);
    }
}
