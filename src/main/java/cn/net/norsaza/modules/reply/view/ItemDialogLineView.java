/*
 * Renders one entry of a discussion thread inside a RecyclerView row and handles the row's clicks.
 * An entry is shown either as an after-class question header or as a normal comment with avatar,
 * author, time, text, image grid and reply/praise counters, and connecting line segments are
 * chosen by the entry's dialog_line value. Callers build the holder with the item view and a
 * Context, then call bind for each entry; bind resets the views first so a recycled row keeps none
 * of the previous entry's state. Name and avatar clicks open the user page, reply starts
 * ReplyActivity for a result, and praise toggles through SocialPraiseApi while updating the bound
 * entity.
 */
package cn.net.norsaza.modules.reply.view;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.modules.entity.AttachmentBean;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.entity.DialogLineEntity;
import cn.net.norsaza.modules.reply.ReplyActivity;
import cn.net.norsaza.modules.reply.adapter.TerminalCaseImageGridAdapter;
import cn.net.norsaza.modules.reply.praise.SocialPraiseApi;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.DensityUtils;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.obj.Image;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractCallback;
import com.daldaro.statusbar.DimenUtil;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.imagebigshow.ImageBigShow;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for name, avatar, reply and praise views, and as the
 * InteractCallback whose getAuthorityContext returns the Context passed to the constructor.
 */
public class ItemDialogLineView extends RecyclerView.ViewHolder implements View.OnClickListener, InteractCallback {
    private ImageView avatar; //头像
    private TextView nameText; //姓名
    private TextView topLine;  //线顶段
    private TextView bottomLine; //线底段
    private TextView descriptionText; //讨论内容
    private RecyclerView grid; //Gridview
    private TextView replyCountText; //回复数
    private TextView praiseCountText; //点赞数
    private TextView hospitalText; //医院or省药学会职务
    private TextView timeText; //时间
    private ImageView vIcon; //认证
    private TextView lineTop;     //对话线顶端
    private TextView lineBottom;  //对话个线底部
    private LinearLayout allLayout , replyAllLayout, contentLayout;   //讨论整个view的外层容器
    private RelativeLayout replyLayout, praiseLayout;  //回复、点赞容器
    private ImageView praiseIcon, triangleLine; //点赞
    private LinearLayout reviewLayout;  // 普通回复根局
    private LinearLayout questionLayout;  // 课后题根局
    private TextView questionTitle;  //课后题title
    private View itemView;

    /**
     * One request helper is kept for the holder's lifetime; each praise and cancel callback path
     * calls its onDestroy after handling the response.
     */
    private SocialPraiseApi replyPresenter;
    private DialogHelper dialogHelper;

    /**
     * The entity from the latest bind; click handlers and praise callbacks read it and write
     * praise state back into it, so that state lives on in the list data after a rebind.
     */
    private DialogLineEntity dialogLine;

    private Context context;

    /**
     * When set to "2", reply and praise clicks skip the ClickTrack-annotated wrappers; null or any
     * other value falls back to the entry's reviewType.
     */
    private String source;
    private TextView deleteText;
    private String userId;


    /**
     * Receives the server result after a praise or a cancel succeeds; both success callbacks call
     * it without a null check, so it must be set before the user can praise.
     */
    ReplyListener listener;

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    public interface ReplyListener {
        void onResult(Object object);
    }

    //构建view
    public ItemDialogLineView(View itemView, Context context) {
        // itemView is stored before initViews runs, because initViews looks up every child through
        // this field.
        super(itemView);
        this.itemView = itemView;
        //初始化autolayout
        com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        this.context = context;
        // Read once at construction, so a holder built before a user change keeps the earlier id.
        this.userId = UserControl.getInstance().getUserId();
        this.replyPresenter = new SocialPraiseApi();
        this.dialogHelper =  new DialogHelper(context);
        initViews();
    }

