/*
 * Editor layout that appends a clear icon after the EditText. Clicking the icon empties the field,
 * and the icon shows only while the field has text. The icon is created after the base constructor
 * has added the EditText, so it sits to the right of it, and views that subclasses add come after
 * it.
 */
package com.daldaro.basefeature.modules.loginregister.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * <p>带清除按钮的输入框
 */
public class LRCleanableEditorLayout extends LREditorLayout {

    /**
     * Protected so subclasses can reach it; onTextChanged2 drives its visibility.
     */
    protected ImageView clearIcon;

    public LRCleanableEditorLayout(Context context) {
        this(context, null);
    }

    public LRCleanableEditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRCleanableEditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addClearIcon();
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText();
            }
        });
    }

    /**
     * 添加清除按钮
     */
    private void addClearIcon() {
        clearIcon = new ImageView(getContext());
        clearIcon.setImageDrawable(ViewUtils.getDrawableById(getContext(), R.drawable.ic_bf_clear));
        LayoutParams layoutParams = new LayoutParams(AutoUtils.getPercentWidthSize(38), AutoUtils.getPercentHeightSize(38));
        layoutParams.leftMargin = AutoUtils.getPercentWidthSize(30);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(clearIcon, layoutParams);
    }

    /**
     * @return 清除按钮
     */
    public ImageView getClearIcon() {
        return clearIcon;
    }

    @Override
    void setupEditText(EditText editText) {
        super.setupEditText(editText);
    }

    @Override
    void onTextChanged2(CharSequence s) {
        boolean visible = !TextUtils.isEmpty(s);
        // Uses INVISIBLE rather than GONE, so the EditText, which takes the leftover width, keeps
        // the same size whether or not the icon shows.
        getClearIcon().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 清空输入框
     */
    void clearText() {
        // Setting null empties the text. That fires the TextWatcher installed in setupEditText,
        // which hides the icon again through onTextChanged2.
        editText.setText(null);
    }
}
