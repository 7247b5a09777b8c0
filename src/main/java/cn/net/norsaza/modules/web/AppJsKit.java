/*
 * Exposes a JavaScript-callable bridge that hands web pages the user id held by the UserControl
 * singleton.
 */
package cn.net.norsaza.modules.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.net.norsaza.comm.authority.UserControl;

public class AppJsKit {

    private static final String TAG = "AppJsKit";
    private Context mContext;

    public AppJsKit() {
    }

    public AppJsKit(Context context) {
        this.mContext = context;
    }


    /**
     *  返回用户标识，为空时返回空串
     */
    @JavascriptInterface
    public String getAuthorCustomerId(){
        String customerId = UserControl.getInstance().getUserId();
        // A null id becomes an empty string, so script callers always receive a string.
        if (customerId == null)
            return "";
        return customerId;
    }
}
