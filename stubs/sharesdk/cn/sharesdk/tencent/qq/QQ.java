// Stand-in for ShareSDK's QQ platform: reports every action as failed, the client being absent.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable clientMissing() {
        return new QQClientNotExistException();
    }
}
