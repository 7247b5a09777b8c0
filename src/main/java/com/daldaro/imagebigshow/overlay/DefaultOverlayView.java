/*
 * Inflates the overlay layout into itself and exposes its parts as public fields, so callers can
 * change texts and visibility directly. Clicks are forwarded to an OverlayListener: close, a tap
 * on the content text, and two save controls that share one handler. The page reported with each
 * click is the one last passed to setPages. create() is the entry point that sets the listener and
 * the first page together.
 */
package com.daldaro.imagebigshow.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;

import java.util.Locale;

/**
 * The layer drawn over the pictures of the big-picture viewer: a header with close button, title
 * and page indicator, a footer with the picture's text and a save action, a standalone save button,
 * and the loading / failed state of the current picture.
 */
public class DefaultOverlayView extends RelativeLayout {

    public View headerView;
    public View titleLayout;
    public TextView titleText;
    public TextView pageText;
    public View footerView;
    public TextView contentText;
    public View bottomBar;
    public View saveButton;
    public View loadStatusLayout;
    public ProgressBar loadingProgress;
    public ImageView loadFailedView;
    public TextView loadStatusText;

    /**
     * Set only by create(); an instance made with a constructor alone has no listener, so its
     * buttons do nothing.
     */
    private OverlayListener listener;
    /**
     * Zero-based page read at click time, so clicks always report the page set by the latest
     * setPages call.
     */
    private int position;

    public DefaultOverlayView(Context context) {
        this(context, null);
    }

    public DefaultOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent and attachToRoot true puts the layout's views inside
        // this RelativeLayout, which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.image_big_show_overlay, this, true);
        headerView = findViewById(R.id.overlay_header);
        titleLayout = findViewById(R.id.overlay_title_layout);
        titleText = (TextView) findViewById(R.id.overlay_title);
        pageText = (TextView) findViewById(R.id.overlay_page);
        footerView = findViewById(R.id.overlay_footer);
        contentText = (TextView) findViewById(R.id.overlay_content);
        bottomBar = findViewById(R.id.overlay_bottom_bar);
        saveButton = findViewById(R.id.overlay_save);
        loadStatusLayout = findViewById(R.id.overlay_load_status);
        loadingProgress = (ProgressBar) findViewById(R.id.overlay_loading);
        loadFailedView = (ImageView) findViewById(R.id.overlay_load_failed);
        loadStatusText = (TextView) findViewById(R.id.overlay_load_text);
        // One handler shared by the standalone save button and the bottom-bar save, so both report
        // the same current page.
        OnClickListener save = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSaveClick(DefaultOverlayView.this.position);
                }
            }
        };
        saveButton.setOnClickListener(save);
        findViewById(R.id.overlay_bottom_save).setOnClickListener(save);
        findViewById(R.id.overlay_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(DefaultOverlayView.this.position);
                }
            }
        });
    }

    public static DefaultOverlayView create(Context context, int position, int size, OverlayListener listener) {
        DefaultOverlayView view = new DefaultOverlayView(context);
        // The listener is stored before setPages, although the click handlers read it only at
        // click time.
        view.listener = listener;
        view.setPages(position, size);
        return view;
    }

    /**
     * Shows "page/size" for the zero-based position and remembers it as the current page.
     */
    public void setPages(int position, int size) {
        // Displays the position one-based, so position 0 with size 5 shows "1/5"; Locale.US keeps
        // the digits the same whatever the device locale is.
        this.position = position;
        pageText.setText(String.format(Locale.US, "%d/%d", position + 1, size));
    }

    public interface OverlayListener {
        void onCloseClick();

        void onItemClick(int position);

        void onSaveClick(int position);
    }
}
