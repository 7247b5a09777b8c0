/*
 * Shows favourited exercise groups as rows of sub-major name and exercise count, with "题" appended
 * to the count. Every inflated row uses the adapter itself as its click listener. Each bind stores
 * the row's CollectExercises in the view tag, and onClick reads that tag back to hand the item to
 * the OnSubjectClickListener.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.CollectExercises;

import java.util.List;

public class CollectSubjectAdapter extends RecyclerView.Adapter<CollectSubjectAdapter.HomeRecyclerViewViewHolder> implements View.OnClickListener {
    private final Context context;
    private final LayoutInflater inflater;
    private List<CollectExercises> subjects;

    public CollectSubjectAdapter(Context context,List<CollectExercises> subjects) {
        this.subjects=subjects;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomeRecyclerViewViewHolder createHolder(ViewGroup parent, int viewType) {
        // Because the root is null, the layout_width and layout_height declared on the item
        // layout's root are not applied at inflate time.
        View view = inflater.inflate(R.layout.item_collect_subject, null, false);
        HomeRecyclerViewViewHolder holder = new HomeRecyclerViewViewHolder(view);
        // One listener is attached per view when it is created. Which item a tap reports is
        // decided later by the tag that bindHolder writes.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeRecyclerViewViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(HomeRecyclerViewViewHolder holder, int position) {
        holder.tv_subject_title.setText(subjects.get(position).getSubMajorName());
        holder.tv_subject_time.setText(subjects.get(position).getExercisesNum()+"题");
        // The tag is rewritten on every bind, so a recycled view reports the item it currently
        // shows, not the one it was created for.
        holder.itemView.setTag(subjects.get(position));
    }

    @Override
    public int getItemCount() {
        // size is called on subjects directly, so the list passed to the constructor must not be
        // null.
        return subjects.size();
    }

    @Override
    public void onClick(View view) {
        // Taps made before setOnSubjectClickListener has been called are ignored.
        if (listener != null) {
            listener.onItemClick(view, (CollectExercises) view.getTag());
        }
    }
    private OnSubjectClickListener listener = null;

    public void setOnSubjectClickListener(OnSubjectClickListener listener){
        this.listener = listener;
    }

    //点击事件  RecyclerView的item的点击事件不能像ListView那样直接添加
    public interface OnSubjectClickListener{
        void onItemClick(View view, CollectExercises subject);
    }
    public static class HomeRecyclerViewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_subject_title)
        TextView tv_subject_title;
        @BindView(R.id.tv_subject_time)
        TextView tv_subject_time;

        public HomeRecyclerViewViewHolder(View view) {
            super(view);
            // Fills tv_subject_title and tv_subject_time from the item view using the binding
            // declared by the annotations above.
            ButterKnife.bind(this, view);
        }
    }
}
