/*
 * Shows the user's collected exercises as one unpaged list, and a tap on an item opens
 * TopicActivity in mode 8 for that item's subMajorId. initViews sets the layout manager and
 * registers the fragment with the default EventBus, and onDestroyView unregisters it. initData
 * creates the loading helper and then calls loadData; each successful load builds a new adapter
 * for the returned list. A SubmitAnswerSuccessEvent with mode 8, delivered on the main thread,
 * triggers the same reload.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.classfy.event.SubmitAnswerSuccessEvent;
import cn.net.norsaza.modules.entity.CollectExercises;
import cn.net.norsaza.modules.entity.rep.CollectExercisesList;
import cn.net.norsaza.modules.personalcenter.mycenter.adapter.CollectSubjectAdapter;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectSubjectFragment extends BaseFragment {
    @BindView(R.id.recyclerview_subject)
    RecyclerView recyclerviewSubject;
    protected LoadingHelper loadManager;
    /**
     * Replaced by each response's list and can become null when the response has no list.
     */
    public List<CollectExercises> exercises = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_recycleview;
    }

    @Override
    protected void initViews(View view) {
        recyclerviewSubject.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initViews, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // loadManager must exist before loadData, which calls showLoading right away.
        initLoadManager();
        loadData();
    }


    private void initLoadManager() {
        loadManager = LoadingHelper.create(recyclerviewSubject, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View nextButton) {
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData();
                    }
                });
            }
        });
    }

    public void loadData() {
        // Unlike the course list, the loading view is shown on every load, including the reload
        // after an answer event.
        loadManager.showLoading();
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", UserControl.getInstance().getUserId());
        RequestParams.complete(params);
        MyCenterPresenter myCenterPresenter = new MyCenterPresenter();
        if (exercises == null || exercises.size() == 0) {
            loadManager.showLoading();
        }
        myCenterPresenter.getCollectExercises(params, new HttpCallback<BaseResponse<CollectExercisesList>>() {
            @Override
            public void onSuccess(BaseResponse<CollectExercisesList> response) {
                loadManager.showContent();
                exercises = response.getResponseData().getData_list();
                // A null list shows the empty view; any non-null list, even an empty one, goes to
                // showExercises.
                if (exercises != null) {
                    loadManager.showContent();
                    showExercises(exercises);
                } else {
                    loadManager.showEmpty();
                }
            }

            @Override
            public void onStatusFalse() {
                loadManager.showMessage("暂无收藏习题");
            }

            @Override
            public void onError(Throwable t) {
                loadManager.showError();
            }
        });
    }

    private void showExercises(List<CollectExercises> exercises) {
        // Each load creates a new adapter and click listener, replacing the previous ones.
        CollectSubjectAdapter collectSubjectAdapter = new CollectSubjectAdapter(getContext(), exercises);
        recyclerviewSubject.setAdapter(collectSubjectAdapter);
        collectSubjectAdapter.setOnSubjectClickListener(new CollectSubjectAdapter.OnSubjectClickListener() {
            @Override
            public void onItemClick(View view, CollectExercises data) {
                gotoCollectionTopics(data);
            }
        });
    }

    /**
     * Clicks pass through this annotated method so the aspect library can record them before
     * openTopic runs.
     */
    @ClickTrack(ao = 12)
    private void gotoCollectionTopics(CollectExercises data) {
        openTopic(data);
    }

    private void openTopic(CollectExercises data) {
        Bundle bundle = new Bundle();
        // Mode 8 is the same value refreshCollectList checks before reloading.
        bundle.putInt("mode", 8);
        bundle.putString("subMajorId ", data.getSubMajorId());
        openActivity(TopicActivity.class, bundle);
        // The source location is set to this class name after the activity has been started.
        AspectLibApp.setSourceLocation(getClass().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCollectList(SubmitAnswerSuccessEvent submitAnswerSuccessEvent) {
        Log.d("CollectSubjectFragment", "refreshCollectList");
        int mode = submitAnswerSuccessEvent.getMode();
        // Events with any other mode are logged and otherwise ignored.
        if (mode == 8) {
            loadData();
        }
    }
}
