/*
 * Binds one comment into a list row and handles every tap on it. bindComment first calls
 * resetViews to clear what a recycled row still shows, then fills the author, parent quote, body
 * text, time, praise and reply counts and image grid. Taps go through onClick into handleClick,
 * which packs comment fields into a Bundle and then opens the dialog-line screen, the reply screen
 * or the user page, or toggles praise through SocialPraiseApi. When refType is "2" these actions
 * run directly; otherwise the praise, root and reply paths first pass a join point and a
 * ClickTrack annotation to AbsoluteAspect.checkClick. bindComment must run before any tap, and
 * setRefType, setRefId and setCurrentPagePath before the screens they feed are opened.
 */
package cn.net.norsaza.modules.classfy.view;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.CircularImage;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.modules.classfy.event.ChangePlayStatusEvent;
import cn.net.norsaza.modules.entity.AttachmentBean;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.reply.DialogLineActivity;
import cn.net.norsaza.modules.reply.ReplyActivity;
import cn.net.norsaza.modules.reply.adapter.TerminalCaseImageGridAdapter;
import cn.net.norsaza.modules.reply.praise.SocialPraiseApi;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.obj.Image;

import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.statusbar.DimenUtil;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractCallback;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.imagebigshow.ImageBigShow;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The holder is the click listener for its own child views, and as an InteractCallback it supplies
 * a context and posts play-status events around tips.
 */
public class ItemReplyView extends RecyclerView.ViewHolder implements View.OnClickListener, InteractCallback {
    /**
     * Each ajc$anno field caches the ClickTrack annotation of one wrapped method and is filled by
     * reflection on that method's first call; each ajc$tjp field holds the static join-point
     * description that ajc$preClinit builds once for that method.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$2;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static Annotation ajc$anno$3;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static Annotation ajc$anno$4;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        // Runs when the class loads, so all five static parts exist before any wrapper builds a
        // join point from them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Each static part records the method kind, modifier "2" (private in
        // java.lang.reflect.Modifier), name, declaring class, parameter types and names, and
        // return type; these strings have to match the real signatures of the wrapped methods.
        Factory factory = new Factory("ItemReplyView.java", ItemReplyView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "classGoToPraise", "cn.net.norsaza.modules.classfy.view.ItemReplyView", "", "", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "rootViewClick", "cn.net.norsaza.modules.classfy.view.ItemReplyView", "android.os.Bundle:java.lang.String", "params:tag", "", "void"), 101);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "classRootViewClick", "cn.net.norsaza.modules.classfy.view.ItemReplyView", "android.os.Bundle", "params", "", "void"), 102);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoReply", "cn.net.norsaza.modules.classfy.view.ItemReplyView", "android.os.Bundle:java.lang.String", "params:tag", "", "void"), 103);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "classGotoReply", "cn.net.norsaza.modules.classfy.view.ItemReplyView", "android.os.Bundle", "params", "", "void"), 104);
    }


    private CircularImage headerImage;
    private TextView nameView;
    private TextView titleView;
    private TextView hospitalView;
    private TextView timeView;
    private RecyclerView imageGrid;
    private TextView parentContentView;
    private LinearLayout parentContentLayout;
    private TextView scanDiscussView;
    private RelativeLayout praiseLayout;
    private RelativeLayout replyLayout;
    private ImageView praiseIcon;
    private TextView praiseNumView;
    private TextView replyNumView;
    private View itemView;
    /**
     * Must be an Activity, because startActivityForResult casts it to one before launching.
     */
    private Context context;
    private LinearLayout rootLayout;
    /**
     * Set by bindComment and reassigned by updatePraiseState; the praise callbacks change its
     * isPrefer, preferId and upNum in place.
     */
    private CommentBean comment;
    private ImageView verifyIcon;
    private DialogHelper contextHelper;
    private String customerId;
    /**
     * One praise client per holder, reused for every tap; the callbacks call onDestroy on it after
     * each request.
     */
    private SocialPraiseApi reviewModel;
    /**
     * Defaults to empty, so equals("2") is false and taps go through the checked wrappers until
     * setRefType stores "2"; a null value would make handleClick and the body methods throw on
     * equals.
     */
    @FieldTrack(fieldName = "refType")
    private String refType = "";
    /**
     * Read only by updateSourceLocation, which does nothing while this is null.
     */
    @FieldTrack(fieldName = "refId")
    private String refId;
    private String courseName;
    /**
     * Handed to AspectLibApp.setSourceLocation when the reply screen opens.
     */
    @FieldTrack(fieldName = "classpath")
    private String currentPagePath;
    @FieldTrack(fieldName = "sourceClasspath")
    private String sourcePagePath;
    public final String refTypeTwo = "2";
    public final String refTypeThree = "3";


