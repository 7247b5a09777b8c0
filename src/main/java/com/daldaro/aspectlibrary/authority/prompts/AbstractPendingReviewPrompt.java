/*
 * Prompt base whose quit sends only a cancel event; the nested callback makes execute a no-op, so
 * implementers handle cancel alone.
 */
package com.daldaro.aspectlibrary.authority.prompts;

/**
 * 待审核状态的提示框
 */
public abstract class AbstractPendingReviewPrompt extends AdvancePrompt{
    /**
     * 点击退出按钮处理
     */
    public final void quit(){
        if(onPageEventCallback != null) onPageEventCallback.onCancelEvent(this);
    }

    public static abstract class OnPendingReviewPageEventCallback implements OnPageEventCallback{
        @Override
        public void onExecuteEvent(AdvancePrompt prompt) {
            // 待审核状态下没有执行事件
        }
    }
}
