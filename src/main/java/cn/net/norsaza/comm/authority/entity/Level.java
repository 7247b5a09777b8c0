/*
 * Ranks the three permission levels by id, 0 to 2, and looks one up by id, returning null for any
 * id outside that range.
 */
package cn.net.norsaza.comm.authority.entity;

/**
 * Function:权限等级
 *
 */

public enum Level {
    VISITOR(0), CUSTOMER(1), AUTHENTICATION(2);
    private int id;

    Level(int i) {
        this.id = i;
    }

    public int getId() {
        return id;
    }

    public static Level get(int confLevel) {
        Level result = null;
        for (Level level : Level.values()) {
            if (level.getId() == confLevel) {
                result = level;
                break;
            }
        }
        return result;
    }

    /**
     * 权限比较
     */
    public int compare(Level level) {
        // The result is positive when this level is higher, for example
        // AUTHENTICATION.compare(CUSTOMER) is 2 - 1 = 1.
        return this.id - level.id;
    }
}
