package cn.net.norsaza.comm.widget.loadandretry;

import android.content.Context;
import android.widget.TextView;

/**
 * Holds a screen's content together with its loading, retry and empty views, and shows one of them at a time.
 */
public class LoadingAndRetryLayout extends com.daldaro.basefeature.common.widget.loadandretry.LoadingAndRetryLayout {

    public LoadingAndRetryLayout(Context context) {
        super(context);
    }

    /** Shows the empty view with the message (such as "no data yet") in its first text view. */
    public void showMessage(String message) {
        // The empty view is shown even when it has no text view, and then it keeps its own text.
        showEmpty();
        TextView text = findText(getEmptyView());
        if (text != null) {
            text.setText(message);
        }
    }
}
