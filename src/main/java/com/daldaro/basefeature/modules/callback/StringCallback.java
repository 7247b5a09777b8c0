/*
 * Abstract one-method callback that receives a single String through onValue.
 */
package com.daldaro.basefeature.modules.callback;

/**
 * 获取String类型的回调
 */

public abstract class StringCallback {

    public abstract void onValue(String value);
}
