/*
 * Immutable event that holds one flag, set in the constructor and read back through isRefresh;
 * nothing else changes it.
 */
package cn.net.norsaza.modules.classfy.event;

/**
 * Asks the collected-questions list to reload.
 */
public class RefreshCollectSubjectFragmentEvent {

    private boolean refresh;

    public RefreshCollectSubjectFragmentEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
