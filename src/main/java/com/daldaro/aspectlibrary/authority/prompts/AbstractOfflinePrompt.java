/*
 * Prompt base for an expired login: login and cancel report this prompt to the page-event callback
 * as execute and cancel events.
 */
package com.daldaro.aspectlibrary.authority.prompts;

/**
 * 登录失效
 */
public abstract class AbstractOfflinePrompt extends AdvancePrompt {
    /**
     * 点击登录按钮，子类中执行
     */
    protected final void login(){
        if(onPageEventCallback != null) onPageEventCallback.onExecuteEvent(this);
    }

    /**
     * 点击取消按钮，子类中执行
     */
    protected final void cancel(){
        if(onPageEventCallback != null) onPageEventCallback.onCancelEvent(this);
    }
}
