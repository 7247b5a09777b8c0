package cn.net.norsaza.modules.classfy.event;

/**
 * Carries the state of the question page: 0 loading, 1 content, 2 empty, 3 error.
 */
public class PageStateEvent {

    /**
     * Any int is kept as given; this class does not check that it is one of the four states.
     */
    private int pageState;

    public PageStateEvent(int pageState) {
        this.pageState = pageState;
    }

    public int getPageState() {
        return pageState;
    }
}
