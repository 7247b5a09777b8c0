package cn.net.norsaza.modules.classfy.event;

/**
 * Asks the classify tab to show the page with this index.
 */
public class ChangeClassfyEvent {

    /**
     * The index is passed on as given, and nothing here checks its range.
     */
    private int page;

    public ChangeClassfyEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
