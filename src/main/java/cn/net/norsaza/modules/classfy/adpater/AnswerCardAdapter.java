/*
 * Renders a grid of numbered answer cards, one per AnswerSubmitDTO, and styles each card from its
 * answer state. After that it gives the card matching currentPosition the current-question look.
 * getView recycles rows through a CardViewHolder kept in the view tag, so every bind must set both
 * the background and the text color again.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.AnswerSubmitDTO;
import cn.net.norsaza.modules.entity.TopicListDataBean;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {

    /**
     * Held by reference from the caller; getCount and getView read it live, so changes to it show
     * after the grid is redrawn.
     */
    private List<AnswerSubmitDTO> answers;
    private LayoutInflater inflater;

    Context context;

    /**
     * One-based question number: getView compares it with position + 1, so a value of 3 highlights
     * the card at position 2.
     */
    private int currentPosition;


    /**
     * Caches the label lookup so a recycled row skips findViewById.
     */
    class CardViewHolder {
        private TextView label;

    }

    public AnswerCardAdapter(Context context, List<AnswerSubmitDTO> answers,
                             int currentPosition) {
        this.answers = answers;
        this.context = context;
        this.currentPosition = currentPosition;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder viewHolder = null;
        // Only a new row is inflated and given a holder; a recycled row brings its holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_topic_card_popupwindow, parent, false);
            viewHolder = new CardViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.iv_item_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardViewHolder) convertView.getTag();
        }

        AnswerSubmitDTO answerSubmitDTO = answers.get(position);
        int answerState = answerSubmitDTO.getState();
        // The card shows the exercise's sort number, not its list position.
        viewHolder.label.setText(String.valueOf(answerSubmitDTO.getExercisesSort()));

        final GradientDrawable bg = (GradientDrawable) viewHolder.label.getBackground();

        // State codes 3 and 4 are compared as literals beside the TopicListDataBean constants;
        // each branch replaces the background resource and sets a text color.
        if (answerState == TopicListDataBean.ANSWER_NO) {//未做
            viewHolder.label.setBackgroundResource(R.drawable.shape_topic_card_not_answer);
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.library_textcc));
        } else if (answerState == TopicListDataBean.ANSWER_RIGHT) {//对
            viewHolder.label.setBackgroundResource(R.drawable.shape_topic_card_right);
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_green));
        } else if (answerState == TopicListDataBean.ANSWER_WRONG) {//错
            viewHolder.label.setBackgroundResource(R.drawable.shape_topic_card_wrong);
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        } else if (answerState == 3) {//当前题
            viewHolder.label.setBackgroundResource(R.drawable.shape_topic_card_current);
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
        } else if (answerState == 4) {//已做未判定
            viewHolder.label.setBackgroundResource(R.drawable.shape_topic_card_has_answer);
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
        }

        // This runs after the state branches, so the current card wins whatever its answer state;
        // for example, currentPosition 1 restyles position 0.
        if (currentPosition == position + 1) {
            viewHolder.label.setBackgroundResource(R.drawable.shape_topic_card_current);
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
        }

        return convertView;
    }


}
