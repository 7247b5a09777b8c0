/*
 * Arranges children in lines along a chosen orientation and starts a new line when a child would
 * overrun the available length or when its LayoutParams set newLine. onMeasure measures every
 * visible child, computes its top-left position and stores that position in the child's
 * FlowLayout.LayoutParams through setPosition. onLayout only reads those stored positions, so it
 * depends on a preceding onMeasure with the same children. Spacing comes from the child's own
 * attributes when set, otherwise from the container's attributes. debugDraw overlays arrows for
 * the spacing and marks for forced line breaks.
 */
package com.daldaro.basefeature.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daldaro.basefeature.R;

public class FlowLayout extends ViewGroup {
    private final com.zhy.autolayout.utils.AutoLayoutHelper autoLayoutHelper = new com.zhy.autolayout.utils.AutoLayoutHelper(this);
    /**
     * Container-wide spacing in pixels, read in initAttributes. It is used for any child whose
     * LayoutParams leave the matching spacing unset.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * Any value other than LinearLayout.HORIZONTAL is handled as vertical by every orientation
     * check below.
     */
    private int orientation = LinearLayout.HORIZONTAL;
    private boolean debugDraw = false;
    private int line = 1;
    public void setLine(int line) {
        this.line = line;
    }
    public int getLine () {
        return line;
    }
    public FlowLayout(Context context) {
        super(context);
        // attrs is null here, so initAttributes falls back to its default values.
        initAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // autoLayoutHelper.adjustChildren() runs before any child is measured, but never in the layout editor.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }

        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Space left for children after padding. Children are measured against these sizes on both
        // axes.
        maxWidth =  maxWidth - getPaddingRight() - getPaddingLeft();

        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        maxHeight =  maxHeight - getPaddingBottom() - getPaddingTop();

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Mode and size along the direction in which the children are laid out
        int controlMode;
        int controlMaxLength;
        if (orientation == LinearLayout.HORIZONTAL) {
            controlMode = widthMode;
            controlMaxLength = maxWidth;
        } else {
            controlMode = heightMode;
            controlMaxLength = maxHeight;
        }

        // Per-line running state. lineLengthWithSpacing is where the next child would start on the
        // current line. prevLinePosition is the offset, across the lines, at which the current
        // line begins. lineThicknessWithSpacing is the thickest child on the line plus its cross
        // spacing. controlMaxThickness is the extent across all lines so far.
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;
        int lineLengthWithSpacing = 0;
        int prevLinePosition = 0;
        int maxLineLength = 0;
        int controlMaxThickness = 0;

        int childrenCount = getChildCount();
        for(int i = 0; i < childrenCount; ++i){
            View child = getChildAt(i);
            // GONE children are not measured or positioned and take up no space.
            if (child.getVisibility() == View.GONE){
                continue;
            }

            // EXACTLY becomes AT_MOST so a child can be smaller than the container. AT_MOST and
            // UNSPECIFIED pass through unchanged.
            int childWidthMode = widthMode == View.MeasureSpec.EXACTLY? View.MeasureSpec.AT_MOST: widthMode;
            int childHeightMode = heightMode == View.MeasureSpec.EXACTLY? View.MeasureSpec.AT_MOST: heightMode;
            child.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, childWidthMode), View.MeasureSpec.makeMeasureSpec(maxHeight, childHeightMode));

            // This cast relies on checkLayoutParams, which makes every child hold a
            // FlowLayout.LayoutParams.
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int hSpacing = getHorizontalSpacing(layoutParams);
            int vSpacing = getVerticalSpacing(layoutParams);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int childLength;
            int childThickness;
            int spacingLength;
            int spacingThickness;
            // Maps width and height onto length (along the line) and thickness (across lines), so
            // the rest of the loop works for both orientations.
            if(orientation == LinearLayout.HORIZONTAL){
                childLength = childWidth;
                childThickness = childHeight;
                spacingLength = hSpacing;
                spacingThickness = vSpacing;
            }else{
                childLength = childHeight;
                childThickness = childWidth;
                spacingLength = vSpacing;
                spacingThickness = hSpacing;
            }

