/*
 * Carries one row of data: a Long key, a user id and one text value, filled through the full
 * constructor or through the no-argument one and the setters, with no checks on any of them.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * A user's cached series practice list (JSON).
 */
public class SerizeHomeList {

    private Long id;
    private String userID;
    /**
     * Held as plain text; nothing in this class parses or validates it, so it may be null or any
     * string.
     */
    private String serizeListInfo;

    public SerizeHomeList(Long id, String userID, String serizeListInfo) {
        this.id = id;
        this.userID = userID;
        this.serizeListInfo = serizeListInfo;
    }

    public SerizeHomeList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSerizeListInfo() {
        return serizeListInfo;
    }

    public void setSerizeListInfo(String serizeListInfo) {
        this.serizeListInfo = serizeListInfo;
    }
}
