/*
 * Fragment that reads a DepartmentInfoBean from its arguments, shows the series description, loads
 * the series teachers into a list, and wires a quit button to an optional listener. The quit
 * button's visibility is kept in outVisible, so setOutVisible can be called before or after
 * initViews; initViews reapplies the stored value once quitView exists. If the arguments or the
 * series info are missing, the description stays unset and no teacher request is made, leaving the
 * list empty.
 */
package cn.net.norsaza.modules.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.modules.entity.DepartmentInfoBean;
import cn.net.norsaza.modules.entity.TeacherRecommendBean;
import cn.net.norsaza.modules.entity.TeacherRecommendListBean;
import cn.net.norsaza.modules.home.adapter.CourseTeacherAdapter;
import cn.net.norsaza.modules.home.department.DepartmentPresenter;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Summary page of a series: its description, the teachers of its courses, and the quit button
 * that a joined customer sees. The series comes in the arguments under "result".
 */
public class CourseSummaryFragment extends BaseFragment {

    public interface QuitListener {
        void onQuit();
    }

    private QuitListener quitListener;
    private boolean outVisible;
    private TextView quitView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_summary;
    }

    @Override
    protected void initViews(View contentView) {
        // Arguments may be absent, so info can be null; every later use checks both info and its
        // series info before reading from them.
        DepartmentInfoBean info = getArguments() == null ? null
                : (DepartmentInfoBean) getArguments().getSerializable("result");
        if (info != null && info.getSeries_info() != null) {
            ((TextView) contentView.findViewById(R.id.tv_series_desc)).setText(info.getSeries_info().getSeriesDesc());
        }
        RecyclerView teacherList = (RecyclerView) contentView.findViewById(R.id.rv_teacher);
        teacherList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so the RecyclerView has an adapter at once; the teachers
        // arrive later through setTeachers.
        final CourseTeacherAdapter teacherAdapter = new CourseTeacherAdapter(getContext(), new ArrayList<TeacherRecommendBean>());
        teacherList.setAdapter(teacherAdapter);
        if (info != null && info.getSeries_info() != null) {
            Map<String, Object> params = RequestParams.create();
            params.put("seriesId", info.getSeries_info().getSeriesId());
            new DepartmentPresenter().loadTeacherRecommend(params, new HttpCallback<TeacherRecommendListBean>() {
                @Override
                public void onSuccess(TeacherRecommendListBean bean) {
                    // Runs only when the request succeeds; the adapter receives the response's
                    // data_list as given, with no null check here.
                    teacherAdapter.setTeachers(bean.getData_list());
                }
            });
        }
        quitView = (TextView) contentView.findViewById(R.id.tv_quit_series);
        quitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quitListener != null) {
                    quitListener.onQuit();
                }
            }
        });
        // Applies any value set before the view was created; without this call the button would
        // keep whatever visibility the layout gives it.
        setOutVisible(outVisible);
    }

    public void setQuitListener(QuitListener quitListener) {
        this.quitListener = quitListener;
    }

    /**
     * Shows the quit button while the customer has joined the series. May be called before the
     * view exists; the value is applied when it is created.
     */
    public void setOutVisible(boolean visible) {
        outVisible = visible;
        if (quitView != null) {
            quitView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
