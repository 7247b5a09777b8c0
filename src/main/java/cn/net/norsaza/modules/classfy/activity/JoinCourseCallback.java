/*
 * Handles a server reply for ClassTerminalActivity. On a true status it stores the returned key on
 * the activity's seriesJoin, switches the join views and posts the updated object on EventBus. On
 * a false status or an error it shows the same delayed failure toast.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.utils.ToastUtils;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import org.greenrobot.eventbus.EventBus;

class JoinCourseCallback extends HttpCallback {

    final ClassTerminalActivity activity;

    JoinCourseCallback(ClassTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        this.handleResult((BaseResponse) response);
    }

    public void handleResult(BaseResponse response) {
        if (response.getResponseStatus()) {
            ToastUtils.showToast(activity.getString(R.string.join_course_success));
            // The response key becomes seriesJoin's id through String.valueOf, and isValid is set
            // to "1" before the views and the sticky event see the object.
            activity.seriesJoin.setId(String.valueOf(response.getResponsePk()));
            activity.seriesJoin.setIsValid("1");
            activity.setJoinViews(View.VISIBLE, View.GONE, ContextCompat.getColor(activity, R.color.color_white));
            // postSticky keeps this seriesJoin as the latest event of its type, so subscribers
            // that register later still receive it.
            EventBus.getDefault().postSticky(activity.seriesJoin);
        } else {
            ToastUtils.showToastDelayed(activity.getResources().getString(R.string.join_failed), 800);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtils.showToastDelayed(activity.getResources().getString(R.string.join_failed), 800);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        Log.i("ClassTerminalActivity", "onCompleted");
    }
}
