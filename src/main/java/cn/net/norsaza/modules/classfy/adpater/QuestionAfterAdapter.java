/*
 * Lists after-class questions by name, each with an answer button that passes the question name to
 * OnAnswerClickListener. It also supplies a thick divider paint with zero margins for a horizontal
 * divider decoration.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.QuestionAfterBean;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class QuestionAfterAdapter extends CommonAdapter<QuestionAfterBean> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {


    private OnAnswerClickListener answerClickListener;

    public QuestionAfterAdapter(Context context, List<QuestionAfterBean> dataList) {
        super(context, R.layout.item_class_after_question, dataList);
    }

    @Override
    public void convert(ViewHolder holder, final QuestionAfterBean instance, int position) {

        holder.setText(R.id.tv_question, instance.getQuestionName());

        // setAnswerClickListener must be called before the first tap, since the click reads the
        // field directly.
        holder.setOnClickListener(R.id.tv_answer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerClickListener.onAnswerClick(instance.getQuestionName());
            }
        });

    }


    @Override
    public android.graphics.Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint per divider: white, with a stroke 60 units high as scaled by AutoUtils, so
        // rows are split by a wide white band.
        android.graphics.Paint mPaint = new Paint();
        mPaint.setColor(UIHelper.getColorCompat(mContext, R.color.color_white));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(60));
        return mPaint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }


    public void setAnswerClickListener(OnAnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }


    /**
     * Receives only the question name, not the bean or its position.
     */
    public interface OnAnswerClickListener {
        void onAnswerClick(String questionName);
    }

}
