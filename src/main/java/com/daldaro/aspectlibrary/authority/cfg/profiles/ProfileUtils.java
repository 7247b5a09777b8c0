/*
 * Works out which required profiles a user still lacks. A component's profile set is compared
 * against the user's set. A plain profile must match one user profile by compareTo. A
 * ProfileVariants is satisfied by any one of its elements, and when none matches it is reported as
 * all of its elements. The other methods reduce this to a yes/no completeness check or a
 * membership test.
 */
package com.daldaro.aspectlibrary.authority.cfg.profiles;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("all")
public class ProfileUtils {
    /**
     * This single instance is returned for empty results by both getLackProfiles and
     * getVariantsElements, so every caller receives the same set.
     */
    public static final Set<Profile> EMPTY_PROFILES = new HashSet<>();

    // 根据用户配置获取自己缺少的信息
    public static Set<Profile> getLackProfiles(Set<Profile> componentProfiles) {
        AbstractUserControl abstractUserControl = new AbstractUserControl();
        Set<Profile> userProfiles = abstractUserControl.getProfiles();
        return getLackProfiles(componentProfiles, userProfiles);
    }

    public static Set<Profile> getLackProfiles(Set<Profile> componentProfiles, Set<Profile> userProfiles) {
        // An empty or null requirement means nothing is lacking.
        if (ObjectsCompat.isEmptyOrNull(componentProfiles)) return EMPTY_PROFILES;
        // With no user profiles, the component set itself is returned, with any variants left
        // unexpanded and any null entries kept.
        if (ObjectsCompat.isEmptyOrNull(userProfiles)) return componentProfiles;

        HashSet<Profile> lackProfiles = new HashSet<>();

        // The label lets any match, at any nesting depth, skip straight to the next component
        // without adding it to the result.
        Enumeration<Profile> componentEnumeration = Collections.enumeration(componentProfiles);
        skipLackAdd:
        while (componentEnumeration.hasMoreElements()) {
            Profile componentProfile = componentEnumeration.nextElement();
            Enumeration<Profile> userEnumeration = Collections.enumeration(userProfiles);
            while (userEnumeration.hasMoreElements()) {
                // A null component is skipped, as long as the user set has at least one element to
                // iterate.
                if (componentProfile == null) {
                    continue skipLackAdd;
                }
                Profile userProfile = userEnumeration.nextElement();
                if (userProfile == null) {
                    continue;
                }
                // A variants entry whose element set is empty or null is treated as satisfied and
                // never reported. Otherwise, one matching element is enough.
                if (componentProfile instanceof ProfileVariants) {
                    HashSet<Profile> componentProfileVariantsElements = ((ProfileVariants) componentProfile).getProfiles();
                    if (ObjectsCompat.isEmptyOrNull(componentProfileVariantsElements)) continue skipLackAdd;
                    Enumeration<Profile> componentProfileVariantsElementsEnum = Collections.enumeration(componentProfileVariantsElements);
                    while (componentProfileVariantsElementsEnum.hasMoreElements()) {
                        Profile componentPVEElementsEnumProfile = componentProfileVariantsElementsEnum.nextElement();
                        if (componentPVEElementsEnumProfile == null) continue;
                        if (componentPVEElementsEnumProfile.compareTo(userProfile) == 0) continue skipLackAdd;
                        // 符合此逻辑才不会添加到缺少集合中
                    }
                } else {
                    if (componentProfile.compareTo(userProfile) == 0) continue skipLackAdd;
                    // 符合此逻辑才不会添加到缺少集合中
                }
            }

            // Control only reaches this point when no user profile matched. For example, with
            // components {A, Variants(B,C)}: user {C} yields {A}, and user {D} yields {A, B, C}.
            if (componentProfile instanceof ProfileVariants) {
                Set<Profile> variantsElements = getVariantsElements((ProfileVariants) componentProfile);
                if (!ObjectsCompat.isEmptyOrNull(variantsElements)) {
                    lackProfiles.addAll(variantsElements);
                }
            } else {
                lackProfiles.add(componentProfile);
            }
        }
        return lackProfiles;
    }

    /**
     * True when nothing is lacking, which includes the case where no profiles are required at all.
     */
    public static boolean isPerfectionComplete(Set<Profile> profiles) {
        return ObjectsCompat.isEmptyOrNull(getLackProfiles(profiles));
    }

    public static boolean isPerfectionComplete(Set<Profile> componentProfiles, Set<Profile> userProfiles) {
        return ObjectsCompat.isEmptyOrNull(getLackProfiles(componentProfiles, userProfiles));
    }

    /**
     * Tests whether the given profile appears in the set, using compareTo == 0 against each
     * non-null entry as it is. ProfileVariants entries are compared as a whole and not opened,
     * unlike in getLackProfiles. A null profile or an empty set gives false.
     */
    public static boolean hasLackProfile(Set<Profile> componentProfiles, Profile profile) {
        if (profile == null) {
            return false;
        }
        if (ObjectsCompat.isEmptyOrNull(componentProfiles)) {
            return false;
        }

        Iterator<Profile> iterator = componentProfiles.iterator();
        while (iterator.hasNext()) {
            Profile componentProfile = iterator.next();
            if (componentProfile == null) {
                continue;
            }
            if (componentProfile.compareTo(profile) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null argument gives the shared empty set. Otherwise the variants' own set is returned, not
     * a copy.
     */
    public static Set<Profile> getVariantsElements(ProfileVariants profileVariants) {
        return profileVariants == null ? EMPTY_PROFILES : profileVariants.getProfiles();
    }
}
