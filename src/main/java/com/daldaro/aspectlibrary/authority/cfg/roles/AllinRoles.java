/*
 * Role table for site 6. It holds fixed Role instances keyed by code, and visitor (code 0) is the
 * default role.
 */
package com.daldaro.aspectlibrary.authority.cfg.roles;

public class AllinRoles {
    public static Role visitor = new Role(0, "游客");
    public static Role root = new Role(1, "系统");
    public static Role organization = new Role(2, "组织");
    public static Role manufacturers = new Role(3, "厂商");
    public static Role patient = new Role(4, "患者");
    public static Role doctor = new Role(5, "普通医生");
    public static Role certifiedDoctor = new Role(6, "认证医生");
    public static Role practicingPhysician = new Role(11, "执业医师");

    /**
     * Codes 0 through 6 and code 11 map to their own roles. Any other code, such as 7 or -1, falls
     * back to doctor (code 5), not to the visitor that defaultRole gives.
     */
    public static Role getRole(int value) {
        switch (value) {
            case 0:
                return visitor;
            case 1:
                return root;
            case 2:
                return organization;
            case 3:
                return manufacturers;
            case 4:
                return patient;
            case 5:
                // 其实返回的应该是普通医生
                return doctor;
            case 6:
                return certifiedDoctor;
            case 11:
                return practicingPhysician;
            default:
                return doctor;
        }
    }

    /**
     * Used by RoleUtils when the current site id is 6.
     */
    public static Role defaultRole() {
        return visitor;
    }
}
