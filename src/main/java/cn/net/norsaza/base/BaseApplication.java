/*
 * Application shell: TinkerApplication receives all Tinker features, the BaseApplicationLike class
 * name to forward lifecycle calls to, and Tinker's loader class name.
 */
package cn.net.norsaza.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class BaseApplication extends TinkerApplication {

    public BaseApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "cn.net.norsaza.base.BaseApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
