package com.daldaro.aspectlibrary.authority.cfg.profiles;

/**
 * The profile items of a doctor's account that the perfection check looks at.
 */
public class AllinProfiles {
    /**
     * Profiles are equal, hashed and sorted by these ids, 1 to 6; the names play no part in that.
     */
    public static final Profile name = new Profile(1, "姓名");
    public static final Profile hospital = new Profile(2, "医院");
    public static final Profile medicalTitle = new Profile(3, "职称");
    public static final Profile profession = new Profile(4, "专业");
    public static final Profile school = new Profile(5, "学校");
    public static final Profile clinicalTime = new Profile(6, "从业时间");
}
