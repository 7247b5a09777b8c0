/*
 * Lists user roles with fixed ids 0 to 10, finds a role by id through a linear scan, and orders
 * roles by the difference of their ids. get returns null for an unknown id.
 */
package cn.net.norsaza.comm.authority.entity;

/**
 * Function:角色
 *
 */

public enum Role {
    VISITOR(0),
    SYSTEM(1),
    ORGINATION(2),
    COMPANY(3),
    ILLNESS(4),
    DOCTOR(5),
    AUTH_DOCTOR(6),
    TRAINEE(7),
    TEACHER(8),
    TRAIN_DOCTOR(9),
    STUDENT(10);
    private int id;

    Role(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Role get(int code) {
        Role result = null;
        for (Role role : Role.values()) {
            if (role.getId() == code) {
                result = role;
                break;
            }
        }
        return result;
    }

    /**
     * 角色比较
     */
    public int compare(Role role) {
        // Returns the difference of the ids, for example TRAIN_DOCTOR.compare(DOCTOR) is 9 - 5 =
        // 4, which is positive because this role's id is larger.
        return this.id - role.id;
    }
}
