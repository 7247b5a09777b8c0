/*
 * Horizontal editor container. Its constructor reads the hint, the mail auto-complete flag and the
 * input type from XML attributes, then builds either a plain EditText or a
 * MailBoxAutoCompleteTextView. The editor gets weight 1, so it fills the width left by any icons
 * that subclasses add. Subclasses customize the editor through setupEditText and react to text
 * through onTextChanged2. A TextWatcher installed in setupEditText calls that hook on every
 * change, and onSizeChanged calls it again after layout. The nested auto-complete view suggests
 * mail suffixes from a fixed list: filtering keys on the part from the @ sign, and a chosen suffix
 * replaces whatever followed the @.
 */
package com.daldaro.basefeature.modules.loginregister.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * <p>提供邮箱联想的输入框
 */
public abstract class LREditorLayout extends LinearLayout {

    protected EditText editText;
    /**
     * Read in the constructor before the EditText is created, so setupEditText can already apply
     * it.
     */
    private String hint;

    public LREditorLayout(Context context) {
        this(context, null);
    }

    public LREditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LREditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LREditorLayout, defStyleAttr, 0);
        hint = typedArray.getString(R.styleable.LREditorLayout_lre_hint);
        boolean autoCompleteEnabled = typedArray.getBoolean(R.styleable.LREditorLayout_lre_enable_mail_auto_complete, false);
        // Defaults to plain text. It is applied after setupEditText, so it replaces any type a
        // subclass set there.
        int inputType = typedArray.getInt(R.styleable.LREditorLayout_lre_inputType, InputType.TYPE_CLASS_TEXT);
        typedArray.recycle();
        // Package-visible and non-final, so a subclass in this package can restyle the container
        // before the editor is added.
        setupLayout();
        //noinspection PointlessBooleanExpression
        if (true == autoCompleteEnabled) {
            addAutoCompleteEditText();
        } else {
            addPlainEditText();
        }
        if (null != editText) {
            editText.setInputType(inputType);
        }
    }

    void setupLayout() {
        setBackground(ViewUtils.getDrawableById(getContext(), R.drawable.bg_bf_editor));
        setOrientation(HORIZONTAL);
        setPadding(AutoUtils.getPercentWidthSize(30), 0, AutoUtils.getPercentWidthSize(30), 0);
    }

    /**
     * 添加text mailbox_auto_complete
     */
    private void addAutoCompleteEditText() {
        MailBoxAutoCompleteTextView autoCompleteEditText = new MailBoxAutoCompleteTextView(getContext());
        addEditText(autoCompleteEditText);
        // Uses the id this layout received from XML, so the drop-down lines up with the whole
        // container rather than with the text alone. Without an id the value is View.NO_ID, which
        // makes the text view its own anchor.
        autoCompleteEditText.setDropDownAnchor(this.getId());
    }

    /**
     * 添加text
     */
    private void addPlainEditText() {
        EditText editText = new EditText(getContext());
        addEditText(editText);
    }

    /**
     * 设置并添加输入框
     */
    private <T extends EditText> void addEditText(T editText) {
        CommonUtils.requireNonNull(editText, "editText == null");
        this.editText = editText;
        setupEditText(this.editText);
        // Zero width with weight 1 lets the editor take all the space left after the fixed-size
        // icons.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(this.editText, layoutParams);
    }

    /**
     * @return EditText
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * @return 输入框文本
     */
    public Editable getText() {
        return editText.getText();
    }

    /**
     * @param text 输入框文本
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * @param textWatcher 输入框文本观察者
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        // Null watchers are ignored. Watchers added here run alongside the internal one that
        // drives onTextChanged2.
        if (null != textWatcher) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * @param editText can't be null
     */
    void setupEditText(EditText editText) {
        // Called from addEditText while the base constructor runs, before subclass constructors
        // have run. Overrides should therefore touch only the passed editor and base-class state.
        editText.setBackground(null);
        editText.setCursorVisible(true);
        editText.setSingleLine(true);
        ViewUtils.setCursorDrawable(R.drawable.bg_bf_cursor_blue, editText);
        editText.setTextColor(ViewUtils.getColorById(getContext(), R.color.color_000000));
        // The size is in pixels, computed by AutoUtils from the screen width.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(34));
        editText.setHintTextColor(ViewUtils.getColorById(getContext(), R.color.color_AAAAAA));
        // Without an lre_hint attribute the editor shows no hint.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards every edit to the subclass hook with the full current text, not just
                // the changed part.
                onTextChanged2(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An empty field fires no text event when it is created. Recalculating on size change,
        // which includes the first layout, sets the icons' initial visibility.
        onTextChanged2(getText());
    }

    /**
     * 文本改变回调
     * 具体实现由子类实现
     */
    void onTextChanged2(CharSequence s) {
    }

    /**
     * 自动完成的输入框
     */
    public static class MailBoxAutoCompleteTextView extends AppCompatAutoCompleteTextView {

        /**
         * Candidate suffixes. Each begins with @, so the adapter's prefix filter can match them
         * against the text from the @ onward.
         */
        private String[] emailSuffixes = {
                "@163.com",
                "@qq.com",
                "@126.com",
                "@sina.com",
                "@yahoo.com",
                "@sohu.com",
                "@hotmail.com",
                "@gmail.com",
                "@tom.com",
                "@139.com"
        };

        public MailBoxAutoCompleteTextView(Context context) {
            super(context);
            setupAutoComplete(context);
        }

        public MailBoxAutoCompleteTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setupAutoComplete(context);
        }

        public MailBoxAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setupAutoComplete(context);
        }

        /**
         * 设置自动完成适配器
         */
        private void setupAutoComplete(Context context) {
            ArrayAdapter<String> adapter = new DropDownAdapter(context, android.R.layout.simple_list_item_1, emailSuffixes);
            setAdapter(adapter);
            // When the view regains focus with text present, filtering reruns on the trimmed text
            // without waiting for another keystroke.
            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (v instanceof MailBoxAutoCompleteTextView) {
                        MailBoxAutoCompleteTextView box = (MailBoxAutoCompleteTextView) v;
                        if (hasFocus) {
                            String trimmedText = ViewUtils.getTrimmedText(box);
                            if (!TextUtils.isEmpty(trimmedText)) {
                                performFiltering(trimmedText, 0);
                            }
                        }
                    }
                }
            });
        }

        @Override
        protected void replaceText(CharSequence text) {
            String originalString = ViewUtils.getTrimmedText(this);
            int indexOfAtSign = originalString.indexOf("@");
            String typed = originalString;
            if (indexOfAtSign != -1) {
                typed = originalString.substring(0, indexOfAtSign);
            }
            super.replaceText(typed + text);
        }

        @Override
        public boolean enoughToFilter() {
            String originalString = ViewUtils.getTrimmedText(this);
            // Suggestions need an @ after at least one character: abc@ qualifies, while @abc and
            // abc do not.
            return originalString.contains("@") && originalString.indexOf("@") > 0;
        }

        private class DropDownAdapter extends ArrayAdapter<String> {

            private DropDownAdapter(Context context, int resource, String[] objects) {
                super(context, resource, objects);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is passed in; otherwise it inflates the platform
                // single-line item.
                final View result;
                if (convertView == null) {
                    result = LayoutInflater
                            .from(getContext())
                            .inflate(android.R.layout.simple_list_item_1, parent, false);
                } else {
                    result = convertView;
                }
                TextView textView = (TextView) result.findViewById(android.R.id.text1);
                String originalString = ViewUtils.getTrimmedText(MailBoxAutoCompleteTextView.this);
                int indexOfAtSign = originalString.indexOf("@");
                String typed = originalString;
                if (indexOfAtSign != -1) {
                    typed = originalString.substring(0, indexOfAtSign);
                }
                textView.setText(CommonUtils.format2("%s%s", typed, getItem(position)));
                return result;
            }
        }

        @Override
        protected void performFiltering(CharSequence text, int keyCode) {
            String filterText = text.toString();
            int indexOfAtSign = filterText.indexOf("@");
            // With no @, a name made only of letters, digits and underscores is filtered by a lone
            // @, which every suffix starts with. Anything else, such as a.b, closes the drop-down.
            if (indexOfAtSign == -1) {
                //无@符号
                if (filterText.matches("^[a-zA-Z0-9_]+$")) {
                    //合法的邮箱用户名
                    super.performFiltering("@", keyCode);
                } else {
                    //不合法的邮箱用户名
                    dismissDropDown();
                }
            } else {
                //有@符号
                filterText = filterText.substring(indexOfAtSign);
                // filterText now holds the part from the @ onward: abc@q gives @q, which matches
                // only @qq.com.
                super.performFiltering(filterText, keyCode);
            }
        }
    }
}
