/*
 * Shows the subject list in a two-column grid, wrapped by a loading, empty and error state helper
 * around llRoot. initData builds that helper and then requests the list over HTTP. A non-empty
 * reply is shown and also cached as JSON in a local table keyed by the current user id. A failed
 * request falls back to that cached copy, or shows the error view if there is none. The retry view
 * runs the request again. Tapping an item opens DepartmentCourseActivity for a result.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.db.entity.ClassfySubjectList;
import cn.net.norsaza.comm.db.service.ClassfySubjectService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.adpater.SubjectFragmentAdapter;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.widget.SpaceItemDecoration;
import cn.net.norsaza.modules.entity.ClassfySubjectBean;
import cn.net.norsaza.modules.entity.rep.ClassfySubjectListData;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.utils.GsonUtil;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.List;

public class SubjectFragment extends BaseFragment {

    @BindView(R.id.recyclerview_subject_fragment)
    RecyclerView recyclerviewSubject;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Created in initData before any request, because every request path calls into it.
     */
    private LoadingHelper loadStateManager;
    /**
     * Local store for the per-user cached list; it is set in initViews.
     */
    private ClassfySubjectService subjectService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initViews(View rootView) {
        recyclerviewSubject.setLayoutManager(new GridLayoutManager(getContext(), 2));
        subjectService = DbServiceHolder.getClassfySubjectService();
    }

    @Override
    protected void initData() {
        // This must come first, because requestSubjectList calls showLoading on the helper
        // straight away.
        initLoadStateManager();
        requestSubjectList();
    }

    /**
     * 请求专题列表
     */
    private void requestSubjectList() {
        loadStateManager.showLoading();
        // A new service instance is made for each request, retries included.
        ClassfyTopicService topicService = new ClassfyTopicService();
        topicService.getClassfySubjects(new HttpCallback<ClassfySubjectListData>() {
            @Override
            public void onSuccess(ClassfySubjectListData listData) {
                handleSubjects(listData);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On any failure, a cached copy for the current user wins over the error view. The
                // cache is written by handleSubjects after a non-empty success.
                ClassfySubjectListData subjectListData = loadCachedSubjectList();
                if (subjectListData != null) {
                    loadStateManager.showContent();
                    showSubjects(subjectListData.getData_list());
                } else {
                    loadStateManager.showError();
                }
            }
        });
    }

    /**
     * 处理专题列表
     */
    private void handleSubjects(ClassfySubjectListData listData) {
        List<ClassfySubjectBean> subjects = listData.getData_list();
        // A null list shows the empty view, the same as an empty one.
        if (subjects != null) {
            if (subjects.isEmpty()) {   //数据为空
                loadStateManager.showEmpty();
            } else {
                loadStateManager.showContent();
                showSubjects(subjects);
                // Only non-empty lists are cached, so an empty reply never overwrites a list
                // cached earlier.
                cacheSubjectList(listData);
            }
        } else {
            loadStateManager.showEmpty();
        }
    }

    /**
     * 加载缓存的专题列表
     */
    private ClassfySubjectListData loadCachedSubjectList() {
        // Looks up the row for the current user id. Null means nothing is cached for that user,
        // and onError then shows the error view.
        ClassfySubjectList classfySubjectList = subjectService.selectClassfySubjectList(UserControl.getInstance().getUserId());
        if (classfySubjectList != null) {
            return DataConverter.toClassfySubjectListData(classfySubjectList);
        }
        return null;
    }

    /**
     * 缓存专题列表
     */
    private void cacheSubjectList(ClassfySubjectListData listData) {
        ClassfySubjectList classfySubjectList = new ClassfySubjectList();
        classfySubjectList.setUserID(UserControl.getInstance().getUserId());
        // The whole response is stored as one JSON string, and DataConverter turns it back into
        // list data on load.
        classfySubjectList.setClassfySubjectListInfo(GsonUtil.toJson(listData));
        subjectService.addClassfySubjectList(classfySubjectList);
    }

    /**
     * 初始化状态管理器
     */
    private void initLoadStateManager() {
        loadStateManager = LoadingHelper.create(llRoot, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry repeats the full request, starting again with the loading view.
                        requestSubjectList();
                    }
                });
            }
        });
    }

    private void showSubjects(List<ClassfySubjectBean> subjects) {
        //加载适配器
        SubjectFragmentAdapter adapter = new SubjectFragmentAdapter(getContext(), subjects);
        // Each call sets a fresh adapter, replacing any earlier one.
        recyclerviewSubject.setAdapter(adapter);
        recyclerviewSubject.addItemDecoration(new SpaceItemDecoration(22));
        adapter.setOnItemClickListener(new SubjectFragmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, ClassfySubjectBean itemData) {
                Bundle data = new Bundle();
                data.putString("result", itemData.getSeriesId());
                // The item's series id is passed under the key result, with request code 100 for
                // the returned result.
                openActivityForResult(DepartmentCourseActivity.class, data, 100);
            }
        });
    }

}
