/*
 * Carries one row: a Long key, a user id and one text value, set through the three-argument
 * constructor or through the no-argument one and its setters, none of which check their input.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * A user's cached special practice list (JSON).
 */
public class SpecialPracticeList {

    /**
     * Boxed, so an unset key is null rather than 0.
     */
    private Long id;
    private String userID;
    private String specialListInfo;

    public SpecialPracticeList(Long id, String userID, String specialListInfo) {
        this.id = id;
        this.userID = userID;
        this.specialListInfo = specialListInfo;
    }

    public SpecialPracticeList() {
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

    public String getSpecialListInfo() {
        return specialListInfo;
    }

    public void setSpecialListInfo(String specialListInfo) {
        this.specialListInfo = specialListInfo;
    }
}
