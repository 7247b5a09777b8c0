/*
 * Carries one guarded operation through a chain of permission screens: an operation code, the
 * Callback to run when the chain ends, and a stack of the activity classes opened along the way.
 * UserService puts an instance into each page Intent, each page can record itself with
 * addActivity, and a page can then call one of the Callback's onSuccess or onFailure methods.
 * Those final methods optionally pop the stack, finishing each tracked activity from the most
 * recently added down, before calling the abstract handler. Only the code and the stack cross a
 * Parcel; the callback stays behind, and ExecuteDelegate holds it separately.
 */
package com.daldaro.aspectlibrary.authority.core;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.daldaro.common.app.ActivityTracker;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.entity.AuthorityGuidanceMode;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.entity.OperateCollection;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.Stack;

/**
 * 授权执行体-这是一个辅助工具，用于记录从开始操作至某一条件不满足而要跳转（可以一路上有多个activity跳转）的所有相关
 * 现场以便结束某个activity时由其最上层或者直接由跳转最上层的activity close
 * <p>
 * 一般ExecuteAuthority实例在凭借授权创建后两三个界面内使用
 */
public class ExecuteAuthority implements Parcelable {
    /**
     * 授权回调.
     */
    public static abstract class Callback {
        /**
         * 基于各界面回调信息的授权链执行成功-（注意，不一定是授权项全集，只一条是不存在的，多条或全部也不一定）结果的后续处理
         */
        protected abstract void onSuccess(boolean closeActivities);

        /**
         * Shortest success path: requests closing every tracked activity and lets the current
         * guidance mode decide the one-by-one flag.
         */
        public final void onSuccess(ExecuteAuthority executeAuthority) {
            onSuccess(true, executeAuthority);
        }

        /**
         * 允许应用程序强制指定是否需要从执行开始至当前对象结束这整个过程关闭中间所有相关的上下文activity
         */
        public final void onSuccess(ExecuteAuthority executeAuthority, boolean closeActivities) {
            // The flag given here is forwarded as the one-by-one argument, while the full-stack
            // close is always requested.
            onSuccess(executeAuthority, closeActivities, true);
        }

        /**
         * 基于AuthorityGuidanceMode的成功回调
         *
         * @param executeAuthority 执行的权限点
         */
        public final void onSuccess(boolean closeActivities, ExecuteAuthority executeAuthority) {
            // One-by-one is true only in MODE_ORDER; MODE_STEP and MODE_UNDEFINED both give false.
            boolean closeActivityWithOneByOne = Settings.Current.getGuidanceMode()
                    == AuthorityGuidanceMode.MODE_ORDER;
            onSuccess(executeAuthority, closeActivityWithOneByOne, closeActivities);
        }

        /**
         * 执行数据回调
         *
         * @param executeAuthority         执行的权限点
         * @param closeActivityWithOneByOne 是否单层执行
         * @param closeAllActivities        是否执行全栈清除
         */
        public final void onSuccess(ExecuteAuthority executeAuthority,
                                    boolean closeActivityWithOneByOne,
                                    boolean closeAllActivities) {
            // Throws before any activity is touched if no authority is given. The stack is popped
            // empty first and the abstract onSuccess runs afterwards, so the handler sees the
            // tracked activities already asked to finish.
            ExecuteAuthority checkedAuthority = ObjectsCompat.requireNonNull(executeAuthority);
            Stack<Class> activityStack = checkedAuthority.getActivityStack();
            //关闭相关的所有activity
            if (closeAllActivities) {
                closeAllActivities(activityStack);
            }
            onSuccess(closeActivityWithOneByOne);
        }

        /**
         * 授权链条某环断开的后续处理.
         */
        protected abstract void onFailure(AuthorityException e);

        /**
         * Failure defaults to keeping the activities open and passing a null exception to the
         * handler.
         */
        public final void onFailure(ExecuteAuthority executeAuthority) {
            onFailure(executeAuthority, false);
        }

