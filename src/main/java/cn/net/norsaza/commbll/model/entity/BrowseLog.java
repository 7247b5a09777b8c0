package cn.net.norsaza.commbll.model.entity;

/**
 * One page visit for the browse log: the page's code, its address, when it opened, and whether it was already sent.
 */
public class BrowseLog {

    /**
     * The page's code as a string. openTime is kept in the string form it was given in.
     */
    private String browseType;
    private String browseUrl;
    private String openTime;
    private String opDesc;
    /**
     * Whether the record was already sent. Defaults to false, and only callers change it through
     * setFinish.
     */
    private boolean finish;

    public String getBrowseType() {
        return browseType;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public String getBrowseUrl() {
        return browseUrl;
    }

    public void setBrowseUrl(String browseUrl) {
        this.browseUrl = browseUrl;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
