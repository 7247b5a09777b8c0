/*
 * A Profile that stands for a group of alternative profiles. The lacking-profile check in
 * ProfileUtils counts the group as met when the user holds any one element, and lists every
 * element when none is held. One factory derives the id and name from the elements; the other
 * takes both from the caller.
 */
package com.daldaro.aspectlibrary.authority.cfg.profiles;

import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.HashSet;
import java.util.UUID;

/**
 * 数据来自规范集及元素
 */
@SuppressWarnings("all")
public class ProfileVariants extends Profile {
    /**
     * Throws IllegalArgumentException for a null or empty set. For example, elements named X and Y
     * give the name "X || Y", in the set's iteration order.
     */
    public static ProfileVariants get(HashSet<Profile> profiles) {
        Profile[] profilesArray = toArray(profiles);
        return new ProfileVariants(id(), name(profilesArray), profiles);
    }

    /**
     * Takes the caller's id and name unchecked; the set may even be null or empty.
     */
    public static ProfileVariants get(int id, String name, HashSet<Profile> profiles) {
        return new ProfileVariants(id, name, profiles);
    }

    private ProfileVariants(int id, String name, HashSet<Profile> profiles) {
        super(id, name);
        // The set is kept by reference, so later changes to it change this group's elements.
        this.profiles = profiles;
    }

    private final HashSet<Profile> profiles;

    public HashSet<Profile> getProfiles() {
        return profiles;
    }

    private static Profile[] toArray(HashSet<Profile> compScope) {
        if (ObjectsCompat.isEmptyOrNull(compScope)) {
            throw new IllegalArgumentException("profiles is not empty or null");
        }
        return compScope.toArray(new Profile[compScope.size()]);
    }

    /**
     * The id comes from the hashCode of a random UUID, so it differs between runs and is not
     * guaranteed unique.
     */
    private static int id() {
        return UUID.randomUUID().hashCode();
    }

    /**
     * The "_NULL_NAME_" branch is not reached from get, because toArray already rejects empty
     * input. A null element would throw when getName is called on it.
     */
    private static String name(Profile... compScope) {
        String name;
        if (ObjectsCompat.isEmptyOrNull(compScope)) {
            name = "_NULL_NAME_";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < compScope.length; i++) {
                Profile profile = compScope[i];
                sb.append(profile.getName());
                if (i != compScope.length - 1) {
                    sb.append(" || ");
                }
            }
            name = sb.toString();
        }
        return name;
    }
}
