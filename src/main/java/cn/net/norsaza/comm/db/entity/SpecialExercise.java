/*
 * Carries one row of data: a Long key and six text values, filled through the full constructor or
 * through the no-argument constructor and the setters. Nothing is checked, parsed or defaulted, so
 * every field may be null.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * A user's saved place in a special practice: the exercises, the position and the answers (JSON).
 */
public class SpecialExercise {

    /**
     * Boxed, so it stays null until a constructor or setId gives it a value.
     */
    private Long id;
    private String userID;
    private String parentId;
    private String examId;
    private String examInfo;
    /**
     * Kept as text, not a number; the class does not check that it parses as one.
     */
    private String currentPosition;
    private String examAnswer;

    /**
     * The six arguments after id are all Strings in field order, so the compiler cannot catch two
     * swapped arguments.
     */
    public SpecialExercise(Long id, String userID, String parentId, String examId, String examInfo, String currentPosition, String examAnswer) {
        this.id = id;
        this.userID = userID;
        this.parentId = parentId;
        this.examId = examId;
        this.examInfo = examInfo;
        this.currentPosition = currentPosition;
        this.examAnswer = examAnswer;
    }

    public SpecialExercise() {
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(String examInfo) {
        this.examInfo = examInfo;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getExamAnswer() {
        return examAnswer;
    }

    public void setExamAnswer(String examAnswer) {
        this.examAnswer = examAnswer;
    }
}
