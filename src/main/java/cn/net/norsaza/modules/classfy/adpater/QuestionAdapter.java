/*
 * Shows a course's questions in a RecyclerView and lets the user praise or unpraise a question and
 * open the reply screen for it. It also supplies divider styling and posts play-status events
 * around authority prompts. convert fills each row from a DataListBean and wires three click
 * areas: expanding the text, replying and praising. The praise and reply clicks hand a
 * ProceedingJoinPoint and the method's ClickTrack annotation to AbsoluteAspect.checkClick. Praise
 * changes go through SocialPraiseApi, and only on success are they written into the bean before
 * the row is redrawn from it.
 */
package cn.net.norsaza.modules.classfy.adpater;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.modules.classfy.event.ChangePlayStatusEvent;
import cn.net.norsaza.modules.entity.rep.QuestionListData;
import cn.net.norsaza.modules.reply.ReplyActivity;
import cn.net.norsaza.modules.reply.praise.SocialPraiseApi;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractCallback;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 题适配器
 */

public class QuestionAdapter extends CommonAdapter<QuestionListData.DataListBean> implements InteractCallback,FlexibleDividerDecoration.PaintProvider,HorizontalDividerItemDecoration.MarginProvider {
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Builds the static join point descriptions once, when the class loads, before any click
        // can need them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("QuestionAdapter.java", QuestionAdapter.class);
        // Describes classPraise and jumpReply by name, declaring type, parameter types and names,
        // and void return, for the join points made when they run.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "classPraise", "cn.net.norsaza.modules.classfy.adpater.QuestionAdapter", "cn.net.norsaza.modules.entity.rep.QuestionListData$DataListBean:android.widget.TextView:android.widget.ImageView:android.widget.TextView", "questionBean:tv_praise_num:iv_praise:tv_reply_num", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jumpReply", "cn.net.norsaza.modules.classfy.adpater.QuestionAdapter", "cn.net.norsaza.modules.entity.rep.QuestionListData$DataListBean", "questionBean", "", "void"), 101);
    }

    private DialogHelper commHelper;
    private Context context;
    private String courseName;
    private SocialPraiseApi replyPresenter;
    @FieldTrack(fieldName = "classpath")
    private String currentPagePath;
    @FieldTrack(fieldName = "sourceClasspath")
    private String sourcePagePath;
    /**
     * Read once from UserControl when the adapter is built, so later changes in authority state
     * are not seen through this field.
     */
    int authState;

    public QuestionAdapter(Context context, int layoutId, List<QuestionListData.DataListBean> datas,String courseName) {
        super(context, layoutId, datas);
        this.context = context;
        this.courseName=courseName;
        replyPresenter = new SocialPraiseApi();
        commHelper = new DialogHelper(this.context);
        authState=UserControl.getInstance().getAuthState();
    }

    @Override
    public void convert(final ViewHolder holder, final QuestionListData.DataListBean questionBean, int position) {

        // Listeners are set again on every bind, so a recycled row always acts on the bean it
        // currently shows.
        final LinearLayout ll_expand = (LinearLayout) holder.getView(R.id.ll_expand);
        final LinearLayout ll_replay = (LinearLayout) holder.getView(R.id.ll_replay);
        final LinearLayout ll_praise = (LinearLayout) holder.getView(R.id.ll_praise);
        TextView tv_question = (TextView) holder.getView(R.id.tv_question);
        final TextView tv_praise_num = (TextView) holder.getView(R.id.tv_praise_num);
        final TextView tv_reply_num = (TextView) holder.getView(R.id.tv_reply_num);
        final ImageView iv_praise = (ImageView) holder.getView(R.id.iv_praise);
        tv_question.setText(questionBean.getQuestionName());
        // Draws the icon and counts from the bean before any click, so the row matches the stored
        // praise state.
        refreshPraiseState(questionBean, tv_praise_num, tv_reply_num, iv_praise);
        ll_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyPraise(holder, questionBean, v);
            }
        });
        ll_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpReply(questionBean);
            }
        });

        ll_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classPraise(questionBean,tv_praise_num,iv_praise,tv_reply_num);
            }
        });

    }


    @ClickTrack(ao = 15)
    private void classPraise(QuestionListData.DataListBean questionBean, TextView tv_praise_num,final ImageView iv_praise,TextView tv_reply_num) {
        try {
            // Packs the call's arguments into a join point; the args array handed to
            // QuestionBindInvoker also carries this adapter and the join point itself.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{questionBean, tv_praise_num, iv_praise, tv_reply_num});
            Object[] args = {this, questionBean, tv_praise_num, iv_praise, tv_reply_num, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new QuestionBindInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The ClickTrack annotation is looked up by reflection on the first click, then kept
            // in a static field for later clicks.
            if (annotation == null) {
                annotation = QuestionAdapter.class.getDeclaredMethod("classPraise", QuestionListData.DataListBean.class, TextView.class, ImageView.class, TextView.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked ones included, leave this method unchanged even
            // though it declares none.
            throw QuestionAdapter.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Toggles the praise. An isValid that NumberUtils.toInt reads as 0 (0 is also the fallback)
     * means not yet praised, so a praise is added. Otherwise the praise is cancelled, but only
     * when the stored praise id passes StringUtils.isValid; if it fails, nothing happens. Example:
     * isValid "1" with a valid id leads to cancelPraise.
     */
    static final void cancelPraise(QuestionAdapter adapter, QuestionListData.DataListBean questionBean, TextView tv_praise_num, ImageView iv_praise, TextView tv_reply_num, JoinPoint joinPoint) {
        // 题点赞
        if (NumberUtils.toInt(questionBean.getCustomerPrefer().getIsValid(), 0) == 0) {
            adapter.addPraise(questionBean, tv_praise_num, iv_praise,tv_reply_num);
        } else {
            if (StringUtils.isValid(questionBean.getCustomerPrefer().getId())) {
                adapter.cancelPraise(questionBean, tv_praise_num, iv_praise,tv_reply_num);
            }
        }
    }
    @ClickTrack(actionId = "69", ao = 15, desc = "课后题回复呼出讨论")
    private void jumpReply(QuestionListData.DataListBean questionBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, questionBean);
            Object[] args = {this, questionBean, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new QuestionUpdateInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = QuestionAdapter.class.getDeclaredMethod("jumpReply", QuestionListData.DataListBean.class).getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw QuestionAdapter.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Opens ReplyActivity with the question's course id, question id and text and the adapter's
     * courseName; request code 1001 returns the result to the hosting Activity's onActivityResult.
     */
    static final void updateQuestion(QuestionAdapter adapter, QuestionListData.DataListBean questionBean, JoinPoint joinPoint) {
                Bundle bundle = new Bundle();
                bundle.putString("reviewType", "3");
                bundle.putString("reviewId", "0");
                bundle.putString("refId", questionBean.getCourseId());
                bundle.putString("questionId", questionBean.getQuestionId());
                bundle.putString("resourceName", questionBean.getQuestionName());
                bundle.putString("courseName", adapter.courseName);
                adapter.startActivityForResult(ReplyActivity.class, bundle, 1001);
    }


    /**
     * 取消题点赞
     */
    private void cancelPraise(final QuestionListData.DataListBean questionBean, final TextView tv_praise_num, final ImageView iv_praise, final TextView tv_reply_num) {

        // Uses the praise record id loaded with the bean or saved by addPraise; the bean and row
        // change only in onSuccess.
        replyPresenter.cancelPraise(questionBean.getCustomerPrefer().getId(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.showToast("取消成功!");
                questionBean.getCustomerPrefer().setIsValid("0");
                //改变标识，取消赞成功!
                iv_praise.setImageResource(R.drawable.main_discuss_praise);

                // The count drops only while above zero, so it never goes negative; for example 1
                // becomes 0, and refreshPraiseState then shows the 点赞 label.
                if (((int) questionBean.getPreferNum()) > 0) {
                    questionBean.setPreferNum((int) questionBean.getPreferNum() - 1);
                    tv_praise_num.setText("" + questionBean.getPreferNum());
                }

                refreshPraiseState(questionBean, tv_praise_num, tv_reply_num, iv_praise);
            }


            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("网络原因，取消失败");
                replyPresenter.onDestroy();
            }

            @Override
            public void onCompleted() {
                ToastUtils.showToast("取消完成");
                replyPresenter.onDestroy();
            }

            @Override
            public void onStatusFalse() {
                ToastUtils.showToast("取消失败");
                replyPresenter.onDestroy();
            }
        });
    }

    /**
     * 刷新点赞数量和状态
     */
    private void refreshPraiseState(final QuestionListData.DataListBean questionBean, final TextView tv_praise_num, final TextView tv_reply_num, final ImageView iv_praise) {

        // 数量的刷新

        if (NumberUtils.toInt(questionBean.getCustomerPrefer().getIsValid(), 0) == 1) {
            // For a praised question the icon is the selected one, and a count of 0 or less is
            // shown as 1; for example isValid 1 with preferNum 0 shows "1".
            iv_praise.setImageResource(R.drawable.main_dis_praise_sel);
            if ((int) questionBean.getPreferNum() > 0)
                tv_praise_num.setText("" + (int) questionBean.getPreferNum());
            else
                tv_praise_num.setText("1");
        } else {
            // For an unpraised question a positive count is shown as is, and otherwise the 点赞
            // label replaces the number.
            iv_praise.setImageResource(R.drawable.main_discuss_praise);
            if ((int) questionBean.getPreferNum() > 0)
                tv_praise_num.setText("" + (int) questionBean.getPreferNum());
            else
                tv_praise_num.setText("点赞");
        }

        // The reply count works the same way: a positive reviewNum, cut to int, or else the 回复
        // label.
        if ((int) questionBean.getReviewNum() > 0)
            tv_reply_num.setText("" + (int) questionBean.getReviewNum());
        else
            tv_reply_num.setText("回复");
    }

    /**
     * 添加点赞
     */
    private void addPraise(final QuestionListData.DataListBean questionBean, final TextView tv_praise_num, final ImageView iv_praise, final TextView tv_reply_num) {
        replyPresenter.praise(questionBean.getQuestionId(), 4, questionBean.getQuestionName(), new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.showToast("点赞成功!");
                iv_praise.setImageResource(R.drawable.main_dis_praise_sel);
                // Raises the count by one, then marks the bean as praised before the row is
                // redrawn from it.
                questionBean.setPreferNum((int) questionBean.getPreferNum() + 1);
                questionBean.getCustomerPrefer().setIsValid("1");
                // Keeps the server response as the praise record id, so a later cancel can name
                // it.
                questionBean.getCustomerPrefer().setId(String.valueOf(response));
                refreshPraiseState(questionBean, tv_praise_num, tv_reply_num, iv_praise);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("网络原因，点赞失败");
                replyPresenter.onDestroy();
            }

            @Override
            public void onCompleted() {
                ToastUtils.showToast("点赞完成");
                replyPresenter.onDestroy();
            }

            @Override
            public void onStatusFalse() {
                ToastUtils.showToast("点赞失败");
                replyPresenter.onDestroy();

            }
        });
    }

    @Override
    public int getItemCount() {

        return getDatas().size();
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {

        // Dividers start 30 pixels in from the left and run to the right edge.
        return 30;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {

        return 0;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built for each divider drawn, colored color_comm_line3, with a stroke
        // width that AutoUtils scales from 2.
        Paint paint = new Paint();
        paint.setColor(UIHelper.getColorCompat(context, R.color.color_comm_line3));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(2));
        return paint;
    }
    /**
     * 展开-回复
     */
    private void showReplyPraise(final ViewHolder holder, final QuestionListData.DataListBean questionBean, View v) {
      LinearLayout ll_replypraise = (LinearLayout) holder.getView(R.id.ll_replypraise);
      TextView tv_question = (TextView) holder.getView(R.id.tv_question);
        // Shows the reply and praise row, lets the question wrap over several lines without an
        // ellipsis, and hides the clicked expand view.
        ll_replypraise.setVisibility(View.VISIBLE);
        tv_question.setSingleLine(false);
        tv_question.setEllipsize(null);
        tv_question.setText(questionBean.getQuestionName());
        v.setVisibility(View.GONE);
    }

    public void startActivityForResult(Class cls, Bundle bundle, int requestCode) {
    	// context must be an Activity, or the cast below throws ClassCastException; a null bundle
    	// just sends no extras.
    	Intent intent = new Intent(this.context, cls);
    	if (bundle != null) {
    		intent.putExtras(bundle);
    	}

    	((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void setCurrentPagePath(String currentPagePath) {
    	this.currentPagePath = currentPagePath;
    }

    public void setSourcePagePath(String sourcePagePath) {
    	this.sourcePagePath = sourcePagePath;
    }

    @Override
    public void onBeforeTip(int tipType) {
    	// Posted sticky, so subscribers that register later still receive the latest play status.
    	EventBus.getDefault().postSticky(new ChangePlayStatusEvent(3));
    }

    @Override
    public void onCancelTip(int tipType) {
    	EventBus.getDefault().postSticky(new ChangePlayStatusEvent(2));
    }

    @Override
    public Context getAuthorityContext() {
    	return this.context;
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