        public final void onFailure(ExecuteAuthority executeAuthority, boolean closeActivities) {
            onFailure(executeAuthority, closeActivities, null);
        }

        /**
         * Same order as the success path: optional stack close first, then the abstract onFailure
         * with the possibly null exception.
         */
        public final void onFailure(ExecuteAuthority executeAuthority,
                                    boolean closeActivities,
                                    AuthorityException ex) {
            ExecuteAuthority checkedAuthority = ObjectsCompat.requireNonNull(executeAuthority);
            Stack<Class> activityStack = checkedAuthority.getActivityStack();
            if (closeActivities) {
                //关闭相关的所有activity
                closeAllActivities(activityStack);
            }
            onFailure(ex);
        }

        /**
         * Pops from the top, so the last added class is finished first; each class is looked up
         * through ActivityTracker rather than held as an Activity reference. The loop leaves the
         * shared stack empty, so a second close finds nothing.
         */
        private void closeAllActivities(Stack<Class> activityStack) {
            if (!ObjectsCompat.isEmptyOrNull(activityStack)) {
                for (; !activityStack.empty(); ) {
                    Class clazz = activityStack.pop();
                    Activity activity = ActivityTracker.findActivity(clazz);
                    ActivityTracker.getInstance().finishActivity(activity);
                }
            }
        }
    }

    /**
     * Rebuilds instances through the private Parcel constructor, so an unparcelled copy has no
     * callback.
     */
    public static final Parcelable.Creator<ExecuteAuthority> CREATOR = new Parcelable.Creator<ExecuteAuthority>() {
        @Override
        public ExecuteAuthority createFromParcel(Parcel parcel) {
            return new ExecuteAuthority(parcel);
        }

        @Override
        public ExecuteAuthority[] newArray(int length) {
            return new ExecuteAuthority[length];
        }
    };

    private int code;
    /**
     * Held only in memory and never written to a Parcel.
     */
    private Callback callback;
    /**
     * Shared by reference: getActivityStack returns this same stack, so closing activities through
     * a Callback empties it for this instance too.
     */
    private Stack<Class> activityStack;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @param code                 用户操作码，比如 UserNode.CODE_YYY
     * @param callback如果操作成功进一步操作怎么执行，比如去跳转某某页面 ,不为空
     */
    public static ExecuteAuthority create(int code, Callback callback) {
        // Each new chain starts with its own empty stack.
        Stack<Class> activityStack = new Stack<>();
        return new ExecuteAuthority(code, callback, activityStack);
    }

    /**
     * @param operate              用户操作泛型，比如 UserNode.CODE_YYY
     * @param callback如果操作成功进一步操作怎么执行，比如去跳转某某页面 ,不为空
     */
    public static ExecuteAuthority create(Operate operate, Callback callback) {
        // Only the code is kept; getOperate later looks it up again in OperateCollection.
        return create(operate.getCode(), callback);
    }

    public ExecuteAuthority(int code, Callback callback, Stack<Class> activityStack) {
        this.code = code;
        this.callback = callback;
        this.activityStack = activityStack;
    }

    public void addActivity(Class<?> hostClazz) {
        activityStack.add(hostClazz);
    }

    public Stack<Class> getActivityStack() {
        return activityStack;
    }

    /**
     * Returns null when no Operate is registered under this code, because SparseArray.get yields
     * null for a missing key.
     */
    public Operate getOperate() {
        return OperateCollection.getAuthBean(code);
    }

    public int getCode() {
        return code;
    }

    /**
     * Package-private so UserService can hand the callback to ExecuteDelegate, since the parcelled
     * authority arrives without it.
     */
    Callback getCallback() {
        return callback;
    }

    /**
     * Reads fields in the order writeToParcel wrote them, the int and then the serializable stack;
     * the callback field stays null.
     */
    private ExecuteAuthority(Parcel in) {
        code = in.readInt();
        activityStack = (Stack<Class>) in.readSerializable();
    }

    /**
     * The order here must match the Parcel constructor; a new field has to be written and read at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeSerializable(activityStack);
    }

}