    //查找控件
    public void initViews() {
        // Only name, avatar, reply and praise views get click listeners here; the image grid gets
        // its item listener later in showImages.
        reviewLayout = (LinearLayout) itemView.findViewById(R.id.ll_review);
        questionLayout = (LinearLayout) itemView.findViewById(R.id.ll_question);
        questionTitle = (TextView)itemView.findViewById(R.id.tv_questiontitle);
        avatar = (ImageView) itemView.findViewById(R.id.iv_replyheader);
        avatar.setOnClickListener(this);  //头像点击事件
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        nameText.setOnClickListener(this);   //姓名点击事件
        hospitalText = (TextView) itemView.findViewById(R.id.tv_hospital);
        vIcon = (ImageView) itemView.findViewById(R.id.iv_v);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        topLine = (TextView) itemView.findViewById(R.id.tv_topline);
        bottomLine = (TextView) itemView.findViewById(R.id.tv_bottomline);
        descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
        grid = (RecyclerView) itemView.findViewById(R.id.gridView);
        allLayout = (LinearLayout) itemView.findViewById(R.id.ll_all);

        replyAllLayout = (LinearLayout)itemView.findViewById(R.id.ll_replyfourall);

        lineTop = (TextView) itemView.findViewById(R.id.tv_linetop);
        lineBottom = (TextView) itemView.findViewById(R.id.tv_linebottom);
        replyCountText = (TextView) itemView.findViewById(R.id.tv_replyfour);
        praiseIcon = (ImageView) itemView.findViewById(R.id.iv_up);
        praiseCountText = (TextView) itemView.findViewById(R.id.tv_praisefour);
        replyLayout = (RelativeLayout) itemView.findViewById(R.id.ll_replyfour);
        praiseLayout = (RelativeLayout) itemView.findViewById(R.id.ll_praisefour);
        deleteText = (TextView)itemView.findViewById(R.id.tv_delete);
        contentLayout = (LinearLayout)itemView.findViewById(R.id.ll_content);

        replyLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        triangleLine = (ImageView)itemView.findViewById(R.id.iv_triangleline);
    }


    //view重置
    public void resetViews() {
        // Sets the state bind expects before applying an entry: normal-review layout, empty texts,
        // hidden badge and counters, line segments hidden or invisible, and no deleted notice.
        reviewLayout.setVisibility(View.VISIBLE);
        questionLayout.setVisibility(View.GONE);
        questionTitle.setText("");
        descriptionText.setText("");

        hospitalText.setText("");
        nameText.setText("");
        timeText.setText("");
        vIcon.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);

        // INVISIBLE keeps these segments' space in the layout, while GONE elsewhere removes the
        // view entirely.
        topLine.setVisibility(View.INVISIBLE);
        replyAllLayout.setVisibility(View.GONE);
        bottomLine.setVisibility(View.INVISIBLE);
        lineBottom.setVisibility(View.GONE);
        lineTop.setVisibility(View.GONE);
        triangleLine.setVisibility(View.GONE);


        // Zero margins on the outer container, with no later step in this class setting them
        // otherwise.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.setMargins(0,0,0,0);
        allLayout.setLayoutParams(lineParams);

        contentLayout.setVisibility(View.VISIBLE);
        deleteText.setVisibility(View.GONE);

