/*
 * Sends praise and cancel-praise requests through primaryApi, reports each result to an
 * HttpCallback, and plays the scale animation for a praise icon. Both requests start from
 * RequestParams.getParams(null), add their own fields and post the map as a JSON body. They run on
 * the RxJava io scheduler and deliver on the Android main thread. A true response status reaches
 * onSuccess, a false status reaches onStatusFalse, and a thrown error reaches onError.
 */
package cn.net.norsaza.modules.reply.praise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.common.log.Logger;

import java.util.Map;

public class SocialPraiseApi extends ApiProvider {

    public SocialPraiseApi() {
        // Runs the inherited onCreate once per instance, before any request method can be called.
        onCreate();
    }

    /**
     * 点赞
     */
    public void praise(String refid, int prefertype, String refName, final HttpCallback callback) {
        Map<String, Object> paramsMap = RequestParams.getParams(null);
        // The customer id comes from the user currently held by UserControl, not from the caller.
        paramsMap.put("customerId", UserControl.getInstance().getUserId());
        paramsMap.put("refId", refid);
        paramsMap.put("preferType", prefertype);
        paramsMap.put("refName", refName);

        primaryApi.addPraise(RequestHelper.createJsonBody(paramsMap))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponseObject) o);
                    }

                    public void handleResponse(BaseResponseObject response) {
                        Logger.debug("SocialOkHttpUtil", "response" + response);
                        if (response.getResponseStatus()) {
                            // The callback receives the responsePk, the id of the new praise
                            // record that a cancel sends.
                            callback.onSuccess(response.getResponsePk());
                        } else {
                            callback.onStatusFalse();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 取消点赞
     */
    public void cancelPraise(String id, final HttpCallback callback) {

        Map<String, Object> paramsMap = RequestParams.getParams(null);
        // Only the record id is sent; no user or reference fields are added here.
        paramsMap.put("id", id);
        primaryApi.removePraise(RequestHelper.createJsonBody(paramsMap))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponseObject) o);
                    }

                    public void handleResponse(BaseResponseObject response) {
                        Logger.debug("SocialOkHttpUtil", "response" + response);
                        if (response.getResponseStatus()) {
                            // Unlike praise, success here passes the response data rather than the
                            // primary key.
                            callback.onSuccess(response.getResponseData());
                        } else {
                            callback.onStatusFalse();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    /**
     * 播放点赞动效
     */
    public void playPraiseAnimation(View mPraiseImg) {
        // The selected background is set at once, before the animation starts, so the icon already
        // shows as praised while it scales.
        mPraiseImg.setBackgroundResource(R.drawable.discuss_praise_sel);
        final AnimatorSet set = new AnimatorSet();
        // Both axes go from 1.0 to 1.8 and back to 1.0 over the 1000 ms set below, played together
        // so the icon grows evenly and reaches 1.8 about halfway.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mPraiseImg, "scaleX", 1.0f, 1.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mPraiseImg, "scaleY", 1.0f, 1.8f, 1.0f);
        set.playTogether(scaleX, scaleY);
        set.setDuration(1000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        set.start();
    }
}
