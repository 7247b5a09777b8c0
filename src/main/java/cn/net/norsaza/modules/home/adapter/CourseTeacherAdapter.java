/*
 * Shows a list of recommended teachers in a RecyclerView. onCreateViewHolder inflates a row,
 * builds a holder whose constructor binds the four views, and registers the adapter as the row's
 * click listener. onBindViewHolder fills the text and photo from the teacher at that position and
 * tags the row with that teacher. onClick reads the tag back and hands the view and teacher to the
 * registered OnItemClickListener. The teachers list is the state shared by binding, counting and
 * clicks.
 */
package cn.net.norsaza.modules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.TeacherRecommendBean;

import com.daldaro.common.image.ImageLoader;

import java.util.List;

public class CourseTeacherAdapter extends RecyclerView.Adapter<CourseTeacherAdapter.TeacherRecyclerViewViewHolder> implements View.OnClickListener{

    private Context context;

    private List<TeacherRecommendBean> teachers;

    private LayoutInflater inflater;

    private CourseTeacherAdapter.OnItemClickListener onItemClickListener = null;


    public CourseTeacherAdapter(Context context, List<TeacherRecommendBean> teachers) {
        this.context = context;
        // The list is stored as given. A null list would make getItemCount throw.
        this.teachers = teachers;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public CourseTeacherAdapter.TeacherRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_teacher, null, false);
        CourseTeacherAdapter.TeacherRecyclerViewViewHolder holder = new TeacherRecyclerViewViewHolder(view);
        // One listener, the adapter itself, serves every row. Which teacher was tapped comes from
        // the row's tag, not from the listener.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseTeacherAdapter.TeacherRecyclerViewViewHolder holder, int position) {
        holder.tvHospital.setText(teachers.get(position).getCompany());
        holder.tvTeacherName.setText(teachers.get(position).getAuthorName());
        holder.tvWorker.setText(teachers.get(position).getMedicalTitle());
        ImageLoader.getInstance().displayImage(context,teachers.get(position).getAuthorLogoUrl(),holder.ivTeacherPhoto);
        // The tag is reset on every bind, so a recycled row always reports the teacher it
        // currently shows. onClick casts it back to TeacherRecommendBean.
        holder.itemView.setTag(teachers.get(position));
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }


    public void setTeachers(List<TeacherRecommendBean> teachers) {
        // A null or empty list is ignored: the old list stays and no refresh happens. This means
        // the adapter cannot be emptied through this method.
        if(null!=teachers&&teachers.size()>0) {
            this.teachers = teachers;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are dropped.
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(v,(TeacherRecommendBean) v.getTag());
        }
    }

    static class TeacherRecyclerViewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_teacher_photo)
        ImageView ivTeacherPhoto;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_worker)
        TextView tvWorker;
        @BindView(R.id.tv_hospital)
        TextView tvHospital;

        TeacherRecyclerViewViewHolder(View view) {
            super(view);
            // Binding must happen here, before onBindViewHolder reads the four fields. Otherwise
            // they would still be null.
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(CourseTeacherAdapter.OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener. Passing null turns click forwarding off.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, TeacherRecommendBean teacherRecommendBean);
    }
}
