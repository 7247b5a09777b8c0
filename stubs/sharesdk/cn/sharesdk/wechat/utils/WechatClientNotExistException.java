// Stand-in for ShareSDK's WechatClientNotExistException: the error a WeChat platform reports when WeChat is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
