package cn.net.norsaza.comm.cache;

import cn.net.norsaza.modules.entity.AuthMajor;
import cn.net.norsaza.modules.entity.CountryBase;
import cn.net.norsaza.modules.entity.DepartmentBase;
import cn.net.norsaza.modules.entity.MajorBase;
import cn.net.norsaza.modules.entity.rep.EducationalBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The base-data lists (majors, countries, departments, education levels, school majors) kept for
 * the app's lifetime once fetched, so the pickers load each list only once. Each starts empty.
 */
public class CommonDataCache {
    /**
     * An empty list means the list has not been fetched yet. Nothing here clears or locks the
     * lists, so each lasts until the process ends and callers share one mutable instance.
     */
    public static ArrayList<AuthMajor> authMajorList = new ArrayList<>();
    public static List<CountryBase> countryList = new ArrayList<>();
    public static List<DepartmentBase> departmentList = new ArrayList<>();
    public static List<EducationalBase> educationalList = new ArrayList<>();
    public static List<MajorBase> schoolMajorList = new ArrayList<>();
}
