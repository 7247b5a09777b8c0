/*
 * Shows a RecyclerView list of subject cards built from ClassfySubjectBean items: a title, a
 * lesson count and an image loaded by URL. Rows are inflated in createItemViewHolder with the
 * adapter as their click listener. Binding stores each row's bean as its tag, and onClick passes
 * that bean to the listener registered through setOnItemClickListener.
 */
package cn.net.norsaza.modules.classfy.adpater;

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
import cn.net.norsaza.modules.entity.ClassfySubjectBean;

import com.daldaro.common.image.ImageLoader;

import java.util.List;

public class SubjectFragmentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
  private List<ClassfySubjectBean> beans;
  private final Context context;
  private final LayoutInflater inflater;
  private ItemClickListener listener = null;
  
  public SubjectFragmentAdapter(Context context, List<ClassfySubjectBean> beans)
  {
    this.beans = beans;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }
  
  /**
   * Sets all three views on every bind, so recycled holders do not keep an earlier subject's text
   * or image.
   */
  public void bindViewHolder(HomeRecyclerViewViewHolder holder, int position)
  {
    ClassfySubjectBean bean = this.beans.get(position);
    holder.tv_subject_title.setText(bean.getSeriesTitle());
    // Appends the class-hours label to the course count, so a count of 8 shows as "8课时".
    holder.tv_subject_time.setText(bean.getCourseNum() + "课时");
    // The image goes through the shared ImageLoader instance with this adapter's context, the logo
    // URL and the target view.
    ImageLoader.getInstance().loadImage(this.context, bean.getSeriesClassifiedLogoUrl(), holder.iv_subject_item_bg);
    // The tag is refreshed on every bind so that clicks report the bean now shown in this row.
    holder.itemView.setTag(this.beans.get(position));
  }
  
  public HomeRecyclerViewViewHolder createItemViewHolder(ViewGroup parent, int viewType)
  {
    // Inflated with no parent, so the root's layout attributes are not applied. Every row shares
    // this adapter as its click listener.
    View view = this.inflater.inflate(R.layout.item_subject_fragment, null, false);
    HomeRecyclerViewViewHolder holder = new HomeRecyclerViewViewHolder(view);
    view.setOnClickListener(this);
    return holder;
  }
  
  @Override
  public int getItemCount()
  {
    return this.beans.size();
  }
  
  /**
   * Does nothing until a listener is set, and casts the row's tag to the bean it passes on.
   */
  @Override
  public void onClick(View v)
  {
    if (this.listener != null) {
      this.listener.onItemClick(v, (ClassfySubjectBean)v.getTag());
    }
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((HomeRecyclerViewViewHolder)holder, position);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }
  
  public void setOnItemClickListener(ItemClickListener itemClickListener)
  {
    this.listener = itemClickListener;
  }
  
  public static abstract interface ItemClickListener
  {
    public abstract void onItemClick(View view, ClassfySubjectBean bean);
  }
  
  /**
   * Its fields are filled by ButterKnife.bind through the matching binding class, which needs
   * every annotated id to exist in item_subject_fragment.
   */
  public static class HomeRecyclerViewViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.iv_subject_item_bg)
    ImageView iv_subject_item_bg;
    @BindView(R.id.tv_subject_time)
    TextView tv_subject_time;
    @BindView(R.id.tv_subject_title)
    TextView tv_subject_title;
    
    public HomeRecyclerViewViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
