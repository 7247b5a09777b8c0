/*
 * Builds a confirm dialog from a layout that has a title, a message and two text buttons. The
 * Builder collects texts, listeners and styling, and create inflates the layout and fills the
 * views. It hides the message when none was set and hides each button whose text is null, then
 * binds the clicks. A button with a listener hands the dialog and its button constant to it, and a
 * button without one dismisses the dialog.
 */
package cn.net.norsaza.commbll.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.net.norsaza.R;

/**
 * The app's two-button confirm dialog: a title, an optional message, a negative (left) and a positive (right)
 * button. Built with {@link Builder}.
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context) {
        super(context, R.style.core_dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * Zero means unset for both resource fields, so the layout's own size and colour stay in
         * place.
         */
        private int messageTextSizeRes;
        private int messageColorRes;
        private boolean boldTitle;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The message's text size, as a dimension resource. */
        public Builder setMessageTextSize(int dimenRes) {
            this.messageTextSizeRes = dimenRes;
            return this;
        }

        /** The message's colour, as a colour resource. */
        public Builder setMessageColor(int colorRes) {
            this.messageColorRes = colorRes;
            return this;
        }

        public Builder setBoldTitle(boolean boldTitle) {
            this.boldTitle = boldTitle;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomerDialog create() {
            final CustomerDialog dialog = new CustomerDialog(context);
            // The layout is inflated with no parent, and setContentView at the end attaches it to
            // the dialog.
            View view = View.inflate(context, R.layout.core_dialog_customer, null);
            TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
            TextView messageView = (TextView) view.findViewById(R.id.tv_dialog_message);
            TextView negative = (TextView) view.findViewById(R.id.tv_dialog_negative);
            TextView positive = (TextView) view.findViewById(R.id.tv_dialog_positive);
            // The title is set even when it is null, which leaves the title view empty rather than
            // hiding it.
            titleView.setText(title);
            if (boldTitle) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Only a null message hides the view; an empty string keeps it visible.
            if (message == null) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                if (messageTextSizeRes != 0) {
                    // getDimension returns pixels, so the size is applied with the pixel unit to
                    // avoid scaling it a second time.
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(messageTextSizeRes));
                }
                if (messageColorRes != 0) {
                    messageView.setTextColor(context.getResources().getColor(messageColorRes));
                }
            }
            // Negative and positive are bound the same way and differ only in the view and in the
            // DialogInterface constant passed to the listener.
            bind(dialog, negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            bind(dialog, positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * bind hides the button when text is null, so a listener given together with null text is
         * never used.
         */
        private static void bind(final CustomerDialog dialog, TextView button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener that is set must dismiss the dialog itself if the dialog should
                    // close; only the case without a listener dismisses here.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
