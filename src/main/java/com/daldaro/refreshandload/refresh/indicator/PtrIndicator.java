package com.daldaro.refreshandload.refresh.indicator;

/**
 * The pull position of a PtrFrameLayout (ultra-ptr's indicator), with an optional limit on how far
 * the header can be pulled down.
 */
public class PtrIndicator extends in.srain.cube.views.ptr.indicator.PtrIndicator {

    private int maxPullOffset;

    /** The furthest the content may be pulled down, in pixels; 0 for no limit. */
    public void setMaxPullOffset(int maxPullOffset) {
        this.maxPullOffset = maxPullOffset;
    }

    @Override
    protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
        // The move after resistance. The else branch leaves this scaling to the base class, e.g.
        // offsetY 30 at resistance 1.5 gives 20.
        float move = offsetY / getResistance();
        if (maxPullOffset > 0 && move > 0 && getCurrentPosY() + move > maxPullOffset) {
            // Clamps only downward moves. E.g. with limit 300, at 280 a move of 50 becomes 20 and
            // stops at 300; at or past the limit it becomes 0.
            setOffset(offsetX, Math.max(0, maxPullOffset - getCurrentPosY()));
        } else {
            super.processOnMove(currentX, currentY, offsetX, offsetY);
        }
    }
}
