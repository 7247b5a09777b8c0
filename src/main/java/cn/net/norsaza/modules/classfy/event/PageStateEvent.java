package cn.net.norsaza.modules.classfy.event;

/**
 * Carries the state that the question page shows (content, loading, empty or error).
 */
public class PageStateEvent {

    private int pageState;

    public PageStateEvent(int pageState) {
        this.pageState = pageState;
    }

    public int getPageState() {
        return pageState;
    }
}
