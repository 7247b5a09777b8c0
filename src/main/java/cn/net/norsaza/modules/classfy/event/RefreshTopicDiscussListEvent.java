package cn.net.norsaza.modules.classfy.event;

/**
 * Asks the question screens to reload their discussion list.
 */
public class RefreshTopicDiscussListEvent {

    /**
     * Kept as given; nothing here changes how a false value is handled.
     */
    private boolean fresh;

    public RefreshTopicDiscussListEvent(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean isFresh() {
        return fresh;
    }
}
