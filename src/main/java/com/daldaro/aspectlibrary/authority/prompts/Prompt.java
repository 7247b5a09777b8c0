/*
 * Base prompt whose public build stores the operation id and trigger method name before calling
 * the subclass build, so layout code can read both.
 */
package com.daldaro.aspectlibrary.authority.prompts;

import android.content.Context;

/**
 * 提示框基类
 */
public abstract class Prompt {

    /**
     * Stays Integer.MIN_VALUE until build(Context,int,String) sets it.
     */
    protected int opId = Integer.MIN_VALUE;
    protected String triggerMethodName = null;

    public void build(Context context,int opId,String triggerMethodName){
        this.opId = opId;
        this.triggerMethodName = triggerMethodName;
        build(context);
    }

    /***
     * 初始化提示框布局
     * @param context Context
     */
    protected abstract void build(Context context);

    public abstract void show();

    public abstract void dismiss();
}
