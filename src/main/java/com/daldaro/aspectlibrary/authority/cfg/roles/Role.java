package com.daldaro.aspectlibrary.authority.cfg.roles;

/**
 * A user role of a site (visitor, registered user, certified doctor, ...), known by its id.
 */
public class Role {
    private int id;
    private String name;

    public Role(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Gives id and name joined by a colon, e.g. "2:user". equals is not overridden, so two
        // Roles with the same id are distinct objects to collections.
        return id + ":" + name;
    }
}
