package cn.net.norsaza.modules.classfy.event;

/**
 * Tells whether the child question now shown is the last one.
 */
public class IsLastChildEvent {

    /**
     * Set once in the constructor. There is no setter.
     */
    private boolean last;

    public IsLastChildEvent(boolean last) {
        this.last = last;
    }

    public boolean isLast() {
        return last;
    }
}
