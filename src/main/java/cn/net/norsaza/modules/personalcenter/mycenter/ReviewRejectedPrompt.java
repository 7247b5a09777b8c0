/*
 * Implements the abstract review-rejected prompt with empty build, show and dismiss methods, so
 * using it displays nothing and keeps no state.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.content.Context;

import com.daldaro.aspectlibrary.authority.prompts.AbstractReviewRejectedPrompt;

public class ReviewRejectedPrompt extends AbstractReviewRejectedPrompt {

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
