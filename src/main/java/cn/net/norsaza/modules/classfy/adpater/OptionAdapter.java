/*
 * Binds the answer options of one exercise question into rows, each with a letter label, a plain
 * or HTML description and an optional grid of attachment images. A tap on a row toggles it in
 * selectedIndexes and selectedOptions, marks every option noClick, gathers the right answers for
 * question types "1" and "3", reports to the OnSelectionChangedListener and rebinds all rows.
 * convert then draws each row as right, wrong, selected or unselected from those lists. For types
 * "1" and "3" it also disables rows marked noClick, so only the first pick counts. getRightLabels
 * and getSelectedLabels turn the index lists into comma-separated letters.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.ThreeColumnSpaceDecoration;
import cn.net.norsaza.modules.classfy.widget.MyOptionWebView;
import cn.net.norsaza.modules.entity.OptionBean;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.log.Logger;
import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.imagebigshow.ImageBigShow;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionAdapter extends CommonAdapter<OptionBean> implements FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    /**
     * Letters for sortIds 1 to 12; convert and toLabelString index this array, so a sortId above
     * 12 or an index above 11 is out of range.
     */
    private static String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};

    private LayoutInflater inflater;

    /**
     * Compared as the strings "1", "2" and "3". Types "1" and "3" share one set of drawables and
     * lock after one tap; type "2" locks only when showAnswer is set.
     */
    private String questionType;

    /**
     * Holds adapter positions, not sortIds. collectRightIndexes rebuilds it on each call.
     */
    private List<Integer> rightIndexes = new ArrayList<>();

    /**
     * Adapter positions the user has picked, in tap order until getSelectedLabels sorts the list
     * in place.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Filled by getRightOptions, which rebuilds it on each call.
     */
    private List<OptionBean> rightOptions = new ArrayList<>();
    /**
     * Kept in step with selectedIndexes by the click handler and passed to the listener.
     */
    private List<OptionBean> selectedOptions = new ArrayList<>();

    private OnSelectionChangedListener selectionListener;

    private String htmlStyleHeader = "<body style='margin:0;padding:0;padding-bottom:0;'>";
    private Context context;
    private boolean showAnswer;

    /**
     * Codes passed to showOptionHtml to choose the font color of HTML descriptions.
     */
    private int redType = 1;
    private int greenType = 2;
    private int orangeType = 3;
    private int whiteType = 4;
    private int grayType = 5;


    public OptionAdapter(Context context, List<OptionBean> exercisesList) {
        super(context, R.layout.view_topic_option_layout, exercisesList);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final OptionBean instance, final int position) {
        com.zhy.autolayout.utils.AutoUtils.auto(holder.getConvertView());
        View ll_option_layout = holder.getView(R.id.ll_option_layout);
        TextView tv_option_desc = holder.getView(R.id.tv_option_desc);
        TextView tv_option_name = holder.getView(R.id.tv_option_name);


        MyOptionWebView wv_option_desc = holder.getView(R.id.wv_option_desc);


        RecyclerViewFinal mImageContainer = holder.getView(R.id.recyclerview_optiondescatt);//选项图片


        showOptionAttachments(mImageContainer, instance.getOptionDescAtt());

        // sortId is one-based: "1" gives "A" and "3" gives "C".
        String s = optionLabels[StringUtils.parseIntSafe(instance.getSortId()) - 1];

        if ("1".equals(questionType) || "3".equals(questionType)) {
            tv_option_name.setBackgroundResource(R.drawable.topic_option_ic_def);

        } else {
            tv_option_name.setBackgroundResource(R.drawable.bg_topic_type_unselect);
        }

        // Both description views start hidden because rows are recycled. Only one is shown again
        // below: the TextView for plain names, or the WebView (through showOptionHtml) for HTML.
        tv_option_desc.setVisibility(View.GONE);
        wv_option_desc.setVisibility(View.GONE);

        if (!DataConverter.containsHtml(instance.getOptionName())) {
            tv_option_desc.setText(instance.getOptionName());
            tv_option_desc.setVisibility(View.VISIBLE);
        }

        Logger.log("ExercisesListAdapter", instance.getOptionName());

        tv_option_name.setText(s);

        // Right and wrong marks appear only once rightIndexes has content, which needs a tap on a
        // type "1" or "3" question or a call to getRightLabels. Until then a selected row keeps
        // the plain selected look.
        if (selectedIndexes.contains(position) && rightIndexes.size() > 0) {//显示对或错
            if (rightIndexes.contains(position)) {//对
                if (String.valueOf(1).equals(questionType) || String.valueOf(3).equals(questionType)) {
                    if (DataConverter.containsHtml(instance.getOptionName()))
                        showOptionHtml(wv_option_desc, instance.getOptionName(), greenType);
                    else {
                        tv_option_desc.setTextColor(ContextCompat.getColor(context, R.color.color_green));
                    }
                    // In the right and wrong branches the letter text is cleared, so the drawable
                    // alone marks the option.
                    tv_option_name.setBackgroundResource(R.drawable.topic_option_ic_right);
                    tv_option_name.setText("");
                } else {
                    if (DataConverter.containsHtml(instance.getOptionName()))
                        showOptionHtml(wv_option_desc, instance.getOptionName(), greenType);
                    else {
                        tv_option_desc.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_green));
                    }
                    tv_option_name.setBackgroundResource(R.drawable.topic_option_mul_right);
                    tv_option_name.setText("");

                }

            } else {//错
                if (String.valueOf(1).equals(questionType) || String.valueOf(3).equals(questionType)) {
                    if (DataConverter.containsHtml(instance.getOptionName()))
                        showOptionHtml(wv_option_desc, instance.getOptionName(), redType);
                    else {
                        tv_option_desc.setTextColor(ContextCompat.getColor(context, R.color.color_red));
                    }
                    tv_option_name.setBackgroundResource(R.drawable.topic_option_ic__wrong);
                    tv_option_name.setText("");
                } else {
                    if (DataConverter.containsHtml(instance.getOptionName()))
                        showOptionHtml(wv_option_desc, instance.getOptionName(), redType);
                    else {
                        tv_option_desc.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
                    }
                    tv_option_name.setBackgroundResource(R.drawable.topic_option_mul_wrong);
                    tv_option_name.setText("");

                }
            }
        } else {
            if (selectedIndexes.contains(position)) {//选中
                if (String.valueOf(1).equals(questionType) || String.valueOf(3).equals(questionType)) {
                    if (DataConverter.containsHtml(instance.getOptionName()))
                        showOptionHtml(wv_option_desc, instance.getOptionName(), greenType);
                    else {
                        tv_option_desc.setTextColor(ContextCompat.getColor(context, R.color.color_green));
                    }
                } else {

                    // For other types a selected row fills its letter label with orange and turns
                    // the letter white.
                    tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                    tv_option_name.setBackgroundColor(ContextCompat.getColor(context, R.color.color_orange));

                    if (DataConverter.containsHtml(instance.getOptionName()))
                        showOptionHtml(wv_option_desc, instance.getOptionName(), orangeType);
                    else {
                        tv_option_desc.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                    }

                }

            } else {//未选中
                // Unselected rows draw both the description and the letter in gray.
                if (DataConverter.containsHtml(instance.getOptionName()))
                    showOptionHtml(wv_option_desc, instance.getOptionName(), grayType);
                else {
                    tv_option_desc.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
                }
                tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            }
        }

        ll_option_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The option is marked selected even when this tap removes it from the selection.
                instance.setSelected(true);
                if (selectedIndexes.contains(position)) {
                    // Boxing the position makes this remove the value rather than the element at
                    // that index.
                    selectedIndexes.remove(Integer.valueOf(position));
                    selectedOptions.remove(instance);
                } else {
                    selectedIndexes.add(position);
                    selectedOptions.add(instance);
                }

                // Every option is marked noClick after any tap; for types "1" and "3" the rebind
                // below then disables all rows.
                for (OptionBean optionBean : mDatas) {
                    optionBean.setNoClick(true);
                }

                if (String.valueOf(1).equals(questionType) || String.valueOf(3).equals(questionType)) {
                    collectRightIndexes();//收集对的选项index
                }
                // selectionListener must be set before the first tap; it receives the live lists
                // held by this adapter.
                selectionListener.onSelectionChanged(rightIndexes, selectedIndexes, selectedOptions);

                notifyDataSetChanged();
            }
        });


        if ("1".equals(questionType) || "3".equals(questionType)) {
            disableClickIfNoClick(instance, ll_option_layout);
        } else if (String.valueOf(2).equals(questionType)) {
            // A type "2" question locks its rows only while the answer is being shown.
            if (showAnswer) {//多选显示解析
                disableClickIfNoClick(instance, ll_option_layout);
            }
        }
    }

    private void disableClickIfNoClick(OptionBean optionBean, View view) {
        if (optionBean.isNoClick()) {
            view.setClickable(false);
            view.setFocusable(false);
        }
    }

    /**
     * Rebuilds rightIndexes from scratch with the positions whose isRight is "1".
     */
    private void collectRightIndexes() {
        rightIndexes.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            if ("1".equals(mDatas.get(i).getIsRight())) {
                rightIndexes.add(i);
            }
        }
    }

    /**
     * 收集答案
     */
    public List<OptionBean> getRightOptions() {
        // Returns the shared rightOptions list, so a result a caller kept from an earlier call
        // changes on the next call.
        rightOptions.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            if ("1".equals(mDatas.get(i).getIsRight())) {
                rightOptions.add(mDatas.get(i));
            }
        }
        return rightOptions;
    }


    @Override
    public android.graphics.Paint dividerPaint(int position, RecyclerView parent) {
        return null;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getSelectedLabels() {
        // Sorts the selection in place, so later listener calls see it sorted; for example, taps
        // on positions 2 then 0 give "A,C".
        Collections.sort(selectedIndexes);
        return toLabelString(selectedIndexes);
    }

    public String getRightLabels() {
        // Collecting and redrawing here makes the right and wrong marks appear for any question
        // type; for example, right options at positions 1 and 3 give "B,D".
        collectRightIndexes();
        notifyDataSetChanged();
        Collections.sort(rightIndexes);
        return toLabelString(rightIndexes);
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Joins the letter for each index with commas: [0, 2] gives "A,C", an empty list gives an
     * empty string and null gives null.
     */
    public static String toLabelString(List<Integer> elements) {
        if (elements == null) return null;

        StringBuilder byteBuffer = new StringBuilder();
        // The flag is false until the first label is written, so commas go only between labels.
        boolean first = false;

        for (Integer i : elements) {
            if (first) {
                byteBuffer.append(",");
            } else {
                first = true;
            }

            byteBuffer.append(optionLabels[i]);
        }

        return byteBuffer.toString();
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    private void showOptionAttachments(RecyclerViewFinal mImageContainer, String attPath) {
        // attPath must be non-null; an empty string hides the grid.
        if (attPath.length() > 0) {
            mImageContainer.setVisibility(View.VISIBLE);
            // split takes a regex, so the pipe is escaped; "a.png|b.png" gives two paths.
            String[] atts = attPath.split("\\|");
            final List<String> attachments = new ArrayList<>();
            Collections.addAll(attachments, atts);
            setupAttachmentGrid(mImageContainer, attachments);
        } else {
            mImageContainer.setVisibility(View.GONE);
        }

    }

    private void setupAttachmentGrid(RecyclerViewFinal mImageContainer, final List<String> attachments) {
        mImageContainer.setVisibility(View.VISIBLE);
        // A new three-column layout and adapter are set on every bind, so a recycled row never
        // keeps another option's images.
        mImageContainer.setLayoutManager(new GridLayoutManager(context, 3));
        mImageContainer.setAdapter(new TopicTiganAdapter(context, attachments));
        // The decoration is added once per container, so recycled rows keep the same spacing.
        if (mImageContainer.getTag(R.id.recyclerview_optiondescatt) == null) {
            mImageContainer.addItemDecoration(new ThreeColumnSpaceDecoration(22));
            mImageContainer.setTag(R.id.recyclerview_optiondescatt, Boolean.TRUE);
        }

        // A tap on an image opens the preview at that image's index within this option's
        // attachments.
        mImageContainer.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                previewImages(attachments, position);
            }
        });
    }

    private void previewImages(List<String> imgs, int position) {
        // Wraps each path as an ImageMedia in the same order, so the tapped position still points
        // at the same image.
        List<ImageMedia> mediaList = new ArrayList<>();
        for (String path : imgs) {
            ImageMedia imageMedia = new ImageMedia();
            imageMedia.setImageUrl(path);
            mediaList.add(imageMedia);
        }

        // Starts the viewer at the tapped image, with titles shown and saving into
        // FileUtil.appDirectory.
        new ImageBigShow.Builder(context)
                .setPosition(position)
                .setSaveEnabled(true)
                .setShowTitle(true)
                .setMediaList(mediaList)
                .setSubDirectory(FileUtil.appDirectory).build();
    }

    private void showOptionHtml(MyOptionWebView wb_content_body, String content, int type) {
        // Plain text leaves the WebView hidden and untouched.
        if (DataConverter.containsHtml(content)) {
            wb_content_body.setVisibility(View.VISIBLE);
            // This starting color stays when type matches none of the five codes.
            String color = "color='#0000ff'";

            if (type == redType)
                color = "color='#FF0000'";

            if (type == greenType)
                color = "color='#0BB375'";

            if (type == orangeType)
                color = "color='#FFA800'";

            if (type == whiteType)
                color = "color='#FFFFFF'";

            if (type == grayType)
                color = "color='#808080'";

            // The content is wrapped in the body header and a 15px font tag, then loaded with
            // empty base and history URLs.
            String s = htmlStyleHeader;
            s += "<font " + color + " style='font-size:15px;'>" + content + "</font>";
            wb_content_body.loadDataWithBaseURL("", s, "text/html", "utf-8", "");
        }

    }

    /**
     * Called after each tap; rightIndexes is refreshed on taps only for types "1" and "3", and
     * otherwise holds whatever the last getRightLabels call collected.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<Integer> rightIndexes, List<Integer> selectedIndexes, List<OptionBean> selectedOptions);
    }
}
