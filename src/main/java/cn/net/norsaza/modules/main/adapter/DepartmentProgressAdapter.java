/*
 * Binds department series progress rows in a recycler list. Each row shows its series title and
 * its play time as a percentage of total time. The bottom divider line is hidden when the list
 * holds a single row.
 */
package cn.net.norsaza.modules.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.DepartmentProgressListData;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;

public class DepartmentProgressAdapter extends CommonAdapter<DepartmentProgressListData.DepartmentProgress> {

    private Context context;

    public DepartmentProgressAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;

    }

    @Override
    public void convert(ViewHolder holder, DepartmentProgressListData.DepartmentProgress item, final int position) {

        if(!TextUtils.isEmpty(item.getSeriesTitle())) {
            holder.setText(R.id.tv_series_name, item.getSeriesTitle());
            float result = 0;
            // A total time of 0 skips the division and leaves the progress at 0%. Play time is
            // scaled by 100 before dividing, so 50 of 200 gives 25%.
            if(item.getTotalTime() != 0){
                result =   (item.getPlayTime()*100L) / item.getTotalTime();
            }
            holder.setText(R.id.tv_subject_progress, Math.round(result) + "%");
        }
        if(getDataCount() == 1){
            holder.getView(R.id.line_buttom).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.line_buttom).setVisibility(View.VISIBLE);

        }
    }
}