    public void setSourcePagePath(String path) {
        this.sourcePagePath = path;
    }

    /**
     * Looks up the child views and creates the praise client once, so the holder can be rebound
     * many times without further lookups.
     */
    public ItemReplyView(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        this.reviewModel = new SocialPraiseApi();
        contextHelper = new DialogHelper(this.context);
        initViews();
    }

    private void initViews() {

        // The parent quote layout is left out here, because bindComment gives it its own listener
        // that opens the parent instead.
        headerImage = (CircularImage) itemView.findViewById(R.id.iv_replyheader);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        nameView.setOnClickListener(this);
        verifyIcon = (ImageView) itemView.findViewById(R.id.iv_v);
        hospitalView = (TextView) itemView.findViewById(R.id.tv_hospital);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        imageGrid = (RecyclerView) itemView.findViewById(R.id.gridView);
        // 父级内容
        parentContentView = (TextView) itemView.findViewById(R.id.tv_parentContent);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        scanDiscussView = (TextView) itemView.findViewById(R.id.tv_scanDiscuss);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        parentContentLayout = (LinearLayout) itemView.findViewById(R.id.ll_parentContent);
        praiseLayout = (RelativeLayout) itemView.findViewById(R.id.ll_praise);
        praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
        replyLayout = (RelativeLayout) itemView.findViewById(R.id.ll_reply);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root_view);
        praiseNumView = (TextView) itemView.findViewById(R.id.tv_praisenum);
        replyNumView = (TextView) itemView.findViewById(R.id.tv_replynum);
        scanDiscussView.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        headerImage.setOnClickListener(this);
    }

    public void setRefType(String tag) {
        this.refType = tag;
    }

    /**
     * Passes the current refType as the tag, so the branch that handleClick takes follows the
     * value setRefType stored last.
     */
    @Override
    public void onClick(View view) {
        handleClick(view, refType);
    }

    void handleClick(View view, String tag) {
        // The shared extras are read from comment before the switch, so every tap needs a bound
        // comment; with a null comment this line throws.
        Bundle params = new Bundle();
        params.putString("reviewId", comment.getId());
        params.putString("refId", comment.getRefId());
        params.putString("courseName", courseName);
        params.putString("reviewContent", comment.getReviewContent());
        params.putString("customerTrueName", comment.getCustomerName());
        switch (view.getId()) {
            case R.id.ll_root_view:
                rootViewClick(params, tag);
                break;
            case R.id.iv_replyheader:
                UIHelper.openUserPage(context, comment);
                break;
            case R.id.ll_praise:

                // With tag "2" praise toggles at once; any other tag first passes through
                // classGoToPraise and AbsoluteAspect.checkClick.
                if (tag.equals("2")) {
                    togglePraise();
                } else {
                    classGoToPraise();
                }
                break;
            case R.id.tv_scanDiscuss:
                // The discussion link builds the same extras as prepareDialogLine, and a comment
                // with review status "3" opens nothing.
                params.putSerializable("replyModel", comment);
                params.putString("reviewType", comment.getReviewType());
                params.putInt("position", comment.getPosition());
                params.putInt("comePage", 1);
                if (!comment.getReviewStatus().equals("3")) {
                    startDialogLine(params);
                }

                break;
            case R.id.ll_reply:
                gotoReply(params, tag);
                break;
        }
    }

    /**
     * Makes a join point for this call, puts this and the join point into the array that the
     * closure is built from, and passes the resulting proceeding join point with the cached
     * ClickTrack annotation to AbsoluteAspect.checkClick. classGoToPraiseBody takes the same
     * values and holds the toggle. Any Throwable goes out unchanged through rethrow$.
     */
    @ClickTrack(ao = 15)
    private void classGoToPraise() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ItemReplyViewAspectA(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection runs only on the first call; every later call reuses the cached
            // annotation.
            if (annotation == null) {
                annotation = ItemReplyView.class.getDeclaredMethod("classGoToPraise").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ItemReplyView.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * The toggle work for classGoToPraise, run on the holder that is passed in.
     */
    static final void classGoToPraiseBody(ItemReplyView view, JoinPoint joinPoint) {
        view.togglePraise();
    }

    /**
     * isPrefer is parsed with 0 as the fallback, so "0", null or unparsable text adds a praise and
     * "1" cancels it.
     */
    private void togglePraise() {
        if (NumberUtils.parseInt(comment.getIsPrefer(), 0) == 0) {
            addPraise();
        } else {
            cancelPraise();
        }
    }

    @ClickTrack(actionIdRule = "3-76,2-159", desc = "呼出对划线", tag = "actionIdRule")
    private void rootViewClick(Bundle params, @ParamTrack(tagName = "actionIdRule") String tag) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, params, tag);
            Object[] args = {this, params, tag, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ItemReplyViewAspectB(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = ItemReplyView.class.getDeclaredMethod("rootViewClick", Bundle.class, String.class).getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ItemReplyView.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Branches on the holder's refType, not on the tag argument; the two agree when the call comes
     * from onClick. "2" opens the dialog line at once, and any other value adds the second checked
     * step, classRootViewClick.
     */
    static final void rootViewClickBody(ItemReplyView view, Bundle params, String tag, JoinPoint joinPoint) {
        if (view.refType.equals("2")) {
            view.prepareDialogLine(params);
        } else {
            view.classRootViewClick(params);
        }
    }

    /**
     * A wrapper like classGoToPraise, with only the extras; its body, classRootViewClickBody,
     * opens the dialog line.
     */
    @ClickTrack(ao = 15)
    private void classRootViewClick(Bundle params) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, params);
            Object[] args = {this, params, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ItemReplyViewAspectC(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = ItemReplyView.class.getDeclaredMethod("classRootViewClick", Bundle.class).getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ItemReplyView.<RuntimeException>rethrow$(undeclared$);
        }
    }

    static final void classRootViewClickBody(ItemReplyView view, Bundle params, JoinPoint joinPoint) {
        view.prepareDialogLine(params);
    }

    /**
     * Adds the whole comment, its type and its list position to the extras, with comePage 1 as for
     * every launch from this row; review status "3" stops the launch.
     */
    private void prepareDialogLine(Bundle params) {
        params.putSerializable("replyModel", comment);
        params.putString("reviewType", comment.getReviewType());
        params.putInt("position", comment.getPosition());
        params.putInt("comePage", 1);
        if (!comment.getReviewStatus().equals("3")) {
            startDialogLine(params);
        }
    }

    private void startDialogLine(Bundle params) {
        // refType is added only when it is non-null, so DialogLineActivity gets the empty default
        // when setRefType was never called.
        if (this.refType != null) {
            params.putString("refType", this.refType);
        }

        // Request code 1002 for the dialog line and 1001 for the reply screen let the host
        // Activity's onActivityResult tell the two results apart.
        startActivityForResult(DialogLineActivity.class, params, 1002);
        updateSourceLocation(refType, refId);
    }

    @ClickTrack(actionIdRule = "3-73,2-74", desc = "回复按钮", tag = "actionIdRule")
    private void gotoReply(Bundle params, @ParamTrack(tagName = "actionIdRule") String tag) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, params, tag);
            Object[] args = {this, params, tag, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ItemReplyViewAspectD(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = ItemReplyView.class.getDeclaredMethod("gotoReply", Bundle.class, String.class).getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ItemReplyView.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * refType "2" opens the reply screen at once; any other value goes through the checked
     * classGotoReply first.
     */
    static final void gotoReplyBody(ItemReplyView view, Bundle params, String tag, JoinPoint joinPoint) {
        if (view.refType.equals("2")) {
            view.startReplyActivity(params);
        } else {
            view.classGotoReply(params);
        }

    }

    /**
     * A wrapper like classGoToPraise around the reply launch; its body, classGotoReplyBody, calls
     * startReplyActivity.
     */
    @ClickTrack(ao = 15)
    private void classGotoReply(Bundle params) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, params);
            Object[] args = {this, params, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ItemReplyViewAspectE(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = ItemReplyView.class.getDeclaredMethod("classGotoReply", Bundle.class).getAnnotation(ClickTrack.class);
                ajc$anno$4 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ItemReplyView.<RuntimeException>rethrow$(undeclared$);
        }
    }

    static final void classGotoReplyBody(ItemReplyView view, Bundle params, JoinPoint joinPoint) {
        view.startReplyActivity(params);
    }

    /**
     * Adds the author's company, logo, state, the creation time and the attachments to the shared
     * extras before launching ReplyActivity.
     */
    private void startReplyActivity(Bundle params) {
        params.putString("company", comment.getCustomerCompany());
        params.putString("refCustomerId", comment.getRefCustomerId());
        params.putString("reviewLogo", comment.getCustomerLogoUrl());
        params.putString("authStatus", comment.getCustomerState());
        params.putString("reviewTime", comment.getCreateTime());
        // A comment tied to a question is sent as review type "3" with that question id:
        // refBelongId "57" gives reviewType "3" and questionId "57", while "0" or an invalid value
        // keeps the comment's own type.
        if (StringUtils.isValid(comment.getRefBelongId()) && !"0".equals(comment.getRefBelongId())) {
            params.putString("reviewType", "3");
            params.putString("questionId", comment.getRefBelongId());
        } else {
            params.putString("reviewType", comment.getReviewType());
        }
        // The cast only succeeds if the list object is Serializable at run time, for example an
        // ArrayList; a null list passes through as null.
        params.putSerializable("attachments", (Serializable) comment.getAttachment_list());
        startActivityForResult(ReplyActivity.class, params, 1001);
        // The page path and the source URL are recorded right after the launch call for this
        // screen.
        AspectLibApp.setSourceLocation(currentPagePath);
        updateSourceLocation(refType, refId);
    }

    /**
     * Removes the praise by the preferId that addPraise stored from its response.
     */
    private void cancelPraise() {
        this.reviewModel.cancelPraise(comment.getPreferId(), new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The count goes down only while it is positive, so "3" becomes "2" and "0" or
                // unparsable text is left as it is.
                comment.setIsPrefer("0");
                if (NumberUtils.parseInt(comment.getUpNum(), 0) > 0) {
                    comment.setUpNum(String.valueOf(NumberUtils.parseInt(comment.getUpNum(), 0) - 1));
                }
                updatePraiseState(comment);
            }

            @Override
            public void onStatusFalse() {
                // On failure the comment is left unchanged and ToastUtils.showToastDelayed is
                // called with 800, so the icon and count stay as they were.
                ToastUtils.showToastDelayed(context.getResources().getString(R.string.cancel_praise_failed), 800);
                reviewModel.onDestroy();
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToastDelayed(context.getResources().getString(R.string.cancel_praise_failed), 800);
                reviewModel.onDestroy();
            }

            @Override
            public void onCompleted() {
                reviewModel.onDestroy();
            }
        });
    }

    private void addPraise() {
        // Sends the comment id, the type code 8 and the comment's refName; the response data,
        // turned into text by String.valueOf, becomes the preferId that a later cancel sends.
        this.reviewModel.praise(comment.getId(), 8, comment.getRefName(), new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                comment.setIsPrefer("1");
                comment.setPreferId(String.valueOf(data));
                // The count is parsed with 0 as the fallback and raised by one, so "4" becomes "5"
                // and unparsable text becomes "1".
                comment.setUpNum(String.valueOf(NumberUtils.parseInt(comment.getUpNum(), 0) + 1));
                updatePraiseState(comment);
                reviewModel.onDestroy();
            }

            @Override
            public void onStatusFalse() {
                ToastUtils.showToastDelayed(context.getResources().getString(R.string.praise_failed), 800);
                reviewModel.onDestroy();
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToastDelayed(context.getResources().getString(R.string.praise_failed), 800);
                reviewModel.onDestroy();
            }

            @Override
            public void onCompleted() {
                reviewModel.onDestroy();
            }
        });
    }

    // Jump tracking is attached to this method by name through GlobalAspect
    public void startActivityForResult(Class cls, Bundle bundle, int requestCode) {
        // A null bundle gives an intent with no extras; the cast below throws ClassCastException
        // if the holder was built with a non-Activity context.
        Intent intent = new Intent(this.context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) this.context).startActivityForResult(intent, requestCode);
    }

    /**
     * A null comment is stored and every view is left as the previous bind left it, so any later
     * tap on this row throws in handleClick.
     */
    public void bindComment(final CommentBean rmodel, String courseName) {
        this.comment = rmodel;
        if (this.comment != null) {

            // resetViews reads the review status, so it has to run after the null check and before
            // any field is filled.
            resetViews();
            this.courseName = courseName;
            this.customerId = comment.getCustomerId();
            nameView.setText(comment.getCustomerName());
            hospitalView.setText(comment.getCustomerCompany());
            ImageLoader.getInstance().loadImage(context, comment.getCustomerLogoUrl(), headerImage);
            // 父级内容
            if (!TextUtils.isEmpty(rmodel.getParentId()) && !"0".equals(rmodel.getParentId()) || StringUtils.isValid(rmodel.getParentReviewContent())) {
                // The parent quote is shown when there is a parent id other than "0" or any parent
                // content. Name and content are HTML-escaped before being wrapped in grey font, so
                // markup typed by users shows as plain text, and the colon is added only when the
                // name is valid.
                StringBuilder stringBuilder = new StringBuilder(
                        "<html><body><font color=\"#808080\">");
                stringBuilder.append(TextUtils.htmlEncode(String.valueOf(rmodel.getParentCustomerName())));
                if (StringUtils.isValid(rmodel.getParentCustomerName())) {
                    stringBuilder.append(":");
                }
                stringBuilder
                        .append(TextUtils.htmlEncode(String.valueOf(rmodel.getParentReviewContent())))
                        .append("</font>")
                        .append("</body</html>");

                parentContentView.setText(Html.fromHtml(stringBuilder.toString()));
                parentContentLayout.setVisibility(View.VISIBLE);
                parentContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With parent id "0" and a valid question id other than "0", the tap opens
                        // the question's dialog line by refId and questionId; otherwise it opens
                        // the parent review by its id. In both cases status "3" stops the launch.
                        if ("0".equals(rmodel.getParentId()) && StringUtils.isValid(rmodel.getRefBelongId()) && !"0".equals(rmodel.getRefBelongId())) {
                            Bundle params = new Bundle();
                            params.putString("refId", rmodel.getRefId());
                            params.putString("questionId", rmodel.getRefBelongId());
                            params.putInt("comePage", 1);
                            if (!comment.getReviewStatus().equals("3")) {
                                startDialogLine(params);
                            }

                        } else {
                            Bundle params = new Bundle();
                            params.putString("reviewId", comment.getParentId());
                            params.putString("refId", comment.getRefId());
                            params.putString("reviewType", comment.getReviewType());
                            params.putInt("position", comment.getPosition());
                            params.putInt("comePage", 1);
                            if (!comment.getReviewStatus().equals("3")) {
                                startDialogLine(params);
                            }
                        }

                    }
                });
                parentContentView.setVisibility(View.VISIBLE);
                scanDiscussView.setVisibility(View.VISIBLE);
            }
            // The discussion link also appears for a comment that belongs to a question even when
            // it has no parent quote.
            if (StringUtils.isValid(rmodel.getRefBelongId()) && !"0".equals(rmodel.getRefBelongId())) {
                scanDiscussView.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isValid(rmodel.getReviewContent())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(rmodel.getReviewContent());
            }
            timeView.setText(DateUtils.relativeTime(rmodel.getCreateTime()));
            updatePraiseState(rmodel);
            // A null attachment list leaves the grid hidden by resetViews, and an empty list hides
            // it; a non-empty list is shown only when the review status is not "3".
            if (rmodel.getAttachment_list() != null) {
                if (rmodel.getAttachment_list().size() == 0) {
                    imageGrid.setVisibility(View.GONE);
                } else {
                    if (!this.comment.getReviewStatus().equals("3")) {
                        imageGrid.setVisibility(View.VISIBLE);
                        List<Image> images = convertAttachments(rmodel.getAttachment_list());
                        showImages(images);
                    }
                }
            }
        }
    }

    /**
     * Recycled holders keep the last bind's texts and visibilities, so every view goes back to its
     * default here. Status "3" also hides the praise and reply bars, which matches the launch
     * methods refusing such comments.
     */
    private void resetViews() {
        parentContentView.setVisibility(View.GONE);
        verifyIcon.setVisibility(View.GONE);
        scanDiscussView.setVisibility(View.GONE);
        praiseNumView.setText("点赞");
        replyNumView.setText("回复");
        titleView.setText("");
        titleView.setVisibility(View.GONE);
        hospitalView.setText("");
        nameView.setText("");
        timeView.setText("");
        scanDiscussView.setVisibility(View.GONE);
        parentContentLayout.setVisibility(View.GONE);
        imageGrid.setVisibility(View.GONE);
        if (comment.getReviewStatus().equals("3")) {
            praiseLayout.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
        } else {
            praiseLayout.setVisibility(View.VISIBLE);
            replyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each attachment to an Image with URL, width, height and spec text; width and height are
     * parsed with StringUtils.parseIntSafe from the attachment's text fields.
     */
    private List<Image> convertAttachments(List<CommentBean.AttachmentListBean> attachment_list) {
        List<Image> images = new ArrayList<>();
        CommentBean.AttachmentListBean imageView;
        for (int i = 0; i < attachment_list.size(); i++) {
            imageView = attachment_list.get(i);
            AttachmentBean attBean = imageView.getAttachment();
            String url = attBean.getReviewAttUrl();
            int width = StringUtils.parseIntSafe(attBean.getReviewAttWidth());
            int height = StringUtils.parseIntSafe(attBean.getReviewAttHeight());
            String desc = attBean.getReviewAttSpec();
            Image image = new Image(url, width, height, desc);
            images.add(image);
        }
        return images;
    }

    /**
     * A praised comment shows the selected icon and its count, or "1" when the count is 0 or less;
     * an unpraised one shows its count or the label 点赞. For example, isPrefer "1" with upNum "0"
     * shows "1", and isPrefer "0" with upNum "0" shows 点赞. The reply count shows 回复 in the same
     * way.
     */
    private void updatePraiseState(CommentBean rmodel) {
        this.comment = rmodel;
        if (comment != null) {

            if (NumberUtils.parseInt(rmodel.getIsPrefer(), 0) == 1) {
                praiseIcon.setBackgroundResource(R.drawable.main_dis_praise_sel);
                if (NumberUtils.parseInt(rmodel.getUpNum(), 0) > 0) {
                    praiseNumView.setText(rmodel.getUpNum());
                } else {
                    praiseNumView.setText("1");
                }
            } else {
                praiseIcon.setBackgroundResource(R.drawable.main_discuss_praise);
                if (NumberUtils.parseInt(rmodel.getUpNum(), 0) > 0) {
                    praiseNumView.setText(rmodel.getUpNum());
                } else {
                    praiseNumView.setText("点赞");
                }
            }
            if (NumberUtils.parseInt(rmodel.getReviewNum(), 0) > 0) {
                replyNumView.setText(rmodel.getReviewNum());
            } else {
                replyNumView.setText("回复");
            }
        }
    }
    //=====================大图预览功能=========================

    public void showImages(final List<Image> images) {
        // Null or empty input returns at once. Each cell is a third of the screen width minus
        // 30dp, in three columns, for any image count: a 1080-pixel screen where 30dp is 90 pixels
        // gives 990 / 3 = 330-pixel cells. Each bind sets a new adapter and layout manager, and a
        // tap on a cell opens the preview at that position.
        if (images == null || images.size() == 0)
            return;
        int spanCount = 0;
        int itemWith = 0;
        int itemHeight = 0;
        final int imageSize = images.size();
        int windowsWidth = DimenUtil.getScreenWidth(context) - DimenUtil.dip2px(context, 30.0F);

        if (imageSize == 1) {
            itemWith = windowsWidth / 3;
            itemHeight = windowsWidth / 3;
            spanCount = 3;
        } else if (imageSize == 2) {
            itemWith = windowsWidth / 3;
            itemHeight = windowsWidth / 3;
            spanCount = 3;
        } else if (imageSize >= 3) {
            itemWith = windowsWidth / 3;
            itemHeight = windowsWidth / 3;
            spanCount = 3;
        }
        TerminalCaseImageGridAdapter adapter = new TerminalCaseImageGridAdapter(context, images);
        adapter.setItemSize(itemWith, itemHeight);
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        imageGrid.setItemAnimator(new DefaultItemAnimator());
        imageGrid.setLayoutManager(manager);
        // Full width with wrapped height, so the grid grows with its number of rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageGrid.setLayoutParams(params);
        imageGrid.setAdapter(adapter);
        adapter.setOnItemClickListener(new TerminalCaseImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                previewImages(images, pos);
            }
        });

    }


    /**
     * Carries over only the URL and description of each image, then opens the viewer at the tapped
     * position with the title and save button shown and FileUtil.appDirectory as the save
     * subdirectory.
     */
    private void previewImages(List<Image> images, int position) {
        List<ImageMedia> medias = new ArrayList<>();
        for (Image image : images) {
            ImageMedia media = new ImageMedia();
            media.setImageUrl(image.getUrl());
            media.setDescription(image.getDesc());
            medias.add(media);
        }
        new ImageBigShow.Builder(context).setPosition(position).setShowTitle(true).setShowSaveButton(true).setMediaList(medias).setSubDirectory(FileUtil.appDirectory).build();
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Both values must be non-null: refId "42" with refType "2" gives "/42/2", and the empty
     * default refType gives "/42/".
     */
    private void updateSourceLocation(String refType, String refId) {
        if (refType != null && refId != null) {
            String url = "/" + refId + "/" + refType;
            AspectLibApp.setSourceLocationURL(url);
        }
    }

    public void setCurrentPagePath(String path) {
        this.currentPagePath = path;
    }

    /**
     * Supplies the row's context to the authority flow that calls this callback.
     */
    @Override
    public Context getAuthorityContext() {
        return context;
    }

    /**
     * Posts a sticky ChangePlayStatusEvent with status 3 before a tip and status 2 when it is
     * cancelled; because the events are sticky, a subscriber that registers later still gets the
     * latest one.
     */
    @Override
    public void onBeforeTip(int type) {
        EventBus.getDefault().postSticky(new ChangePlayStatusEvent(3));
    }

    @Override
    public void onCancelTip(int type) {
        EventBus.getDefault().postSticky(new ChangePlayStatusEvent(2));
    }

    /**
     * Type erasure makes the cast to T unchecked, so the Throwable is thrown as it is, even a
     * checked exception. The RuntimeException return type only lets callers write throw in front
     * of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
