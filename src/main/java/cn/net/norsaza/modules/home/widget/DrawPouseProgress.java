package cn.net.norsaza.modules.home.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round progress of a paused download: the ring is drawn in grey and stays at the percentage reached.
 */
public class DrawPouseProgress extends DrawDownProgress {

    public DrawPouseProgress(Context context) {
        this(context, null);
    }

    public DrawPouseProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the fill colour changes; the size, the track and the drawing all come from
        // DrawDownProgress.
        setProgressColor(0xFF9E9E9E);
    }
}
