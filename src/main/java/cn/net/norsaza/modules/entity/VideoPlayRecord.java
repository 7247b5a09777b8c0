package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A batch of video play records to upload (JSON).
 */
public class VideoPlayRecord implements Serializable {

    /**
     * The whole batch is held as one JSON string, not as a list of records.
     */
    private String list;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
