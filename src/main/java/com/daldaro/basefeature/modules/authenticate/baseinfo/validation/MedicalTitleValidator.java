package com.daldaro.basefeature.modules.authenticate.baseinfo.validation;

import android.text.TextUtils;

/**
 * Rules on the job title that the title picker returns ("code_label" entries joined by commas).
 * A medical student is exempt from the work card: credential 12 (student card) shows instead of 11.
 */
public class MedicalTitleValidator {

    /** The code of the medical-student title, who shows a student card instead of a work card. */
    private static final String MEDICAL_STUDENT_CODE = "10";

    /**
     * Null or empty gives false. Each entry's code is the text before its first '_', trimmed, or
     * the whole entry when there is none. Example: "3_x, 10_y" is exempt because " 10" trims to
     * "10".
     */
    public static boolean isExempt(String medicalTitle) {
        if (TextUtils.isEmpty(medicalTitle)) {
            return false;
        }
        for (String title : medicalTitle.split(",")) {
            int index = title.indexOf('_');
            String code = index >= 0 ? title.substring(0, index) : title;
            if (MEDICAL_STUDENT_CODE.equals(code.trim())) {
                return true;
            }
        }
        return false;
    }
}
