/*
 * Holds one user id next to a single string of subject list information, with a nullable Long id.
 * The string is stored and returned exactly as given, with no parsing, and the no-argument
 * constructor leaves all three fields null.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * A user's cached subject list (JSON).
 */
public class ClassfySubjectList {

    private Long id;
    private String userID;
    private String classfySubjectListInfo;

    public ClassfySubjectList(Long id, String userID, String classfySubjectListInfo) {
        this.id = id;
        this.userID = userID;
        this.classfySubjectListInfo = classfySubjectListInfo;
    }

    public ClassfySubjectList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getClassfySubjectListInfo() {
        return classfySubjectListInfo;
    }

    public void setClassfySubjectListInfo(String classfySubjectListInfo) {
        this.classfySubjectListInfo = classfySubjectListInfo;
    }
}
