/*
 * Draws a radar chart with one spoke per entry of data. A grey polygon outlines the spoke ends,
 * and a translucent filled polygon places its corner on each spoke at that entry's played share of
 * its total time. Each series title sits just past the end of its spoke. angle and radius are
 * shared by drawing and touch handling, so a release picks the entry whose spoke end is nearest
 * and passes it to the listener.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.DepartmentProgressListData.DepartmentProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning-progress radar of the "mine" page: one axis a joined series, the share of its time watched drawn
 * along it, the series titles at the ends. Tapping near a title chooses that series.
 */
public class RadarView extends View {

    public interface OnChooseListener {
        void onChoose(DepartmentProgress progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<DepartmentProgress> data = new ArrayList<>();
    private OnChooseListener onChooseListener;

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public void setListData(List<DepartmentProgress> data) {
        // A null list becomes an empty one, so onDraw and onTouchEvent can rely on size() and
        // isEmpty().
        this.data = data == null ? new ArrayList<DepartmentProgress>() : data;
        invalidate();
    }

    private float radius() {
        // The chart uses 70% of half the smaller side, which leaves the outer band free for the
        // titles.
        return Math.min(getWidth(), getHeight()) / 2f * 0.7f;
    }

    private double angle(int i) {
        // Spokes start straight up at -π/2 and go clockwise, since screen y points down; with 4
        // entries they point up, right, down and left.
        return -Math.PI / 2 + 2 * Math.PI * i / data.size();
    }

    private static float share(DepartmentProgress p) {
        // The share is play time over total time, capped at 1, and 0 when the total is not
        // positive; e.g. 30 of 120 gives 0.25 and 150 of 120 gives 1.
        return p.getTotalTime() > 0 ? Math.min(1f, (float) p.getPlayTime() / p.getTotalTime()) : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.size();
        if (n == 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        path.reset();
        for (int i = 0; i < n; i++) {
            float x = cx + (float) (r * Math.cos(angle(i))), y = cy + (float) (r * Math.sin(angle(i)));
            canvas.drawLine(cx, cy, x, y, paint);
            // The spoke ends are joined in order into the outline polygon, which is then closed
            // back to the first.
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        for (int i = 0; i < n; i++) {
            float s = share(data.get(i));
            float x = cx + (float) (r * s * Math.cos(angle(i))), y = cy + (float) (r * s * Math.sin(angle(i)));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.core_tab_selected));
        // Alpha is set after the colour because setColor also replaces the alpha. It is reset to
        // opaque before the titles are drawn.
        paint.setAlpha(120);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < n; i++) {
            String title = data.get(i).getSeriesTitle() == null ? "" : data.get(i).getSeriesTitle();
            // Each title sits one text size beyond its spoke end and is centred horizontally by
            // half its width.
            float x = cx + (float) ((r + paint.getTextSize()) * Math.cos(angle(i)));
            float y = cy + (float) ((r + paint.getTextSize()) * Math.sin(angle(i)));
            canvas.drawText(title, x - paint.measureText(title) / 2, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // With no data, the touch goes to the default View handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && onChooseListener != null) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
            int nearest = 0;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < data.size(); i++) {
                // Distances are compared squared, and they are measured to each spoke's outer end
                // rather than to the title position.
                double dx = event.getX() - (cx + r * Math.cos(angle(i))), dy = event.getY() - (cy + r * Math.sin(angle(i)));
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = i;
                }
            }
            onChooseListener.onChoose(data.get(nearest));
        }
        // When there is data, every event is consumed so that the release arrives here, even with
        // no listener set.
        return true;
    }
}
