// Stand-in for ShareSDK's QQClientNotExistException: the error a QQ platform reports when QQ is not installed.
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {
    public QQClientNotExistException() {
        super("QQ client is not installed");
    }
}
