/*
 * Role table for site 9. Unlike the other sites, the visitor here has code 5 and the registered
 * user has code 0.
 */
package com.daldaro.aspectlibrary.authority.cfg.roles;

public class MedplusRoles {
    public static Role visitor = new Role(5, "游客");
    public static Role registeredUser = new Role(0, "普通用户");
    public static Role medicalStaff = new Role(1, "医务人员");
    public static Role manufacturer = new Role(2, "生产厂家");
    public static Role dealer = new Role(3, "渠道/经销商");
    public static Role medicalOrganization = new Role(4, "医学组织");
    public static Role practicingPhysician = new Role(11, "执业医师");

    /**
     * Unrecognised codes, such as 6 or -1, map to registeredUser (code 0). defaultRole instead
     * gives visitor (code 5), so the two fallbacks differ.
     */
    public static Role getRole(int value) {
        switch (value) {
            case 0:
                return registeredUser;
            case 1:
                return medicalStaff;
            case 2:
                return manufacturer;
            case 3:
                return dealer;
            case 4:
                return medicalOrganization;
            case 5:
                // 游客
                return visitor;
            case 11:
                return practicingPhysician;
            default:
                return registeredUser;
        }
    }

    /**
     * Used by RoleUtils when the current site id is 9.
     */
    public static Role defaultRole() {
        return visitor;
    }
}
