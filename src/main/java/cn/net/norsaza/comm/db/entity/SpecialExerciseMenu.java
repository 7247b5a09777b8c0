/*
 * Carries one row: a Long key, a user id and one text value, set by the constructor or the setters
 * with no checks.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * A user's cached special practice menu (JSON).
 */
public class SpecialExerciseMenu {

    private Long id;
    /**
     * Spelt userId, with getUserId and setUserId, where the other entities in this package use
     * userID.
     */
    private String userId;
    private String menuInfo;

    public SpecialExerciseMenu(Long id, String userId, String menuInfo) {
        this.id = id;
        this.userId = userId;
        this.menuInfo = menuInfo;
    }

    public SpecialExerciseMenu() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(String menuInfo) {
        this.menuInfo = menuInfo;
    }
}
