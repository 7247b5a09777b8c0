/*
 * Prompt base whose final authenticate and cancel hand this prompt to the page-event callback as
 * execute and cancel events, doing nothing without a callback.
 */
package com.daldaro.aspectlibrary.authority.prompts;

/**
 * 非认证相关的提示框
 */
public abstract class AbstractNonAuthenticatePrompt extends AdvancePrompt{
    /**
     * 点击去认证按钮，子类中执行
     */
    protected final void authenticate(){
        if(onPageEventCallback != null) onPageEventCallback.onExecuteEvent(this);
    }

    /**
     * 点击取消按钮，子类中执行
     */
    protected final void cancel(){
        if(onPageEventCallback != null) onPageEventCallback.onCancelEvent(this);
    }
}
