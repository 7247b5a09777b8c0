/*
 * Binds a mixed home-page list of recommended series, scheduled courses with study progress, and
 * fine courses into a RecyclerView, picking the binding by each item's runtime class and leaving
 * rows of item type 100 with only a content description. Scheduled-course rows draw a circular
 * progress bar whose colours come from the series and whose centre text is the series title
 * wrapped onto at most two lines. The caller drives the expand row through setExpanded,
 * setItemCount and setExpandCount, and receives add-course and expand clicks through a
 * CourseActionListener set with setListener.
 */
package cn.net.norsaza.modules.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.CircleTextProgressbar;
import cn.net.norsaza.modules.entity.ClassHeaderType;
import cn.net.norsaza.modules.entity.ClassScheduleBean;
import cn.net.norsaza.modules.entity.ClassViewType;
import cn.net.norsaza.modules.entity.FineCourseBean;
import cn.net.norsaza.modules.entity.MultiItemEntity;
import cn.net.norsaza.modules.entity.RecommendBean;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.common.utils.NumberUtils;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.MultiItemAdapter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Acts as its own divider provider for the flexible divider decoration. The paint and margin
 * overrides below return the same value for every position.
 */
public class HomeClassListAdapter extends MultiItemAdapter<MultiItemEntity> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    private Context context;
    /**
     * The very list handed to the superclass; getItems returns this reference.
     */
    private List<MultiItemEntity> items;
    /**
     * Stays null until setListener is called, and the click handlers call it without a check, so
     * it must be set before the user can tap a row.
     */
    private CourseActionListener listener;
    /**
     * When true, the expand row is hidden on every scheduled-course row regardless of the other
     * counters.
     */
    private boolean expanded;
    /**
     * Only used to find the last row: the expand row can show only at position itemCount - 1.
     */
    private int itemCount;
    /**
     * Must be above zero for the expand row to show.
     */
    private int expandCount;
    public HomeClassListAdapter(Context context, List<MultiItemEntity> data) {
        super(context,data, new ClassHeaderType(), new ClassViewType());
        this.items=data;
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, final MultiItemEntity item, final int position) {
        // Scales the row's views on every bind, recycled rows included.
        com.zhy.autolayout.utils.AutoUtils.auto(holder.getConvertView());
        Log.i("HomeClassListAdapter",item.getHeaderName()+holder.getItemType());
        // Set before any type check, so rows of type 100 still get their content description.
        holder.getConvertView().setContentDescription(item.getHeaderName());

        if(item instanceof RecommendBean){
            RecommendBean itemInfo = (RecommendBean) item;
            // Rows of type 100 return here with nothing bound beyond the content description.
            if(holder.getItemType()==100){
                return;
            }
            ImageView imageView= (ImageView) holder.getView(R.id.iv_icon);
            holder.setText2(R.id.tv_department_name,itemInfo.getCmsSeries().getSeriesTitle());
            // The course count is wrapped in a fixed prefix and suffix.
            holder.setText2(R.id.tv_class_total_time,"共"+itemInfo.getCourseNum()+"课时");
            ImageLoader.getInstance().loadCoverImage(context, itemInfo.getCmsSeries().getCourseMainPicUrl(), imageView);
            // The click captures the item and the position from this bind and passes both to the
            // listener.
            holder.setOnClickListener2(R.id.tv_add_course, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.addCourse(item,position);
                }
            });
        }
        if (item instanceof ClassScheduleBean) {
            ClassScheduleBean bean=(ClassScheduleBean) item;
            if(holder.getItemType()==100){
                return;
            }
            holder.setText2(R.id.tv_course_title,bean.getSeriesCourse().getCourseTitle());
            // A null author name or company is shown as empty text instead.
            holder.setText2(R.id.tv_doctor_name,bean.getCourseAuthor().getAuthorName()==null?"":bean.getCourseAuthor().getAuthorName());
            holder.setText2(R.id.tv_company,bean.getCourseAuthor().getCompany()==null?"":bean.getCourseAuthor().getCompany());
            CircleTextProgressbar circleTextProgressbar= (CircleTextProgressbar) holder.getView(R.id.progressbar);
            int playTime=StringUtils.parseIntSafe(bean.getSeriesCourse().getPlayTime());
            String rest_time=bean.getSeriesCourse().getRestTime();
            String isFinish=bean.getSeriesCourse().getIsFinish();
            circleTextProgressbar.setProgress(bean.getStudySchedule());
            // The background is reset on every bind because rows are recycled; without this a
            // finished row's background would carry over to an unfinished course.
            holder.setBackgroundRes(R.id.tv_rest_time,R.drawable.shape_no_completed);
            // A play time under 60 gives the short-watch label, otherwise the remaining time is
            // appended; for example 45 gives the short label, and 120 with a rest time of 05:00
            // gives the prefix followed by 05:00. A finished flag of 1 replaces both below.
            String playStatus = playTime < 60 ? "观看不足一分钟" :"还剩 "+ rest_time;
            // Only a parsed value of 1 counts as finished.
            if(NumberUtils.parseInt(isFinish,0)==1){//已学完
                playStatus="已学完";
            }
            if(NumberUtils.parseInt(isFinish,0)==1) {//已学完
                holder.setBackgroundRes(R.id.tv_rest_time, R.drawable.shape_has_been_completed);
            }
            holder.setText2(R.id.tv_rest_time, playStatus);

            //设置内圆颜色
            if (bean.getCmsSeries().getInsideColor() != null && bean.getCmsSeries().getInsideColor().length() > 0) {
                // The inside colour fills both the inner circle and the outline; Color.parseColor
                // throws IllegalArgumentException on a string it cannot parse.
                circleTextProgressbar.setInCircleColor(Color.parseColor(bean.getCmsSeries().getInsideColor()));
                circleTextProgressbar.setOutLineColor(Color.parseColor(bean.getCmsSeries().getInsideColor()));
            } else {
                // A null or empty inside colour falls back to white for both.
                circleTextProgressbar.setInCircleColor(Color.parseColor("#FFFFFF"));
                circleTextProgressbar.setOutLineColor(Color.parseColor("#FFFFFF"));
            }
            //设置外圆颜色
            if (bean.getCmsSeries().getInsideColor() != null && bean.getCmsSeries().getInsideColor().length() > 0
                    && bean.getCmsSeries().getOutsideColorBegin() != null && bean.getCmsSeries().getOutsideColorBegin().length() > 0
                    && bean.getCmsSeries().getOutsideColorEnd() != null && bean.getCmsSeries().getOutsideColorEnd().length() > 0) {
                // The gradient needs all three colours, the inside one included, to be non-empty;
                // if any is missing the progress ring is drawn plain white.
                circleTextProgressbar.setProgressColor(Color.parseColor((bean.getCmsSeries().getOutsideColorBegin())),
                        Color.parseColor((bean.getCmsSeries().getOutsideColorEnd())));
            } else {
                circleTextProgressbar.setProgressColor(Color.parseColor("#FFFFFF"),
                        Color.parseColor("#FFFFFF"));
            }

            //设置标题
            String  value1 = bean.getCmsSeries().getSeriesTitle();
            // Builds the centre text of the circle: the title split onto at most two lines, with
            // long titles cut short.
            StringBuilder value2 = new StringBuilder();
            if (value1 != null && value1.length() > 0) {
                char[] value_char = value1.toCharArray();
                // Titles of up to three characters are shown whole on one line.
                if (value_char.length <= 3) {
                    value2.append(String.valueOf(value_char));
                } else if (value_char.length == 4) {
                    for (int i = 0; i < value_char.length; i++) {
                        value2.append(String.valueOf(value_char[i]));
                        if (i == 1) {
                            value2.append("\n");
                        }
                    }
                } else if (value_char.length == 5) {
                    for (int i = 0; i < value_char.length; i++) {
                        value2.append(String.valueOf(value_char[i]));
                        if (i == 1) {
                            value2.append("\n");
                        }
                    }
                } else if (value_char.length == 6) {
                    // Six or seven characters break after the third, so ABCDEFG becomes ABC, a
                    // line break, then DEFG.
                    for (int i = 0; i < value_char.length; i++) {
                        value2.append(String.valueOf(value_char[i]));
                        if (i == 2) {
                            value2.append("\n");
                        }
                    }
                } else if (value_char.length == 7) {
                    for (int i = 0; i < value_char.length; i++) {
                        value2.append(String.valueOf(value_char[i]));
                        if (i == 2) {
                            value2.append("\n");
                        }
                    }
                } else if (value_char.length > 7) {
                    // Longer titles keep six characters with a break after the third and then an
                    // ellipsis, so ABCDEFGHI becomes ABC, a line break, then DEF...; the break
                    // ends the loop.
                    for (int i = 0; i < value_char.length; i++) {
                        value2.append(String.valueOf(value_char[i]));
                        if (i == 2) {
                            value2.append("\n");
                        }
                        if (i == 5) {
                            value2.append("...");
                            break;
                        }

                    }
                }
            }
            // A null or empty title leaves the circle text empty.
            circleTextProgressbar.setText(value2.toString());
            if(expanded){
                holder.setVisible(R.id.ll_ExpandCourse,false);
            }else {
                // All three must hold; for example with itemCount 3 and expandCount 2, the row at
                // position 2 with a study schedule of 40 shows it, while the same row at 100 does
                // not.
                if(bean.getStudySchedule()!=100&&position==itemCount-1&&expandCount>0){
                    holder.setVisible(R.id.ll_ExpandCourse,true);
                }else{
                    holder.setVisible(R.id.ll_ExpandCourse,false);
                }
            }
            // The listener is attached whether or not the expand row is visible.
            holder.setOnClickListener2(R.id.ll_ExpandCourse, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExpandClick();
                }
            });
        }
        if(item instanceof FineCourseBean){
            FineCourseBean bean=(FineCourseBean) item;
            if(holder.getItemType()==100){
                return;
            }
            holder.setText2(R.id.tv_title,bean.getCourseTitle());
            holder.setText2(R.id.tv_name,bean.getCourseAuth().getAuthorName());
            holder.setText2(R.id.tv_company,bean.getCourseAuth().getCompany());
            holder.setText2(R.id.tv_series,bean.getSeriesTitle());
            holder.setText2(R.id.tv_review_num,bean.getReviewNum());
            ImageView imageView= (ImageView) holder.getView(R.id.iv_icon);
            // Uses the video attachment URL as the thumbnail and loadImage rather than the cover
            // loader used for recommended rows.
            ImageLoader.getInstance().loadImage(context, bean.getVideoAttUrl(), imageView);
        }

    }
    public List<MultiItemEntity> getItems(){
        return items;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built on every call, one for each divider drawn.
        Paint paint = new Paint();
        paint.setColor(UIHelper.getColorCompat(context,R.color.color_comm_line4));
        paint.setAntiAlias(true);
        // Divider thickness in pixels.
        paint.setStrokeWidth(2);
        return paint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Dividers are inset 30 pixels on the left only, since the right margin below is 0.
        return 30;
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return 0;
    }

    /**
     * Replaces any earlier listener; click handlers read the field when the click happens.
     */
    public void setListener(CourseActionListener listener) {
        this.listener = listener;
    }

    /**
     * These setters only store the value; rows already bound keep their expand row until they are
     * bound again.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The total the last-row check compares against, which may differ from the list's own size.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setExpandCount(int expandCount) {
        this.expandCount = expandCount;
    }

    /**
     * addCourse is raised from recommended-series rows and onExpandClick from the expand row of a
     * scheduled course.
     */
    public interface CourseActionListener{
        void addCourse(MultiItemEntity type,int position);
        void onExpandClick();
    }
}
