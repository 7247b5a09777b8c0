/*
 * Implements the abstract pending-review prompt with empty build, show and dismiss methods, so
 * using it shows nothing and holds no state.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.content.Context;

import com.daldaro.aspectlibrary.authority.prompts.AbstractPendingReviewPrompt;

public class PendingReviewPrompt extends AbstractPendingReviewPrompt {

    @Override
    protected void build(Context context) {

    }

    @Override
    public void show() {

    }

    @Override
    public void dismiss() {

    }
}
