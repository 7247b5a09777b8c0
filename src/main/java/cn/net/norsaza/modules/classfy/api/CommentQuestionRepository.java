/*
 * Fetches comment and question lists. Both methods first add the common parameters to the caller's
 * map, encode it as query data, and pass the io-thread request's results to the HttpCallback on
 * the Android main thread. They differ in what onSuccess receives. For comments it is the whole
 * BaseResponse wrapper, with no status check. For questions it is only the unwrapped
 * QuestionListData, and only when the status is true.
 */
package cn.net.norsaza.modules.classfy.api;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.rep.CommentListData;
import cn.net.norsaza.modules.entity.rep.QuestionListData;
import cn.net.norsaza.utils.RequestParams;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.Map;

/**
 * 分类Repository
 */
public class CommentQuestionRepository extends ApiProvider{

    /**
     * 初始化
     */
    public CommentQuestionRepository() {
        // Runs ApiProvider's setup before either fetch method can use primaryApi or
        // mSubscriptions.
        onCreate();
    }

    /**
     * 获取评论列表
     * @param paramsMap
     * @param callback
     */
    public void fetchCommentList(Map paramsMap, HttpCallback callback){
        try {
            // Called on the caller's map before encodeQuery, so anything it adds to that map
            // becomes part of the encoded query.
            RequestParams.addCommonParams(paramsMap);
            mSubscriptions.add(primaryApi.getCommentList(RequestHelper.encodeQuery(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<CommentListData>>() {
                                @Override
                                public void onNext(BaseResponse<CommentListData> response) {
                                    // The whole BaseResponse is passed whatever its status, so
                                    // callers must read getResponseStatus and getResponseData
                                    // themselves.
                                    callback.onSuccess(response);
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取问题列表
     * @param paramsMap
     * @param callback
     */
    public void fetchQuestionList(Map paramsMap, HttpCallback callback){
        try {
            RequestParams.addCommonParams(paramsMap);
            mSubscriptions.add(primaryApi.getQuestionList(RequestHelper.encodeQuery(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<QuestionListData>>() {
                                @Override
                                public void onNext(BaseResponse<QuestionListData> response) {
                                    // Only a true status reaches onSuccess, carrying the unwrapped
                                    // QuestionListData. A false status triggers neither onSuccess
                                    // nor onStatusFalse.
                                    if (response.getResponseStatus()){
                                        callback.onSuccess(response.getResponseData());
                                    }

                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
