/*
 * A raw ArrayList meant to hold Roles, whose lookups match by role id rather than by equals.
 */
package cn.net.norsaza.comm.authority.entity;

import java.util.ArrayList;

/**
 * Function:角色列表
 *
 */

public class RoleList<T extends Role> extends ArrayList {
    /**
     * This method erases to contains(Role), so it overloads ArrayList.contains(Object) rather than
     * overriding it. A null role matches only a null element, and for a non-null role every
     * element must be a Role.
     */
    public boolean contains(T role) {
        boolean result = false;
        Object[] array = toArray();
        int size = super.size();
        if (role != null) {
            for (int i = 0; i < size; i++) {
                if (role.getId() == ((Role) array[i]).getId()) {
                    result = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (array[i] == null) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 是否包含该角色id
     */
    public boolean containsId(int id) {
        boolean result = false;
        Object[] array = toArray();
        int size = super.size();
        // Each element is cast to Role, so a null element throws NullPointerException and a
        // non-Role element throws ClassCastException.
        for (int i = 0; i < size; i++) {
            if (id == ((Role) array[i]).getId()) {
                result = true;
                break;
            }
        }
        return result;
    }
}
