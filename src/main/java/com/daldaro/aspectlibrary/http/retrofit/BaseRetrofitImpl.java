/*
 * Gives presenter subclasses an ApiService: onCreate fetches it from the RetrofitHelperImpl
 * singleton, and mApiService stays null until onCreate has run.
 */
package com.daldaro.aspectlibrary.http.retrofit;

import com.daldaro.aspectlibrary.http.ApiService;
import com.daldaro.common.retrofithttputil.params.BasePresenter;

/**
 * _______________________________
 * <p>
 * Describe: 获取网络连接对象
 */
public class BaseRetrofitImpl extends BasePresenter {
    protected ApiService mApiService = null;

    @Override
    public void onCreate() {
        mApiService = RetrofitHelperImpl.getInstance().getAPIService(ApiService.class);
    }

}
