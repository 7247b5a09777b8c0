package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A series that the course filter offers.
 */
public class FilterBean implements Serializable {

    /**
     * Read-only; both fields are null unless deserialization fills them.
     */
    private String seriesId;
    private String seriesTitle;

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }
}
