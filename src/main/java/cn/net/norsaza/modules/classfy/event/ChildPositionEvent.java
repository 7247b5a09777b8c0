package cn.net.norsaza.modules.classfy.event;

/**
 * Asks the material question pager to switch to this child position.
 */
public class ChildPositionEvent {

    /**
     * Set once in the constructor. Nothing here checks whether the position exists.
     */
    private int position;

    public ChildPositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
