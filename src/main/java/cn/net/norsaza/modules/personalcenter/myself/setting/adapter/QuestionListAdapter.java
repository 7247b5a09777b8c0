/*
 * Shows a flat list of help questions in a RecyclerView through the BGA adapter base class. It
 * uses the same row layout as the expandable help list, and fillData writes each question's text
 * into its row.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.rep.HelpQuestionBean;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.log.Logger;

public class QuestionListAdapter extends BGARecyclerViewAdapter<HelpQuestionBean.DataListBean.QuestionListBean> {
    private Context context;
    public QuestionListAdapter(RecyclerView recyclerView,Context context) {
        // The layout id passed to super is the one the base class inflates for every row, so
        // R.id.tv_question_name must exist in it.
        super(recyclerView, R.layout.item_help_child);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HelpQuestionBean.DataListBean.QuestionListBean model) {
        Logger.debug("QuestionListAdapter","question name  local" + model.getQuestion());
        helper.setText(R.id.tv_question_name,model.getQuestion());
    }

    @Override
    public void onViewRecycled(BGARecyclerViewHolder holder) {
        // Runs the base class's recycling first and then shows a toast each time a row's holder is
        // recycled.
        super.onViewRecycled(holder);
        ToastUtils.showToast("item click");
    }

}
