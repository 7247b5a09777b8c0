/*
 * Prompt base for a rejected review: reAuthenticate and cancel send execute and cancel events to
 * the page-event callback.
 */
package com.daldaro.aspectlibrary.authority.prompts;

/**
 * 审核被拒状态的提示框
 */
public abstract class AbstractReviewRejectedPrompt extends AdvancePrompt{

    protected final void reAuthenticate(){
        if(onPageEventCallback != null) onPageEventCallback.onExecuteEvent(this);
    }

    /**
     * 取消按钮触发
     */
    protected final void cancel(){
        if(onPageEventCallback != null) onPageEventCallback.onCancelEvent(this);
    }
}
