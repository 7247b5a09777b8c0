package com.daldaro.widget.badgeview;

/**
 * Told when the user drags a badge away.
 */
public interface DragDismissDelegate {
    /**
     * Receives the view whose badge was dragged away.
     */
    void onDismiss(Badgeable badgeable);
}
