/*
 * Shows series-course search results with a cover, title, lesson count and a join button, and
 * sends a join request when the button is tapped. convert sets the button's look from the bean's
 * isJoin value: "0" means not joined, "1" means joined. It installs a click handler that calls
 * uploadJoinAction. uploadJoinAction sends the series id, a join type and the current user id
 * through the presenter. On a positive response it marks the bean joined and updates the tapped
 * row's views in place. On a negative response or an error it shows a failure toast. The adapter
 * also gives its context to the InteractInterface contract.
 */
package cn.net.norsaza.modules.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.SearchRecultSeriesDataListBean;
import cn.net.norsaza.modules.home.department.DepartmentPresenter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.image.ImageLoader;

import java.util.List;
import java.util.Map;

public class SearchSerizeClassAdapter extends CommonAdapter<SearchRecultSeriesDataListBean> implements InteractInterface {
    /**
     * One presenter per adapter, shared by every join request this adapter sends.
     */
    private final DepartmentPresenter api = new DepartmentPresenter();

    public SearchSerizeClassAdapter(Context mContext, int layoutId, List<SearchRecultSeriesDataListBean> datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    public Context getAuthorityContext() {
        // Returns the adapter's own context to whatever uses the InteractInterface.
        return mContext;
    }

    @Override
    public void convert(ViewHolder holder, final SearchRecultSeriesDataListBean searchRecultSeriesDataListBean, int position) {
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        ImageView mIvSerizeClassIcon = (ImageView) holder.getView(R.id.iv_search_serize_icon);
        String pic1 = searchRecultSeriesDataListBean.getCourseMainPicUrl();
        ImageLoader.getInstance().loadImage(mContext, pic1, mIvSerizeClassIcon);


        TextView mTvTitle = (TextView) holder.getView(R.id.tv_search_serize_name);
        String serizeTitle = searchRecultSeriesDataListBean.getSeriesTitle();
        mTvTitle.setText(serizeTitle);
        TextView mTvTotaltime = (TextView) holder.getView(R.id.tv_search_serize_total_time);
        // Puts the course count inside the fixed label text. For example, 12 gives "共12课时".
        mTvTotaltime.setText("共" + searchRecultSeriesDataListBean.getCourseNum() + "课时");
        final TextView mTvjoinClass = (TextView) holder.getView(R.id.tv_search_serize_join);
        final ImageView mIvAddClassIcon = (ImageView) holder.getView(R.id.iv_serize_class_add_icon);
        final LinearLayout mLlJoinClass = (LinearLayout) holder.getView(R.id.ll_search_join);
        //控制未加入和已经加入的显示
        if (searchRecultSeriesDataListBean.getIsJoin().equals("0")) {
            // This branch covers "0". Only "0" and "1" are handled, so any other value leaves the
            // text, colour, icon and click state as the recycled row last had them.
            mTvjoinClass.setText("加入");
            mIvAddClassIcon.setVisibility(View.VISIBLE);
            mTvjoinClass.setTextColor(ContextCompat.getColor(mContext, R.color.color_orange));
            mLlJoinClass.setClickable(true);
            mLlJoinClass.setEnabled(true);
            mLlJoinClass.setBackgroundResource(R.drawable.shape_join_class);
        } else if (searchRecultSeriesDataListBean.getIsJoin().equals("1")) {
            mTvjoinClass.setText("已加入");
            mIvAddClassIcon.setVisibility(View.GONE);
            mTvjoinClass.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray));
            mLlJoinClass.setClickable(false);
            // A disabled view ignores taps even if it is clickable. This is what keeps a joined
            // row's handler from firing.
            mLlJoinClass.setEnabled(false);
            mLlJoinClass.setBackgroundResource(R.drawable.shape_joined_class);
        }
        // Setting a click listener makes the layout clickable again. After the "1" branch, only
        // setEnabled(false) stops taps from reaching this handler.
        mLlJoinClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind installs a new handler that captures this row's bean and views. It
                // replaces the handler left by the item the recycled row showed before.
                uploadJoinAction(searchRecultSeriesDataListBean, mTvjoinClass, mLlJoinClass, mIvAddClassIcon);
            }

        });
    }

    /**
     * 加入系列课的请求
     */
    @ClickTrack(actionId = "56", ao = 13, desc = "搜索结果页加入系列课程")
    private void uploadJoinAction(final SearchRecultSeriesDataListBean searchRecultSeriesDataListBean, final TextView mTvjoinClass, final LinearLayout mLlJoinClass, final ImageView mIvAddClassIcon) {
        // Request parameters: refId is the series id, joinType is 1, and customerId is the
        // signed-in user's id.
        Map map = RequestParams.create();
        map.put("refId", searchRecultSeriesDataListBean.getSeriesId());
        map.put("joinType", 1);
        map.put("customerId", UserControl.getInstance().getUserId());
        // The request goes through the presenter's loadDepartmentSummary, and its outcome arrives
        // in the callback below.
        api.loadDepartmentSummary(map, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to BaseResponse. A result of any other type throws
                // ClassCastException here.
                handleJoinResponse((BaseResponse) data);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request shows the same message, with the same 800 delay, as a response
                // the server rejects.
                ToastUtils.showToastDelayed(mContext.getResources().getString(R.string.join_failed), 800);
            }

            public void handleJoinResponse(BaseResponse response) {
                // On success the bean is marked joined, so a later bind shows the row joined, and
                // this row's text, clickability and add icon change.
                if (response.getResponseStatus()) {
                    ToastUtils.showToast("加入课程成功!");
                    searchRecultSeriesDataListBean.setIsJoin("1");
                    mTvjoinClass.setText("已加入");
                    // Only the text, clickability and icon change here. Text colour, background
                    // and the enabled state keep their "0" values until the next bind applies the
                    // "1" branch.
                    mLlJoinClass.setClickable(false);
                    mIvAddClassIcon.setVisibility(View.GONE);
                } else {
                    ToastUtils.showToastDelayed(mContext.getResources().getString(R.string.join_failed), 800);
                }
            }
        });
    }
}
