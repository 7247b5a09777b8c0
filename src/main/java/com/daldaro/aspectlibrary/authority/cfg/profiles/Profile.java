package com.daldaro.aspectlibrary.authority.cfg.profiles;

/**
 * One piece of profile data a user may have filled in (name, hospital, title, ...); profiles are
 * compared by id.
 */
public class Profile implements Comparable<Profile> {
    private int id;
    private String name;

    public Profile(int id, String name) {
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
    public int compareTo(Profile other) {
        // A null argument ranks this profile after it, so ascending order puts nulls first.
        return other == null ? 1 : Integer.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts: two profiles with the same id and different names are equal and
        // collide as set keys.
        return o instanceof Profile && ((Profile) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
