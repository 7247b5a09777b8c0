package cn.net.norsaza.modules.classfy.event;

/**
 * Carries the position of the child question now shown.
 */
public class ChildPosCollectEvent {

    /**
     * Set once in the constructor. Nothing here checks its range.
     */
    private int childPos;

    public ChildPosCollectEvent(int childPos) {
        this.childPos = childPos;
    }

    public int getChildPos() {
        return childPos;
    }
}
