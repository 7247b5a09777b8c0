/*
 * Static, public, non-final lists of type maps shared through the class. Only materialTypes is
 * filled here, with four entries keyed by typeId and typeName; every other list starts empty and
 * dataTypeName starts as an empty string. Because the fields are mutable, any caller can reassign
 * or change them.
 */
package com.daldaro.basefeature.common.constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资料常量类
 */
public class MaterialTypes {
    public static List<HashMap> subjectTypes = new ArrayList<HashMap>();

    public static List<HashMap> courseTypes = new ArrayList<HashMap>();
    public static List<HashMap> chapterTypes = new ArrayList<HashMap>();
    public static List<HashMap> examTypes = new ArrayList<HashMap>();

    public static List<HashMap> partTypes = new ArrayList<HashMap>();
    public static String dataTypeName = "";


    public static List<HashMap> gradeTypes = new ArrayList<HashMap>();

    public static List<HashMap> levelTypes = new ArrayList<HashMap>();

    public static List<HashMap> materialTypes = new ArrayList<HashMap>();//资料大类（教材、指南、期刊、讲义）

    public static List<HashMap> resourceTypes = new ArrayList<HashMap>();
    // 学历
    public static List<HashMap> educationLevels = new ArrayList<HashMap>();


    static {
        // Each entry is a raw HashMap with an Integer under typeId (1 to 4) and a display name
        // under typeName.
        HashMap eduKnowWrap = new HashMap();
        eduKnowWrap.put("typeId", 1);
        eduKnowWrap.put("typeName", "教材");

        HashMap clinicalGuideWrap = new HashMap();
        clinicalGuideWrap.put("typeId", 2);
        clinicalGuideWrap.put("typeName", "指南");

        HashMap periodicalWrap = new HashMap();
        periodicalWrap.put("typeId", 3);
        periodicalWrap.put("typeName", "期刊");

        HashMap lectureWrap = new HashMap();
        lectureWrap.put("typeId", 4);
        lectureWrap.put("typeName", "讲义");

        // Added in typeId order, so list index equals typeId minus one; code that relies on
        // position depends on this order.
        materialTypes.add(eduKnowWrap);
        materialTypes.add(clinicalGuideWrap);
        materialTypes.add(periodicalWrap);
        materialTypes.add(lectureWrap);
    }
}
