/*
 * Static guards that throw on null or non-positive values and return the checked value for inline
 * use, plus emptiness tests and factories that fill sets from varargs.
 */
package com.daldaro.aspectlibrary.util;

import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.entity.RoleSet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Null, emptiness and range checks plus small collection factories.
 */
public class ObjectsCompat {
    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }

        return object;
    }

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }

        return object;
    }

    /**
     * Zero also fails: 0 and -3 throw ArithmeticException, while 1 passes.
     */
    public static int requireNonNegativeNumber(int it, String message) {
        if (it <= 0) {
            throw new ArithmeticException(message);
        }

        return it;
    }

    public static boolean isEmptyOrNull(Collection<? extends Object> collection) {
        return null == collection || collection.isEmpty();
    }

    /**
     * Called with no arguments, the array is empty, so the result is true.
     */
    public static <T> boolean isEmptyOrNull(T... t) {
        return null == t || t.length == 0;
    }

    @SafeVarargs
    public static <T> Set<T> getSet(T... t) {
        Set<T> set;
        // No arguments give the shared immutable empty set. Otherwise the result is a new HashSet
        // in which duplicates collapse, so getSet(1, 1, 2) holds two elements.
        if (null == t || t.length == 0) {
            set = Collections.emptySet();
        } else {
            set = new HashSet<T>();
            Collections.addAll(set, t);
        }

        return set;
    }

    @SafeVarargs
    public static <T> HashSet<T> getHashSet(T... t) {
        HashSet<T> set;
        // Unlike getSet, both branches return a new mutable set.
        if (null == t || t.length == 0) {
            set = new HashSet<>();
        } else {
            set = new HashSet<>();
            Collections.addAll(set, t);
        }

        return set;
    }

    /**
     * 获取角色集合
     */
    @SafeVarargs
    public static <T extends Role> RoleSet<T> getRoleSet(T... t) {
        // Both branches create a new RoleSet, and elements are added through Collections.addAll.
        RoleSet<T> set;
        if (null == t || t.length == 0) {
            set = new RoleSet<>();
        } else {
            set = new RoleSet<>();
            Collections.addAll(set, t);
        }

        return set;
    }

}
