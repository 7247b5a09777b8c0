/*
 * Password field that adds a toggle icon after the clear icon. The toggle switches the editor
 * between shown and masked text, and it hides while the field is empty. Construction runs in
 * order: the base layout builds and configures the EditText, the cleanable parent appends the
 * clear icon, then this class appends the toggle, so the toggle sits rightmost. The
 * passwordVisible flag holds the mode. setPasswordVisible applies the icon, input type and cursor
 * position together. addVisibilityControl applies the flag at construction, so the field starts
 * with its text shown and any input type set earlier is replaced.
 */
package com.daldaro.basefeature.modules.loginregister.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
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
 * <p>带清除按钮和输入框可见性切换按钮的输入框
 */
public class LRCleanableAndVisibilityEditorLayout extends LRCleanableEditorLayout {

    private ImageView visibilityControlView;
    /**
     * Starts true, so a new field shows its text until the toggle is clicked. It is already
     * initialized when addVisibilityControl reads it, because that call comes after super returns.
     */
    private boolean passwordVisible = true;

    public LRCleanableAndVisibilityEditorLayout(Context context) {
        this(context, null);
    }

    public LRCleanableAndVisibilityEditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRCleanableAndVisibilityEditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must follow super: the parent constructors create the EditText and the clear icon, and
        // setPasswordVisible writes to editText.
        addVisibilityControl();
        visibilityControlView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibility();
            }
        });
    }

    /**
     * 添加输入框可见性控制视图
     */
    private void addVisibilityControl() {
        visibilityControlView = new ImageView(getContext());
        visibilityControlView.setScaleType(ImageView.ScaleType.FIT_XY);
        setPasswordVisible(passwordVisible);
        // Sizes are given in AutoUtils units and scaled to the screen; FIT_XY stretches the
        // drawable to fill this box.
        LayoutParams layoutParams = new LayoutParams(AutoUtils.getPercentWidthSize(44), AutoUtils.getPercentHeightSize(32));
        layoutParams.leftMargin = AutoUtils.getPercentWidthSize(12);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(visibilityControlView, layoutParams);
    }

    /**
     * @return 输入框可见性切换按钮
     */
    public ImageView getVisibilityControlView() {
        return visibilityControlView;
    }

    /**
     * @param visible 是否可见
     */
    private void setPasswordVisible(boolean visible) {
        if (visible) {
            visibilityControlView.setImageDrawable(ViewUtils.getDrawableById(getContext(), R.drawable.ic_bf_visibility_control_visible));
            // Visible variation with TYPE_CLASS_TEXT, like the hidden branch below.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            visibilityControlView.setImageDrawable(ViewUtils.getDrawableById(getContext(), R.drawable.ic_bf_visibility_control_invisible));
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable text = editText.getText();
        // Changing the input type can move the cursor, so the selection is placed after the last
        // character and typing continues at the end.
        Selection.setSelection(text, text.length());
    }

    @Override
    void setupEditText(EditText editText) {
        super.setupEditText(editText);
        // This masked type lacks TYPE_CLASS_TEXT, but it does not last: the base constructor then
        // applies the lre_inputType attribute, and addVisibilityControl finally sets the type from
        // passwordVisible.
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 切换输入框内容的可见性
     */
    void toggleVisibility() {
        // Each click flips the flag and applies it at once, so the icon and input type stay in
        // step with it.
        passwordVisible = !passwordVisible;
        setPasswordVisible(passwordVisible);
    }

    @Override
    void onTextChanged2(CharSequence s) {
        super.onTextChanged2(s);
        // Keeps the toggle in step with the clear icon handled by super: both hide when the text
        // is empty. INVISIBLE keeps their space, so the EditText width does not jump.
        boolean visible = !TextUtils.isEmpty(s);
        visibilityControlView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
