/*
 * Shows a course's node directory and a horizontal row of recommended courses. initViews reads the
 * "result", "finish" and "courseId" arguments, creates a ClassifyRepository and requests
 * recommendations for courseId. A successful reply fills the horizontal list, and a false status
 * hides the recommendation label. initData builds the vertical directory from the argument course
 * data, and updateDirectoryList and setFinished then act on that directory's adapter. Tapping a
 * recommendation either launches the com.daldaro.social app or its store page, or passes the
 * course to the listener set through setOnCourseClickListener.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.modules.classfy.EdgeSpaceItemDecoration;
import cn.net.norsaza.modules.classfy.adpater.CourseRecommendAdapter;
import cn.net.norsaza.modules.classfy.adpater.DirectoryAdapter;
import cn.net.norsaza.modules.classfy.api.ClassifyRepository;
import cn.net.norsaza.modules.entity.CourseNodeListBean;
import cn.net.norsaza.modules.entity.DataListBean;
import cn.net.norsaza.modules.entity.RecommendCourseBean;
import cn.net.norsaza.modules.entity.RecommendListData;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import java.util.List;
import java.util.Map;

public class DirectoryFragment extends BaseFragment {

    /**
     * Nothing in this class changes these, so each request asks for page 1 with 20 items.
     */
    public int pageIndex = 1;
    public int pageSize = 20;

    @BindView(R.id.rv_directory_list)
    RecyclerViewFinal mRvDirectoryList;
    @BindView(R.id.tv_label_recommend)
    TextView mTvLabelRecommend;
    @BindView(R.id.recyclerview_recommend)
    RecyclerView recyclerViewRecommend;

    private boolean finished;
    private DirectoryAdapter directoryAdapter;
    private DataListBean courseData;
    private OnCourseClickListener courseClickListener;
    private RecommendListData recommendListData;
    private String courseId;

    private ClassifyRepository directoryRequester;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_directory;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The arguments may be absent, but then courseData stays null and initData's
        // getCourseNodeList call fails, so callers must supply "result".
        Bundle args = getArguments();
        if (args != null) {
            courseData = (DataListBean) args.getSerializable("result");
            finished = args.getBoolean("finish");
            courseId = args.getString("courseId");
        }
        directoryRequester = new ClassifyRepository();
        requestRecommendCourses();
    }

    private void requestRecommendCourses() {
        Map<String, Object> params = RequestParams.createParams();
        params.put("resourceId", courseId);
        params.put("resourceType", 1);
        params.put("isValid", "1");
        params.put("attUseFlag", "3");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Signing comes after every entry has been put, so sign sees the complete parameter map.
        RequestParams.sign(params);


        directoryRequester.fetchRecommendList(params, new HttpCallback<RecommendListData>() {
            @Override
            public void onSuccess(RecommendListData result) {
                onRecommendLoaded(result);
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                // A false status hides only the recommendation label; the recommendation list is
                // left unchanged.
                mTvLabelRecommend.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            void onRecommendLoaded(RecommendListData result) {
                recommendListData = result;
                showRecommendCourses(recommendListData.getData_list());
            }
        });
    }

    private void showRecommendCourses(List<RecommendCourseBean> list) {
        // Builds a fresh horizontal layout manager and adapter from the given list, which replaces
        // whatever the recommendation list showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRecommend.setLayoutManager(layoutManager);
        CourseRecommendAdapter adapter = new CourseRecommendAdapter(getContext(), list);
        recyclerViewRecommend.setAdapter(adapter);
        recyclerViewRecommend.addItemDecoration(new EdgeSpaceItemDecoration(20));
        adapter.setListener(new CourseRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecommendCourseBean course) {
                // Only an isAllin of exactly "1" opens the external app. Any other value goes to
                // courseClickListener, which is not null-checked, so it must be registered before
                // items can be tapped.
                if (course.getIsAllin().equals("1")) openCourse(course);
                else courseClickListener.onCourseClick(course);
            }
        });
    }

    private void openCourse(RecommendCourseBean course) {
        // If com.daldaro.social is installed, its stored path is opened; otherwise the store page is
        // tried.
        if (DeviceUtil.isPackageInstalled("com.daldaro.social")) {
            // The course's stored path is parsed as the VIEW target, and the activity is started
            // for a result with request code 1.
            String check = course.getAppStoragePath();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(check));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 1);
        } else {
            // If no app handles the market: scheme, the exception is caught and the same package's
            // web download page is opened instead.
            try {
                Uri uri = Uri.parse("market://details?id=com.daldaro.social");
                Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.daldaro.social");
                intent.setData(content_url);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the courseData read in initViews; the directory is built once here, and afterwards
        // only updateDirectoryList refreshes it.
        setupDirectoryList(courseData.getCourseNodeList());
    }

    // 设置课程列表
    public void setupDirectoryList(List<CourseNodeListBean> lists) {
        // Returning false stops the directory list from scrolling its own content vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置更新方向为竖直方向
        mRvDirectoryList.setLayoutManager(layoutManager);
        // The list goes both to the constructor and to setData. The adapter kept in
        // directoryAdapter is the one that updateDirectoryList and setFinished use later.
        directoryAdapter = new DirectoryAdapter(getContext(), R.layout.item_class_directory, lists);
        mRvDirectoryList.setAdapter(directoryAdapter);
        directoryAdapter.setData(lists);
    }

    // 更新课程列表中的内容
    public void updateDirectoryList(List<CourseNodeListBean> lists) {
        // Before setupDirectoryList has run, the adapter is null, so an update is dropped rather
        // than queued.
        if (directoryAdapter != null) {
            directoryAdapter.updateData(lists);
        }
    }

    public void setFinished(boolean b) {
        // Passes b straight to the adapter's click switch; calls made before the directory is
        // built are ignored.
        if (directoryAdapter != null) {
            directoryAdapter.setClickEnabled(b);
        }
    }

    public void setOnCourseClickListener(OnCourseClickListener listener) {
        this.courseClickListener = listener;
    }

    /**
     * Receives the recommended courses whose isAllin is not "1".
     */
    public interface OnCourseClickListener {
        void onCourseClick(RecommendCourseBean course);
    }
}
