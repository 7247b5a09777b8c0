/*
 * Switches a display TextView to an editable field and shows how many characters are left.
 * watchInputLimit hides the TextView, shows and focuses the EditText, and opens the soft keyboard.
 * It switches back when the field loses focus while empty. After each change it posts the full
 * text to the handler under whatForHandler and updates a countdown. The countdown appears once the
 * remaining count drops to startDisplayLimitNum or below, and a toast marks reaching the 50, 100,
 * 500 or 1000 limit.
 */
package com.daldaro.basefeature.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.basefeature.R;

/**
 * 编辑输入框中文字个数的限制
 */
public class EditTextLimiter {

    public static void watchInputLimit(final Context context, final EditText editText, final TextView textView,
                                       final TextView tvCountNum, final int totalAllowInputNum,
                                       final int startDisplayLimitNum, final Handler handler, final int whatForHandler) {
        textView.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(editText, 1);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The views are swapped back only when the field is empty, so entered text stays
                // in the editable field.
                if (!hasFocus && editText.getText().length() == 0) {
                    editText.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputString = s.toString();
                int currentInputLength = inputString.length();
                // The message is sent on every change, including when the text becomes empty, so
                // the handler also sees cleared input.
                Message message = handler.obtainMessage();
                message.what = whatForHandler;
                message.obj = s.toString();
                handler.sendMessage(message);
                // Empty text skips the countdown update, so tvCountNum keeps its last text and
                // visibility.
                if (currentInputLength > 0) {
                    editText.setVisibility(View.VISIBLE);
                    // Example: with a limit of 100 and a threshold of 10, a length of 92 gives 8,
                    // so the counter shows "8"; a length of 85 gives 15, so the counter is hidden.
                    int numberNeedLimit = totalAllowInputNum - currentInputLength;
                    if (numberNeedLimit <= startDisplayLimitNum) {
                        tvCountNum.setVisibility(View.VISIBLE);
                        tvCountNum.setText(String.valueOf(numberNeedLimit));
                        // The toast appears only when the length exactly equals the limit. If
                        // longer text reaches this point, the counter shows a negative number and
                        // no toast appears.
                        if (currentInputLength == totalAllowInputNum) {
                            switch (totalAllowInputNum) {
                                case 50: {
                                    ToastUtils.show(context.getString(R.string.can_not_over_50));
                                }
                                break;
                                case 100: {
                                    ToastUtils.show(context.getString(R.string.can_not_over_100));
                                }
                                break;
                                case 500: {
                                    ToastUtils.show(context.getString(R.string.can_not_over_500));
                                }
                                break;
                                case 1000: {
                                    ToastUtils.show(context.getString(R.string.can_not_over_1000));
                                }
                                break;
                                // Limits other than the four listed get the countdown but no
                                // toast.
                                default:
                                    break;
                            }
                        }
                    } else {
                        tvCountNum.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