            // lineLength is where this child would end if it stayed on the current line. The
            // spacing after it is added only for the next child.
            int lineLength = lineLengthWithSpacing + childLength;
            lineLengthWithSpacing = lineLength + spacingLength;

            // Wrapping example: available width 300, spacing 10, children 100 wide. The first
            // child ends at 100, the second at 210 and the third at 320, which is over 300, so the
            // third starts a new line. With an UNSPECIFIED mode only newLine can break a line.
            boolean newLine = layoutParams.newLine ||
                    (controlMode != View.MeasureSpec.UNSPECIFIED && lineLength > controlMaxLength);
            if (newLine) {
                // The new line starts past the previous line's thickness plus spacing. For a
                // newLine flag on the first child, lineThicknessWithSpacing is still 0, so no
                // empty line is added.
                prevLinePosition = prevLinePosition + lineThicknessWithSpacing;
                lineThickness = childThickness;
                lineLength = childLength;
                lineThicknessWithSpacing = childThickness + spacingThickness;
                lineLengthWithSpacing = lineLength + spacingLength;
            }
            // The thickest child decides where the next line starts.
            lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, childThickness + spacingThickness);
            lineThickness = Math.max(lineThickness, childThickness);

            int posx;
            int posy;
            if (orientation == LinearLayout.HORIZONTAL) {
                // lineLength - childLength is the child's start on its line. In the example the
                // third child gets paddingLeft + 0, and a y of paddingTop plus the first line's
                // thickness plus vertical spacing.
                posx = getPaddingLeft() + lineLength - childLength;
                posy = getPaddingTop() + prevLinePosition;
            } else {
                posx = getPaddingLeft() + prevLinePosition;
                // In vertical mode childHeight equals childLength, so this mirrors the horizontal
                // case.
                posy = getPaddingTop() + lineLength - childHeight;
            }
            layoutParams.setPosition(posx, posy);

            // Neither total includes the trailing spacing after the last child or the last line.
            maxLineLength = Math.max(maxLineLength, lineLength);
            controlMaxThickness = prevLinePosition + lineThickness;
        }
        // resolveSize limits the content size plus padding to the parent's spec.
        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int paddingVertical = getPaddingTop() + getPaddingBottom();
        // Maps length and thickness back to width and height. resolveSize then caps them by the
        // parent's spec.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(resolveSize(maxLineLength + paddingHorizontal, widthMeasureSpec), resolveSize(controlMaxThickness + paddingVertical, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(controlMaxThickness + paddingHorizontal, widthMeasureSpec), resolveSize(maxLineLength + paddingVertical, heightMeasureSpec));
        }
    }

    private int getVerticalSpacing(LayoutParams layoutParams) {
        // A child value of UNSET_VALUE (-1) falls back to the container's spacing.
        return layoutParams.hasVerticalSpacing() ? layoutParams.verticalSpacing : verticalSpacing;
    }

    private int getHorizontalSpacing(LayoutParams layoutParams) {
        return layoutParams.hasHorizontalSpacing() ? layoutParams.horizontalSpacing : horizontalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each child at the coordinates stored in onMeasure, relative to this view, at its
        // measured size. l, t, r and b are not used.
        int count = getChildCount();
        for(int i = 0; i < count; ++i){
            View child = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            child.layout(layoutParams.left, layoutParams.top, layoutParams.left + child.getMeasuredWidth(), layoutParams.top + child.getMeasuredHeight());
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }



    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Debug lines are drawn after each child, so they appear on top of it.
        boolean result = super.drawChild(canvas, child, drawingTime);
        drawDebugLines(canvas, child);
        return result;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false here makes ViewGroup convert the params through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return newLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // A copy keeps only width and height. Spacing stays unset and newLine stays false.
        return copyLayoutParams(lp);
    }

    protected LayoutParams newDefaultLayoutParams() {
        return new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams newLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams copyLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    /**
     * Holds the per-child spacing overrides and the newLine flag from XML, plus the left/top
     * position written during onMeasure and read in onLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        private static int UNSET_VALUE = -1;

        private int horizontalSpacing = UNSET_VALUE;
        private int verticalSpacing = UNSET_VALUE;
        private boolean newLine = false;
        private int left;
        private int top;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            initAttributes(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != UNSET_VALUE;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != UNSET_VALUE;
        }

        public void setPosition(int left, int top) {
            this.left = left;
            this.top = top;
        }

        private void initAttributes(Context c, AttributeSet attrs) {
            // recycle runs in finally, so the TypedArray is released even if reading throws.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, UNSET_VALUE);
                verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, UNSET_VALUE);
                newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Spacing defaults to 0 and orientation to horizontal. debugDraw is off unless it is set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            orientation = a.getInteger(R.styleable.FlowLayout_orientation, LinearLayout.HORIZONTAL);
            debugDraw = a.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Draws, for one child, an arrow of its horizontal spacing from its right edge and of its
     * vertical spacing from its bottom edge, with 4-pixel arrowheads. Child-level spacing is drawn
     * yellow and container spacing green. A red 12-pixel tick marks the leading edge of any
     * newLine child.
     */
    private void drawDebugLines(Canvas canvas, View child) {
        if (debugDraw) {
            // Paints are created on every draw call, but only when debugDraw is on.
            Paint horizontalPaint = createDebugPaint(Color.YELLOW);
            Paint verticalPaint = createDebugPaint(Color.GREEN);
            Paint newLinePaint = createDebugPaint(Color.RED);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // Draw horizontal spacing
            if (layoutParams.horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + child.getHeight() / 2f;
                canvas.drawLine(x, y, x + layoutParams.horizontalSpacing, y, horizontalPaint);
                canvas.drawLine(x + layoutParams.horizontalSpacing - 4, y - 4, x + layoutParams.horizontalSpacing, y, horizontalPaint);
                canvas.drawLine(x + layoutParams.horizontalSpacing - 4, y + 4, x + layoutParams.horizontalSpacing, y, horizontalPaint);
            } else if (horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + child.getHeight() / 2f;
                canvas.drawLine(x, y, x + horizontalSpacing, y, verticalPaint);
                canvas.drawLine(x + horizontalSpacing - 4, y - 4, x + horizontalSpacing, y, verticalPaint);
                canvas.drawLine(x + horizontalSpacing - 4, y + 4, x + horizontalSpacing, y, verticalPaint);
            }

            // Draw vertical spacing
            if (layoutParams.verticalSpacing > 0) {
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + layoutParams.verticalSpacing, horizontalPaint);
                canvas.drawLine(x - 4, y + layoutParams.verticalSpacing - 4, x, y + layoutParams.verticalSpacing, horizontalPaint);
                canvas.drawLine(x + 4, y + layoutParams.verticalSpacing - 4, x, y + layoutParams.verticalSpacing, horizontalPaint);
            } else if (verticalSpacing > 0) {
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + verticalSpacing, verticalPaint);
                canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y + verticalSpacing, verticalPaint);
                canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y + verticalSpacing, verticalPaint);
            }

            // Draw new line
            if (layoutParams.newLine) {
                if (orientation == LinearLayout.HORIZONTAL) {
                    float x = child.getLeft();
                    float y = child.getTop() + child.getHeight() / 2f;
                    canvas.drawLine(x, y - 6, x, y + 6, newLinePaint);
                } else {
                    float x = child.getLeft() + child.getWidth() / 2f;
                    float y = child.getTop();
                    canvas.drawLine(x - 6, y, x + 6, y, newLinePaint);
                }
            }
        }
    }

    /**
     * An anti-aliased 2-pixel stroke in the given color, used for every debug line.
     */
    private Paint createDebugPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2);
        return paint;
    }
}
