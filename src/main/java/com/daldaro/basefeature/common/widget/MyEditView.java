/*
 * Wraps the input connection that the keyboard uses to insert text, and refuses a commit that is
 * exactly one space.
 */
package com.daldaro.basefeature.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 不可以输入空格的输入框
 */
public class MyEditView extends AppCompatEditText {

    public MyEditView(Context context) {
        super(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		/*
		 *用NoSpaceInputConnection包装EditText原来的InputConnection
		 */
        return new NoSpaceInputConnection(super.onCreateInputConnection(outAttrs), false);
    }


    /**
     * 屏蔽掉空格输入
     */
    class NoSpaceInputConnection extends InputConnectionWrapper {

        public NoSpaceInputConnection(InputConnection target, boolean mutable) {
            //调用父类的InputConnectionWrapper
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Only a commit equal to a single space is refused, and false reports that the commit
            // failed. A commit such as "a b" passes through whole, and the other InputConnection
            // methods are not filtered.
            if (text.equals(" ")) {
                return false;
            }

            return super.commitText(text, newCursorPosition);
        }

    }
}
