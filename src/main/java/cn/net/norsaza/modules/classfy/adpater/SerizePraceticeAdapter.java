/*
 * Shows a RecyclerView list of level rows, each with a name, a lock icon or a row of three stars,
 * and a text label, all driven by the status of a SerizeListBean. onCreateViewHolder inflates the
 * row and registers the adapter itself as the row's click listener. onBindViewHolder fills the row
 * from the bean at that position and stores the bean as the row view's tag. onClick reads that tag
 * back and passes it to the listener given to setOnItemClickListener. The adapter keeps the
 * caller's list rather than a copy, so its count and rows follow that list.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.SerizeListBean;

import java.util.List;

public class SerizePraceticeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
  private List<SerizeListBean> beans;
  private final Context context;
  private final LayoutInflater inflater;
  /**
   * Stays null until setOnItemClickListener is called, and onClick does nothing while it is null.
   */
  private ItemClickListener listener = null;
  
  public SerizePraceticeAdapter(Context context, List<SerizeListBean> beans)
  {
    this.beans = beans;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }
  
  /**
   * Each branch sets visibility, star drawables and text colors in full, because holders are
   * recycled and would otherwise keep a previous row's look. A status outside 0 to 4 matches no
   * branch and leaves whatever the last bind set.
   */
  public void bindViewHolder(SerizePracticeViewHolder holder, int position)
  {
    SerizeListBean bean = this.beans.get(position);
    holder.tv_serize_level_name.setText(bean.getTollgateName());
    // Read once and compared against the fixed values below.
    int tollgateStatus = bean.getTollgateStatus();
    // status 0 is locked; 1 to 4 show zero to three filled stars
    if (tollgateStatus == 0)
    {
      // A locked row hides the star row and shows the lock.
      holder.ll_serize_star_layout.setVisibility(View.GONE);
      holder.iv_serize_lock.setVisibility(View.VISIBLE);
      holder.tv_serize_level_name.setTextColor(ContextCompat.getColor(this.context, R.color.color_gray_two));
      holder.tv_group_goanswer.setTextColor(ContextCompat.getColor(this.context, R.color.color_gray_two));
    }
    else if (tollgateStatus == 1)
    {
      // The star row is made visible again because this holder may last have shown a locked row,
      // where it was hidden.
      holder.ll_serize_star_layout.setVisibility(View.VISIBLE);
      holder.iv_serize_lock.setVisibility(View.GONE);
      // Status 1 puts the unfilled drawable on all three stars.
      holder.iv_serize_star1.setBackgroundResource(R.drawable.serize_main_star_def);
      holder.iv_serize_star2.setBackgroundResource(R.drawable.serize_main_star_def);
      holder.iv_serize_star3.setBackgroundResource(R.drawable.serize_main_star_def);
      holder.tv_serize_level_name.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
      holder.tv_group_goanswer.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
    }
    else if (tollgateStatus == 2)
    {
      holder.ll_serize_star_layout.setVisibility(View.VISIBLE);
      holder.iv_serize_lock.setVisibility(View.GONE);
      holder.iv_serize_star1.setBackgroundResource(R.drawable.serize_main_star);
      holder.iv_serize_star2.setBackgroundResource(R.drawable.serize_main_star_def);
      holder.iv_serize_star3.setBackgroundResource(R.drawable.serize_main_star_def);
      holder.tv_serize_level_name.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
      holder.tv_group_goanswer.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
    }
    else if (tollgateStatus == 3)
    {
      // For example, status 3 fills stars one and two and leaves star three unfilled, so the star
      // count is the status minus one.
      holder.ll_serize_star_layout.setVisibility(View.VISIBLE);
      holder.iv_serize_lock.setVisibility(View.GONE);
      holder.iv_serize_star1.setBackgroundResource(R.drawable.serize_main_star);
      holder.iv_serize_star2.setBackgroundResource(R.drawable.serize_main_star);
      holder.iv_serize_star3.setBackgroundResource(R.drawable.serize_main_star_def);
      holder.tv_serize_level_name.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
      holder.tv_group_goanswer.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
    }
    else if (tollgateStatus == 4)
    {
      holder.ll_serize_star_layout.setVisibility(View.VISIBLE);
      holder.iv_serize_lock.setVisibility(View.GONE);
      holder.iv_serize_star1.setBackgroundResource(R.drawable.serize_main_star);
      holder.iv_serize_star2.setBackgroundResource(R.drawable.serize_main_star);
      holder.iv_serize_star3.setBackgroundResource(R.drawable.serize_main_star);
      holder.tv_serize_level_name.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
      holder.tv_group_goanswer.setTextColor(ContextCompat.getColor(this.context, R.color.text_black_one));
    }
    // The tag is reset on every bind, so a recycled row reports its current bean on click and not
    // the bean it was first bound to.
    holder.itemView.setTag(this.beans.get(position));
  }
  
  public SerizePracticeViewHolder createItemViewHolder(ViewGroup parent, int viewType)
  {
    // The row is inflated with no parent, so the layout attributes on the row's root element are
    // not applied.
    View view = this.inflater.inflate(R.layout.item_serize_practice, null, false);
    SerizePracticeViewHolder holder = new SerizePracticeViewHolder(view);
    // All rows share this one listener, and onClick tells rows apart only by their tag.
    view.setOnClickListener(this);
    return holder;
  }
  
  @Override
  public int getItemCount()
  {
    return this.beans.size();
  }
  
  /**
   * Casts the tag to SerizeListBean. A view clicked before any bind would pass a null bean.
   */
  @Override
  public void onClick(View v)
  {
    if (this.listener != null) {
      this.listener.onItemClick(v, (SerizeListBean)v.getTag());
    }
  }
  
  /**
   * The cast holds because createItemViewHolder is the only source of holders for this adapter.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((SerizePracticeViewHolder)holder, position);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }
  
  public void setOnItemClickListener(ItemClickListener itemClickListener)
  {
    this.listener = itemClickListener;
  }
  
  /**
   * Callback that receives the clicked row view and the bean bound to it.
   */
  public static abstract interface ItemClickListener
  {
    public abstract void onItemClick(View view, SerizeListBean bean);
  }
  
  /**
   * Its fields are filled by ButterKnife.bind through the binding class for this holder, which
   * requires every annotated id to exist in item_serize_practice.
   */
  static class SerizePracticeViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.iv_serize_lock)
    ImageView iv_serize_lock;
    @BindView(R.id.iv_serize_star1)
    ImageView iv_serize_star1;
    @BindView(R.id.iv_serize_star2)
    ImageView iv_serize_star2;
    @BindView(R.id.iv_serize_star3)
    ImageView iv_serize_star3;
    @BindView(R.id.ll_serize_star_layout)
    LinearLayout ll_serize_star_layout;
    @BindView(R.id.tv_group_goanswer)
    TextView tv_group_goanswer;
    @BindView(R.id.tv_serize_level_name)
    TextView tv_serize_level_name;
    
    SerizePracticeViewHolder(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
