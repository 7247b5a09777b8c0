package cn.net.norsaza.modules.classfy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows an option's HTML text inside a question; it does not scroll on its own.
 */
public class MyOptionWebView extends WebView {

    public MyOptionWebView(Context context) {
        super(context);
    }

    public MyOptionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both scroll bars are hidden only when the view is inflated from a layout. The
        // one-argument constructor keeps WebView's defaults.
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
