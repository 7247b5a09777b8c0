/*
 * Supplies the video-specific prompt text for an unauthenticated-user dialog by overriding its
 * parent's getTipContent. The text is chosen by the visited-site id that AspectLibApp returns.
 * Each site's string resource comes from its own protected method, so a subclass can change one
 * site's wording without touching the switch.
 */
package com.daldaro.basefeature.modules.authenticate.dialogs;

import android.content.Context;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;

public class UnauthenticatedVideoPromptDialog extends UnauthenticatedPromptDialog {


    // the prompt text depends on the id of the visited site
    @Override
    protected CharSequence getTipContent(Context context) {
        // The id is read again on every call, so the text follows whichever site is current when
        // the dialog asks for it.
        int mVisitSiteId = AspectLibApp.getmVisitSiteId();
        switch (mVisitSiteId) {
            case 6:
                return getSite6TipText(context);
            case 9:
                return getMedTipText(context);
            case 15:
                return getYdTipText(context);
            case 19:
                return getTocTipText(context);
            default:
                // Any id other than 6, 9, 15 or 19 throws here, so a new site needs its own case
                // and text method.
                throw new IllegalStateException("illegal siteId - " + AspectLibApp.getmVisitSiteId());
        }
    }

    protected CharSequence getSite6TipText(Context context) {
        return ViewUtils.getStringById(context, R.string.tip_unauthenticated_video_allin);
    }

    protected CharSequence getMedTipText(Context context) {
        return ViewUtils.getStringById(context, R.string.tip_unauthenticated_video_med);
    }

    protected CharSequence getYdTipText(Context context) {
        return ViewUtils.getStringById(context, R.string.tip_unauthenticated_video_yd);
    }

    protected CharSequence getTocTipText(Context context) {
        return ViewUtils.getStringById(context, R.string.tip_unauthenticated_video_toc);
    }
}
