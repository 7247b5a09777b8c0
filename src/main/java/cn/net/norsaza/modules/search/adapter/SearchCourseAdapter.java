/*
 * Fills one list row per course search result with a cover image, title, first author's name and
 * company, sub-major label and review count. The recycler base class calls convert for each row it
 * shows. convert reads the course by position from the list reference this adapter saved, not from
 * the bean passed in. Both the stored list and the superclass data come from the same constructor
 * argument.
 */
package cn.net.norsaza.modules.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.SearchRecultCourseDataListBean;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.common.image.ImageLoader;

import java.util.List;

public class SearchCourseAdapter extends CommonAdapter<SearchRecultCourseDataListBean> {
    /**
     * convert indexes this list by row position, so it must hold the same items in the same order
     * as the data the superclass reports.
     */
    private List<SearchRecultCourseDataListBean> courses;

    public SearchCourseAdapter(Context context, int layoutId, List<SearchRecultCourseDataListBean> courses) {
        super(context, layoutId, courses);
        this.courses = courses;
    }

    @Override
    public void convert(ViewHolder holder, SearchRecultCourseDataListBean searchRecultCourseDataListBean, int position) {
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        // Uses the stored list instead of the bean parameter. The two match only while they refer
        // to the same items.
        SearchRecultCourseDataListBean course = courses.get(position);
        // The cover is loaded only when the course has at least one author. Otherwise the image
        // view is cleared.
        if (course.getCourseAuthorList() != null && course.getCourseAuthorList().size() > 0) {
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            ImageLoader.getInstance().loadImage(mContext, course.getVideoAttUrl(), ivIcon);
        } else {
            ((ImageView) holder.getView(R.id.iv_icon)).setImageDrawable(null);
        }
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(course.getCourseTitle());
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvCompany = (TextView) holder.getView(R.id.tv_company);
        TextView tvSeries = (TextView) holder.getView(R.id.tv_series);
        // Only the first author is shown. With no authors, the name and company views are cleared.
        if (course.getCourseAuthorList() != null && course.getCourseAuthorList().size() > 0) {
            tvName.setText(course.getCourseAuthorList().get(0).getAuthorName());
            tvCompany.setText(course.getCourseAuthorList().get(0).getCompany());
        } else {
            tvName.setText("");
            tvCompany.setText("");
        }
        // A null or empty sub-major name hides the series label with GONE, so it takes no space. A
        // non-empty one sets the label to VISIBLE, which also restores a recycled row that an
        // earlier item had hidden.
        if (course.getSubMajorName() != null && !course.getSubMajorName().equals("")) {
            tvSeries.setVisibility(View.VISIBLE);
            tvSeries.setText(course.getSubMajorName());
        } else {
            tvSeries.setVisibility(View.GONE);
        }
        TextView tvReviewNum = (TextView) holder.getView(R.id.tv_review_num);
        tvReviewNum.setText(course.getReviewNum());

    }
}