        // lineTop goes back to a 2 px high, full-width line with no left indent, since dialog_line
        // cases 0 and 5 indent it by 50 dp and a recycled row would otherwise keep that indent.
        LinearLayout.LayoutParams topLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2);
        topLineParams.leftMargin = 0;
        lineTop.setLayoutParams(topLineParams);
    }


    /**
     * 已被删除的状态
     */
    private void showDeletedState() {
        // Hides the text and counter row and shows the deleted notice; avatar, name and line
        // segments set earlier in bind stay as they are.
        contentLayout.setVisibility(View.GONE);
        replyAllLayout.setVisibility(View.GONE);
        deleteText.setVisibility(View.VISIBLE);
    }


    /**
     * 刷新点赞和回复数
     */
    private void refreshCounts() {
        // If the current user has praised (preferIsValid 1) but upNum is 0, "1" is shown so the
        // user's own praise counts; for example upNum 5 shows "5", and upNum 0 without a praise
        // shows the praise label.
        if (dialogLine.getPreferIsValid() == 1) {
            praiseIcon.setBackgroundResource(R.drawable.discuss_praise_sel);
            if (dialogLine.getUpNum() > 0) {
                praiseCountText.setText(String.valueOf(dialogLine.getUpNum()));
            } else {
                praiseCountText.setText("1");
            }
        } else {
            praiseIcon.setBackgroundResource(R.drawable.discuss_praise);
            if (dialogLine.getUpNum() > 0) {
                praiseCountText.setText(String.valueOf(dialogLine.getUpNum()));
            } else {
                praiseCountText.setText(context.getString(R.string.review_praise));
            }
        }

        //回复数量
        if (dialogLine.getReviewNum() > 0) {
            replyCountText.setText(String.valueOf(dialogLine.getReviewNum()));
        } else {
            replyCountText.setText(context.getString(R.string.review_reply));
        }
    }


    /**
     * 初始化对话线数据
     */
    public void bind(final DialogLineEntity dialogLine) {

        // The entity is stored even when null, but then no view is touched and the row keeps
        // whatever it showed before.
        this.dialogLine = dialogLine;
        if (dialogLine != null) {
            // Reset must come first, because each branch below only turns on what it needs and
            // relies on the defaults for the rest.
            resetViews();
            if (dialogLine.isQuestion()) {   //课后题
                questionLayout.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.GONE);
                // Question rows show only the prefixed title, the lower line segment and the
                // counters; avatar, name, text and images are not filled in.
                questionTitle.setText(String.valueOf("【课后题】" + dialogLine.getBelongTitle()));
                lineTop.setVisibility(View.INVISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
                replyAllLayout.setVisibility(View.VISIBLE);
                refreshCounts(); //刷新点赞和回复数

            } else {   //普通回复
                reviewLayout.setVisibility(View.VISIBLE);
                questionLayout.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(context,dialogLine.getCustomerLogoUrl(), avatar);
                //认证图标
                if ("1".equals(dialogLine.getCustomerState()) || "2".equals(dialogLine.getCustomerState())) {
                    vIcon.setVisibility(View.VISIBLE);      //显示v
                }
                hospitalText.setText(dialogLine.getCustomerCompany());

                nameText.setText(dialogLine.getCustomerName());

                timeText.setText(DateUtils.relativeTimeShort(dialogLine.getCreateTime()));

                // Fresh 2 px high params, so cases that indent lineTop don't change an instance
                // shared with another view.
                LinearLayout.LayoutParams topLineParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 2);

                // dialog_line gives the entry's place in the thread and picks which line segments
                // and counters show; unknown values keep the reset state, with counters hidden and
                // no line segments visible.
                switch (dialogLine.getDialog_line()) {
                    case 0:                            //提问
                        topLine.setVisibility(View.VISIBLE);
                        bottomLine.setVisibility(View.VISIBLE);
                        lineTop.setVisibility(View.VISIBLE);        //线条
                        topLineParams.leftMargin = DensityUtils.dpToPx(context,50.0F);
                        lineTop.setLayoutParams(topLineParams);
                        break;
                    case 1:                               //中间
                        topLine.setVisibility(View.VISIBLE);
                        lineTop.setVisibility(View.VISIBLE);      //线条、
                        topLineParams.leftMargin = 0 ;
                        lineTop.setLayoutParams(topLineParams);

                        lineBottom.setVisibility(View.VISIBLE);   //线条，下半部分
                        replyAllLayout.setVisibility(View.VISIBLE);  //回复、点赞显示
                        break;
                    case 2:                                //底部
                        bottomLine.setVisibility(View.VISIBLE);
                        lineTop.setVisibility(View.INVISIBLE);
                        break;
                    case 3:                            //课后题结束之后第一个评论
                        lineTop.setVisibility(View.INVISIBLE);
                        lineBottom.setVisibility(View.VISIBLE);
                        replyAllLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:    //课后题评论
                        triangleLine.setVisibility(View.VISIBLE);
                        break;
                    case 5:        //顶部
                        lineTop.setVisibility(View.VISIBLE);
                        topLineParams.leftMargin = DensityUtils.dpToPx(context,50.0F);
                        lineTop.setLayoutParams(topLineParams);
                        break;
                    default:
                        break;
                }

                // A review status of 3 marks a deleted entry: the line layout from the switch
                // stays, but text, images and counters are replaced by the deleted notice.
                if (dialogLine.getReviewStatus() == 3) { //已被删除
                    showDeletedState();
                } else {
                    //刷新点赞回复数
                    refreshCounts();

                    //回复内容
                    if (StringUtils.isValid(dialogLine.getReviewContent())) {
                        descriptionText.setVisibility(View.VISIBLE);
                    }
                    // Any parentId other than 0 marks a reply to another comment, shown with a
                    // grey "回复name: " prefix; names and content are HTML-escaped before
                    // Html.fromHtml, so markup in user text is shown literally.
                    if (!TextUtils.isEmpty("" + dialogLine.getParentId()) && !"0".equals("" + dialogLine.getParentId())) {//二级评论或者三级评论
                        StringBuilder html = new StringBuilder();
                        html.append(" <html><body>");
                        html.append("<font color=\"#808080\">");
                        html.append("回复").append(TextUtils.htmlEncode(String.valueOf(dialogLine.getParentCustomerName()))).append(": ");
                        html.append("</font>").append(TextUtils.htmlEncode(String.valueOf(dialogLine.getReviewContent()))).append("</body></html>");
                        descriptionText.setText(Html.fromHtml(html.toString()));
                    } else {  //一级评论
                        descriptionText.setText(dialogLine.getReviewContent());
                    }
                    //图片附件
                    if (dialogLine.getAttachment_list() == null || dialogLine.getAttachment_list().size() == 0) {  //没有图片
                        grid.setVisibility(View.GONE);
                    } else {                  //有图片
                        grid.setVisibility(View.VISIBLE);
                        List<Image> images = new ArrayList<>();
                        if (dialogLine.getAttachment_list() != null) {
                            int attSize = dialogLine.getAttachment_list().size();
                            for (int i = 0; i < attSize; i++) {
                                CommentBean.AttachmentListBean attachmentListBean = dialogLine.getAttachment_list().get(i);
                                AttachmentBean attachmentBean = attachmentListBean.getAttachment();
                                // Attachment wrappers with no inner attachment are skipped, so the
                                // image list can be shorter than the attachment list.
                                if (attachmentBean != null) {
                                    // An empty width or height is read as 0, and a non-numeric
                                    // value makes Integer.parseInt throw NumberFormatException out
                                    // of bind.
                                    images.add(new Image(attachmentBean.getReviewAttUrl(),
                                            Integer.parseInt(StringUtils.isEmpty(attachmentBean.getReviewAttWidth()) ? "0" : attachmentBean.getReviewAttWidth()),
                                            Integer.parseInt(StringUtils.isEmpty(attachmentBean.getReviewAttHeight()) ? "0" : attachmentBean.getReviewAttHeight()),
                                            ""));
                                }
                            }
                        }
                        showImages(images);
                    }
                }
            }

        }
    }


    @Override
    public void onClick(View view) {
        // Routes by view id; this holder only registers itself on the name, avatar, reply and
        // praise views.
        switch (view.getId()) {

            case R.id.tv_name:
                openCustomerCard();
                break;
            case R.id.iv_replyheader:
                openHeaderCard();
                break;
            case R.id.ll_replyfour:
                // reviewType is joined with "" before comparing, so the "2" check works whatever
                // type the getter returns; both branches end in startReply.
                if ((source != null && source.equals("2"))  || ("" + dialogLine.getReviewType()).equals("2")) {
                    reply();
                } else {
                    classReply();
                }
                break;

            case R.id.ll_praisefour:
                if ((source != null && source.equals("2")) || ("" + dialogLine.getReviewType()).equals("2")) {
                    praise(); // 课后题
                } else {
                    classDoPraise();
                }
                break;

        }

    }

    /**
     * Same effect as praise; the annotation marks this path for click tracking.
     */
    @ClickTrack(ao = 15)
    private void classDoPraise() {
        praise();
    }

    /**
     * Same effect as reply, reached only when neither source nor reviewType is "2".
     */
    @ClickTrack(ao = 15)
    private void classReply() {
        reply();
    }


    /**
     * Question rows praise the question itself through refBelongId with type 4, and Long.valueOf
     * throws if that id is not numeric; normal comments send their own id with type 8.
     */
    private void praise() {
        if (dialogLine.isQuestion()) {
            //课后题，需要传课后题id
            updatePraise(Long.valueOf(dialogLine.getRefBelongId()), 4);
        } else {
            //普通评论
            updatePraise(dialogLine.getId(), 8);
        }
    }

    /**
     * Name and avatar clicks both lead to the same user page.
     */
    private void openCustomerCard() {
        openCustomerDetail();
    }

    private void openHeaderCard() {
        openCustomerDetail();
    }

    /**
     * Branches on the stored praise state: a praised entry is cancelled by preferId, and the given
     * id and type are used only when praising.
     */
    private void updatePraise(long id, final int type) {
        if (dialogLine.getPreferIsValid() == 1) {   //已经 点过赞
            replyPresenter.cancelPraise(String.valueOf(dialogLine.getPreferId()), new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The icon and counts change only after the server confirms the cancel, and on
                    // failure the selected icon is set again.
                    praiseIcon.setBackgroundResource(R.drawable.discuss_praise);
                    dialogLine.setPreferIsValid(0);
                    listener.onResult(o);
                    // The shown count is upNum less the user's praise: with upNum 3 it shows 2
                    // after cancelling, and with upNum 1 or less it falls back to the label. upNum
                    // then drops by the same one.
                    if (dialogLine.getUpNum() > 1) {
                        praiseCountText.setText(String.valueOf(dialogLine.getUpNum() - 1));
                    } else {
                        praiseCountText.setText(context.getResources().getString(R.string.review_praise));
                    }
                    dialogLine.setUpNum(dialogLine.getUpNum() - 1);
                    replyPresenter.onDestroy();
                }

                @Override
                public void onStatusFalse() {
                    ToastUtils.showToastDelayed(context.getResources().getString(R.string.cancel_praise_failed), 800);
                    praiseIcon.setBackgroundResource(R.drawable.discuss_praise_sel);
                    replyPresenter.onDestroy();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToastDelayed(context.getResources().getString(R.string.cancel_praise_failed), 800);
                    praiseIcon.setBackgroundResource(R.drawable.discuss_praise_sel);
                    replyPresenter.onDestroy();
                }

                @Override
                public void onCompleted() {
                    replyPresenter.onDestroy();
                }
            });

        } else {  //未点赞
            // The selected icon and animation are shown before the request completes, and either
            // failure callback sets the unselected icon back.
            praiseIcon.setBackgroundResource(R.drawable.discuss_praise_sel);
            replyPresenter.playPraiseAnimation(praiseIcon);       //点赞动画
            replyPresenter.praise(String.valueOf(id), type, dialogLine.getRefName(), new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    dialogLine.setPreferIsValid(1);
                    // The server result is kept as preferId, which a later cancel sends to
                    // identify this praise.
                    dialogLine.setPreferId(String.valueOf(o));
                    // upNum takes the user's praise, so a cancel or a rebind counts from it.
                    dialogLine.setUpNum(dialogLine.getUpNum() + 1);
                    // The count shows the new upNum: with upNum 0 a successful praise shows "1".
                    praiseCountText.setText(String.valueOf(dialogLine.getUpNum()));
                    replyPresenter.onDestroy();
                    listener.onResult(o);
                }

                @Override
                public void onStatusFalse() {
                    ToastUtils.showToastDelayed(context.getResources().getString(R.string.praise_failed), 800);
                    praiseIcon.setBackgroundResource(R.drawable.discuss_praise);
                    replyPresenter.onDestroy();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToastDelayed(context.getResources().getString(R.string.praise_failed), 800);
                    praiseIcon.setBackgroundResource(R.drawable.discuss_praise);
                    replyPresenter.onDestroy();
                }

                @Override
                public void onCompleted() {
                    replyPresenter.onDestroy();
                }
            });
        }


    }

    /**
     * Public entry to the reply screen, used by onClick and open to outside callers.
     */
    public void reply() {
        startReply();
    }


    /**
     * Copies only the author fields into a new CommentBean, which is all the user page is given.
     */
    private void openCustomerDetail() {
        CommentBean customerBean = new CommentBean();
        customerBean.setCustomerId("" + dialogLine.getCustomerId());
        customerBean.setCustomerName(dialogLine.getCustomerName());
        customerBean.setCustomerLogoUrl(dialogLine.getCustomerLogoUrl());
        customerBean.setCustomerCompany(dialogLine.getCustomerCompany());
        customerBean.setCustomerState(dialogLine.getCustomerState());
        UIHelper.openUserPage(this.context, customerBean);
    }

    /**
     * A refBelongId that is valid and not "0" makes this a question reply with a fixed reviewType
     * of "3" and the question id and module name; otherwise the entry's own reviewType is passed.
     */
    @ClickTrack(actionId = "70", desc = "对话线回复呼出讨论")
    private void startReply(){
        //跳转回复
        Bundle bundle = new Bundle();
        if (StringUtils.isValid(dialogLine.getRefBelongId()) && !"0".equals(dialogLine.getRefBelongId())) { //课后题
            bundle.putString("reviewType", "3");//课后题回复固定
            bundle.putString("questionId", dialogLine.getRefBelongId());//课后题回复需上传课后题id
            bundle.putString("resourceName", dialogLine.getRefName());//课后题回复需上传课后题所属模块名称
        } else {
            bundle.putString("reviewType", "" + dialogLine.getReviewType());
        }
        // Numeric ids are joined with "" so the bundle always holds strings.
        bundle.putString("reviewId", "" + dialogLine.getId());
        bundle.putString("refId", "" + dialogLine.getRefId());
        bundle.putString("reviewContent", dialogLine.getReviewContent());
        bundle.putString("customerTrueName", dialogLine.getCustomerName());
        bundle.putString("reviewTime", dialogLine.getCreateTime());
        bundle.putString("company", dialogLine.getCustomerCompany());
        bundle.putString("authStatus", dialogLine.getCustomerState());
        bundle.putString("reviewLogo", dialogLine.getCustomerLogoUrl());
        // The attachment list is cast to Serializable, so its concrete list must be serializable
        // or the cast throws; a null list passes as null.
        bundle.putSerializable("attachments", (Serializable) dialogLine.getAttachment_list());

        // The Context is cast to Activity to start ReplyActivity with request code 1001, so the
        // holder must be built with an Activity context and the result arrives in that Activity.
        Intent intent = new Intent(context, ReplyActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /**
     * 显示gridview图片
     */
    private void showImages(final List<Image> images) {
        // Nothing happens for an empty list, so the grid keeps whatever adapter it had before.
        if (images == null || images.size() == 0) {
            return;
        }

        int count = images.size();
        int spanCount = 0;
        int itemW = 0;
        int itemH = 0;
        // The usable width is the screen width less 30 dp.
        int screenWidth = DimenUtil.getScreenWidth(context) - DimenUtil.dpToPx(context, 30.0F);

        // Both branches give three columns of square cells of (width − 52 dp) / 3; with a 1080 px
        // screen at density 3, 990 px − 156 px = 834 px, so each cell is 278 px.
        if (count == 1) {
            // 单张图片（三列宽度）
            spanCount = 3;
            itemW = (screenWidth - DensityUtils.dpToPx(context,52.0F)) / 3;
            itemH = itemW;
        } else if (count >= 2) {
            // 多张图片（三列均分）
            spanCount = 3;
            itemW = (screenWidth - DensityUtils.dpToPx(context,52.0F)) / 3;
            itemH = itemW;
        }
        // A new adapter and layout manager are built on every bind that has images, so the grid
        // never shows a previous entry's adapter.
        TerminalCaseImageGridAdapter adapter = new TerminalCaseImageGridAdapter(context, images);
        adapter.setItemSize(itemH, itemW);
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        grid.setItemAnimator(new DefaultItemAnimator());
        grid.setLayoutManager(layoutManager);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This top margin is 30 raw pixels, not converted from dp.
        lineParams.setMargins(0,30,0,0);
        grid.setLayoutParams(lineParams);
        grid.setAdapter(adapter);

        // The click passes the full image list and the tapped position, so the viewer opens on
        // that image and can page through all of them.
        adapter.setOnItemClickListener(new TerminalCaseImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImages(images, position);
            }
        });
    }

    /**
     * Each Image becomes an ImageMedia carrying only its URL and description; the description is
     * always empty for images built in bind.
     */
    private void previewImages(List<Image> images, int currentPosition) {
        List<ImageMedia> medias = new ArrayList<>();
        for (Image image : images) {
            ImageMedia media = new ImageMedia();
            media.setImageUrl(image.getUrl());
            media.setDescription(image.getDesc());
            medias.add(media);
        }

        // Opens the full-screen viewer at the tapped image with a title and a save button, saving
        // into the app's file directory.
        new ImageBigShow.Builder(context)
                .setPosition(currentPosition)
                .setShowTitle(true)
                .setShowSaveButton(true)
                .setMediaList(medias)
                .setSubDirectory(FileUtil.appDirectory)
                .build();
    }

    /**
     * Both tip callbacks of InteractCallback are left empty, so those events do nothing in this
     * row.
     */
    @Override
    public void onBeforeTip(int reqCode) {

    }

    @Override
    public void onCancelTip(int reqCode) {

    }

    /**
     * Marked for field tracking under the name "classpath"; this class only writes it, through
     * setCurrentPagePath.
     */
    @FieldTrack(fieldName = "classpath")
    private String currentPagePath;
    @Override
    public Context getAuthorityContext() {
        return context;
    }
    public void setCurrentPagePath(String currentPagePath){
        this.currentPagePath = currentPagePath;
    }

    /**
     * Must be set before a click to take effect, because onClick reads source at the time of the
     * click.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
