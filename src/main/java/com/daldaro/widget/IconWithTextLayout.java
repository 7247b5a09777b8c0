/*
 * Builds a tab-bar item from an inflated icon-and-title layout and sizes the icon and title from
 * XML attributes, scaled for the screen through the autolayout helpers. A badge from
 * BGABadgeViewHelper is drawn over it. Children get AutoLinearLayout layout params and are
 * adjusted before each measure. Touch events go wholly to the badge helper, which can reach
 * LinearLayout's own handling through callSuperOnTouchEvent.
 */
package com.daldaro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.widget.badgeview.BGABadgeViewHelper;
import com.daldaro.widget.badgeview.Badgeable;
import com.daldaro.widget.badgeview.DragDismissDelegate;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 作用：TabHost导航條展示的的图文混排控件
 */
public class IconWithTextLayout extends LinearLayout implements Badgeable{
    private LinearLayout rootView;
    private ImageView ivIcon;
    private TextView tvTitle;
    private Context context;
    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);
    private String text;
    private ColorStateList textColor;
    private int textSize;
    private int imgWidth;
    private int imgHeight;
    private int marginTop;
    private BGABadgeViewHelper badgeViewHelper;

    public IconWithTextLayout(Context context) {
        // Only the attribute constructor creates badgeViewHelper and reads the tabbar attributes.
        // Here the size and margin fields stay 0, and text and color stay null.
        super(context, null);
        initView(context);
    }

    public IconWithTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        badgeViewHelper = new BGABadgeViewHelper(this, context, attrs, BGABadgeViewHelper.BadgeGravity.RightTop);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tabbar);
        text=typedArray.getString(R.styleable.tabbar_tvText);
        textColor=typedArray.getColorStateList(R.styleable.tabbar_tvColor);
        // Defaults are raw pixel values used when the attribute is absent; getDimension returns
        // pixels, truncated to int.
        textSize=(int)typedArray.getDimension(R.styleable.tabbar_tvSize,22);
        imgWidth=(int)typedArray.getDimension(R.styleable.tabbar_imgWidth,38);
        imgHeight=(int)typedArray.getDimension(R.styleable.tabbar_imgHeight,36);
        marginTop=(int)typedArray.getDimension(R.styleable.tabbar_marginTop,10);
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so rootView is this layout,
        // and the inflated children get their params from generateLayoutParams below.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_icon_text_layout, this, true);
        ivIcon = (ImageView) findViewById(R.id.iv_tab_icon);
        tvTitle = (TextView) findViewById(R.id.tv_tab_title);
        //宽高
        LayoutParams params = (LayoutParams) ivIcon.getLayoutParams();
        // Converts the design-pixel width and height into sizes for the current screen through
        // AutoUtils.
        params.width=AutoUtils.getPercentWidthSize(imgWidth);
        params.height=AutoUtils.getPercentHeightSize(imgHeight);
        ivIcon.setLayoutParams(params);
        // 颜色
        if (textColor!=null){
            tvTitle.setTextColor(textColor);
        }
        tvTitle.setText(text);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        params2.topMargin = marginTop;
        tvTitle.setLayoutParams(params2);
        // Set in pixels, the unit getDimension returned.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        AutoUtils.auto(tvTitle);
        AutoUtils.autoTextSize(rootView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            // Skipped in the layout editor. Otherwise the children's autolayout attributes are
            // turned into sizes before super measures them, so the measure uses the converted
            // values.
            autoLayoutHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning the autolayout params type lets XML children carry the attributes that
        // adjustChildren reads.
        return new AutoLinearLayout.LayoutParams(getContext(), attrs);
    }
    /** 设置图标背景 */
    public void setIcon(int resId){
        // Sets the background, while the StateListDrawable overload sets the image, so both can
        // show at once, one over the other.
        ivIcon.setBackgroundResource(resId);
    }
     /** 图标选择器 */
     public void setIcon(StateListDrawable d){
         ivIcon.setImageDrawable(d);
     }
    /*** 设置title文本 */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /*** 设置title文本 */
    public void setTitle(int resId){
        tvTitle.setText(context.getString(resId));
    }
    public TextView getTvTitle(){
        return tvTitle;
    }
    public ImageView getIvIcon(){
        return ivIcon;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return badgeViewHelper.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the badge sits on top of the icon and title.
        badgeViewHelper.drawBadge(canvas);
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setDragDismissDelegage(DragDismissDelegate delegate) {
        badgeViewHelper.setDragDismissDelegate(delegate);
    }

    public BGABadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }
}
