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

/**
 * RecyclerView adapter for subject cards, showing title, lesson count and logo image. A click
 * passes on the bean stored in the row's tag.
 */
public class SubjectFragmentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
  private List<ClassfySubjectBean> beans;
  private final Context context;
  private final LayoutInflater inflater;
  private ItemClickListener listener = null;
  
  /**
   * The list is kept by reference. Changes need a notify call on this adapter.
   */
  public SubjectFragmentAdapter(Context paramContext, List<ClassfySubjectBean> paramList)
  {
    this.beans = paramList;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
  }
  
  public void bindViewHolder(HomeRecyclerViewViewHolder paramHomeRecyclerViewViewHolder, int paramInt)
  {
    ClassfySubjectBean localClassfySubjectBean = this.beans.get(paramInt);
    paramHomeRecyclerViewViewHolder.tv_subject_title.setText(localClassfySubjectBean.getSeriesTitle());
    // Example: a course count of 8 shows "8课时".
    paramHomeRecyclerViewViewHolder.tv_subject_time.setText(localClassfySubjectBean.getCourseNum() + "课时");
    ImageLoader.getInstance().loadImage(this.context, localClassfySubjectBean.getSeriesClassifiedLogoUrl(), paramHomeRecyclerViewViewHolder.iv_subject_item_bg);
    // Read back by onClick. It must be set on every bind, because holders are reused across
    // positions.
    paramHomeRecyclerViewViewHolder.itemView.setTag(this.beans.get(paramInt));
  }
  
  public HomeRecyclerViewViewHolder createItemViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // Inflated with no parent, so the root layout params from the XML are not applied.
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
  
  @Override
  public void onClick(View paramView)
  {
    // Clicks before a listener is set are ignored.
    if (this.listener != null) {
      this.listener.onItemClick(paramView, (ClassfySubjectBean)paramView.getTag());
    }
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
    bindViewHolder((HomeRecyclerViewViewHolder)paramViewHolder, paramInt);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    return createItemViewHolder(paramViewGroup, paramInt);
  }
  
  /**
   * Holds a single listener, replaced by each call.
   */
  public void setOnItemClickListener(ItemClickListener itemClickListener)
  {
    this.listener = itemClickListener;
  }
  
  public static abstract interface ItemClickListener
  {
    public abstract void onItemClick(View paramView, ClassfySubjectBean paramClassfySubjectBean);
  }
  
  public static class HomeRecyclerViewViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.iv_subject_item_bg)
    ImageView iv_subject_item_bg;
    @BindView(R.id.tv_subject_time)
    TextView tv_subject_time;
    @BindView(R.id.tv_subject_title)
    TextView tv_subject_title;
    
    public HomeRecyclerViewViewHolder(View paramView)
    {
      super(paramView);
      ButterKnife.bind(this, paramView);
    }
  }
}
