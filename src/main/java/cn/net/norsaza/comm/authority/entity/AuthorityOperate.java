/*
 * Maps each guarded operation to a numeric code, the lowest Level allowed to perform it, the Roles
 * tied to it, and an info list that starts as null for every constant. The static helpers find a
 * constant by scanning values() in declaration order and stop at the first code match, so where a
 * code repeats only the earlier constant is reached. The setters change fields on the shared enum
 * constants, so any update made through setPriv, setLevel or addRoles is seen by every later
 * reader in the process.
 */
package cn.net.norsaza.comm.authority.entity;

import java.util.Arrays;
import java.util.List;

/**
 * Function:所有权限操作汇总
 *
 */

public enum AuthorityOperate {
    share(8, Level.AUTHENTICATION, Arrays.asList(Role.TRAIN_DOCTOR, Role.TEACHER), null),

    system_message(9, Level.VISITOR, Arrays.asList(Role.DOCTOR), null),

    exercise_message(10, Level.CUSTOMER, Arrays.asList(Role.DOCTOR), null),

    collect(11, Level.CUSTOMER, Arrays.asList(Role.DOCTOR), null),

    question_bank(12, Level.CUSTOMER, Arrays.asList(Role.DOCTOR), null),

    join_series_course(13, Level.CUSTOMER, Arrays.asList(Role.DOCTOR), null),

    exercise_comment(14, Level.CUSTOMER, Arrays.asList(Role.DOCTOR), null),

    course_comment(15, Level.AUTHENTICATION, Arrays.asList(Role.DOCTOR), null),

    study_series_course(16, Level.AUTHENTICATION, Arrays.asList(Role.DOCTOR), null),

    download(17, Level.AUTHENTICATION, Arrays.asList(Role.DOCTOR), null),
    course_comment_message(18, Level.AUTHENTICATION, Arrays.asList(Role.DOCTOR), null),

    page_one_level_course_detial(1, Level.VISITOR, Arrays.asList(Role.TRAIN_DOCTOR), null),
    page_three_level_course_detial(2, Level.VISITOR, Arrays.asList(Role.TRAIN_DOCTOR), null),
    page_study_course(3, Level.VISITOR, Arrays.asList(Role.TRAIN_DOCTOR), null),
    page_history_record(4, Level.VISITOR, Arrays.asList(Role.TRAIN_DOCTOR), null),
    page_study_progress_statistics(5, Level.CUSTOMER, Arrays.asList(Role.TRAIN_DOCTOR), null),
    page_exercises_comment(6, Level.CUSTOMER, Arrays.asList(Role.TRAIN_DOCTOR), null),
    page_course_comment(7, Level.AUTHENTICATION, Arrays.asList(Role.TRAIN_DOCTOR), null),
    /**
     * Code 999 is also used by common_auth below. get(999) returns this constant because it is
     * declared first, and the static setters by code change only this one.
     */
    page_dynamic_info(999, Level.CUSTOMER, Arrays.asList(Role.TRAIN_DOCTOR), null),
    common_auth(999, Level.AUTHENTICATION, Arrays.asList(Role.DOCTOR), null);
    private int code;
    private Level level;
    /**
     * Each starting list is built with Arrays.asList, so until it is replaced the list is
     * fixed-size and add or remove on it fails.
     */
    private List<Role> roles;
    private List<String> infos;

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public List<String> getInfos() {
        return infos;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
    }

    AuthorityOperate(int code, Level level, List<Role> roles, List<String> infos) {
        this.code = code;
        this.level = level;
        this.roles = roles;
        this.infos = infos;
    }

    /**
     * Returns null when no constant has the code, for example get(0), so callers must check the
     * result before using it.
     */
    public static AuthorityOperate get(int code) {
        AuthorityOperate result = null;
        for (AuthorityOperate authorityOperate : AuthorityOperate.values()) {
            if (authorityOperate.getCode() == code) {
                result = authorityOperate;
                break;
            }
        }
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the matching constant's role list with the given one rather than adding to it. An
     * unknown code changes nothing.
     */
    public static void addRoles(int opCode, List<Role> roles) {
        for (AuthorityOperate authorityOperate : AuthorityOperate.values()) {
            if (authorityOperate.getCode() == opCode) {
                authorityOperate.setRoles(roles);
                break;
            }
        }
    }

    public static void setLevel(int opCode, Level level) {
        for (AuthorityOperate authorityOperate : AuthorityOperate.values()) {
            if (authorityOperate.getCode() == opCode) {
                authorityOperate.setLevel(level);
                break;
            }
        }
    }

    /**
     * 设置权限
     */
    public static void setPriv(int opCode, Level level, List<Role> roles) {
        // Sets level and roles together on the first constant with this code, so both change in
        // one pass. An unknown code is ignored.
        for (AuthorityOperate authorityOperate : AuthorityOperate.values()) {
            if (authorityOperate.getCode() == opCode) {
                authorityOperate.setLevel(level);
                authorityOperate.setRoles(roles);
                break;
            }
        }
    }
}
