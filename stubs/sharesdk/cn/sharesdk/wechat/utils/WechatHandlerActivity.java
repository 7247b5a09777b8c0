// Stand-in for ShareSDK's WechatHandlerActivity: the WeChat callback entry; with no WeChat SDK there is nothing to handle, so it closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
