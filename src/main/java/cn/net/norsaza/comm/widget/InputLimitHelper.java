package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Limits an input field to maxLength characters. Once no more than warnCount characters are left,
 * the hint and the count of characters left are shown. Every change is sent to the handler as a
 * message with the given what and the text as obj.
 */
public class InputLimitHelper {

    public static void limitInput(Context context, final EditText editText, final TextView hintView,
                                  final TextView surplusView, final int maxLength, final int warnCount,
                                  final Handler handler, final int what) {
        // Every call takes the focus and asks for the soft keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        // The watcher is kept in the view's tag, so a second call replaces it instead of stacking
        // a second one. Any other tag is overwritten.
        Object old = editText.getTag();
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxLength) {
                    // Deleting changes the Editable, and that runs afterTextChanged again before
                    // this call continues.
                    s.delete(maxLength, s.length());
                }
                int left = maxLength - s.length();
                // For example, with maxLength 200 and warnCount 20, the hint appears once 180
                // characters are typed.
                int visibility = left <= warnCount ? View.VISIBLE : View.GONE;
                hintView.setVisibility(visibility);
                surplusView.setVisibility(visibility);
                surplusView.setText(String.valueOf(left));
                // Sends the text as it is after trimming.
                handler.sendMessage(Message.obtain(handler, what, s.toString()));
            }
        };
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }
}
