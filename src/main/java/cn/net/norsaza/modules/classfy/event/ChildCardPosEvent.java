package cn.net.norsaza.modules.classfy.event;

/**
 * Carries the sort number of the child question now shown, for the answer-card counter.
 */
public class ChildCardPosEvent {

    /**
     * Set once in the constructor. Nothing here checks its range.
     */
    private int pos;

    public ChildCardPosEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
