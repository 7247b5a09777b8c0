/*
 * Keeps one process-wide callback slot, so pages opened by UserService can reach the Callback that
 * a parcelled ExecuteAuthority cannot carry; UserService resets the slot and then fills it.
 */
package com.daldaro.aspectlibrary.authority.core;

/**
 * 当前操作中所有属性的集合类，不需要在各个类中通过构造函数传递一个这个属性对象
 */
public class ExecuteDelegate {
    private static ExecuteAuthority.Callback callback;

    public static void setCallback(ExecuteAuthority.Callback callback) {
        ExecuteDelegate.callback = callback;
    }

    public static ExecuteAuthority.Callback getCallback() {
        return callback;
    }

    //把所有已经初始化的静态变量恢复到初始值,
    static void reset() {
        //重置执行期的缓存
        if (null != callback) {
            callback = null;
        }
    }
}
