/*
 * Holds one course node as plain mutable state: identifiers, names, timing, paging values and two
 * nested lists, plus four boolean flags that callers set and read back. Every getter returns the
 * stored value or reference, and every setter overwrites it with no checks, so nothing is derived
 * except the text built by toString. Instances are Serializable, so they can be written with Java
 * serialization or passed where a Serializable is required.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and streams written before such a change then fail to
 * deserialize with InvalidClassException.
 */
public class CourseNodeListBean implements Serializable{

    private String createTime;
    /**
     * The paging values mix types: firstResult is a double while page, pageSize and maxResult are
     * Strings, so a size of 20 comes back as the text "20" from getPageSize but as 20.0 from
     * getFirstResult.
     */
    private double firstResult;
    private String refIdList;
    private String ids;
    private double sortId;
    private String pageSize;
    private double courseId;
    private String maxResult;
    private double courseNodeTime;
    private String courseNodeName;
    /**
     * Identifiers such as id, courseId and courseNodeId are doubles, which hold whole numbers
     * exactly only up to 2^53 (9007199254740992); an id of 12 prints as 12.0 in toString, so
     * compare or cast with that in mind.
     */
    private double id;
    private double courseNodeType;
    private String page;
    private double courseNodeId;
    private double sortType;
    private String refName;
    private double isValid;
    private String courseNodeDesc;
    private double refType;
    private String courseName;
    /**
     * Serializing this object also serializes both lists and their elements, so ExercisesListBean
     * and QuestionAfterBean instances must be serializable too, or writeObject throws
     * NotSerializableException; a null list is simply written as null.
     */
    private List<ExercisesListBean> exercisesList;
    private List<QuestionAfterBean> questionList;

    /**
     * The boolean accessors drop the "is" prefix of the field names, so bean introspection sees
     * properties finish, curAnswer, pass and passing, while anything reading the fields directly
     * sees isFinish, isCurAnswer, isPass and isPassing.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isCurAnswer() {
        return isCurAnswer;
    }

    public void setCurAnswer(boolean curAnswer) {
        isCurAnswer = curAnswer;
    }

    /**
     * isFinish and isCurAnswer are set to false explicitly, and isPass and isPassing get the same
     * false by Java's default, so a new node starts with all four flags off until a setter changes
     * them.
     */
    private boolean isFinish=false;
    private boolean isCurAnswer=false;
    private boolean isPass;
    private boolean isPassing;

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public boolean isPassing() {
        return isPassing;
    }

    public void setPassing(boolean passing) {
        isPassing = passing;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(double firstResult) {
        this.firstResult = firstResult;
    }

    public String getRefIdList() {
        return refIdList;
    }

    public void setRefIdList(String refIdList) {
        this.refIdList = refIdList;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public double getSortId() {
        return sortId;
    }

    public void setSortId(double sortId) {
        this.sortId = sortId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public double getCourseId() {
        return courseId;
    }

    public void setCourseId(double courseId) {
        this.courseId = courseId;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public double getCourseNodeTime() {
        return courseNodeTime;
    }

    public void setCourseNodeTime(double courseNodeTime) {
        this.courseNodeTime = courseNodeTime;
    }

    public String getCourseNodeName() {
        return courseNodeName;
    }

    public void setCourseNodeName(String courseNodeName) {
        this.courseNodeName = courseNodeName;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getCourseNodeType() {
        return courseNodeType;
    }

    public void setCourseNodeType(double courseNodeType) {
        this.courseNodeType = courseNodeType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public double getCourseNodeId() {
        return courseNodeId;
    }

    public void setCourseNodeId(double courseNodeId) {
        this.courseNodeId = courseNodeId;
    }

    public double getSortType() {
        return sortType;
    }

    public void setSortType(double sortType) {
        this.sortType = sortType;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public double getIsValid() {
        return isValid;
    }

    public void setIsValid(double isValid) {
        this.isValid = isValid;
    }

    public String getCourseNodeDesc() {
        return courseNodeDesc;
    }

    public void setCourseNodeDesc(String courseNodeDesc) {
        this.courseNodeDesc = courseNodeDesc;
    }

    public double getRefType() {
        return refType;
    }

    public void setRefType(double refType) {
        this.refType = refType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<ExercisesListBean> getExercisesList() {
        return exercisesList;
    }

    public void setExercisesList(List<ExercisesListBean> exercisesList) {
        this.exercisesList = exercisesList;
    }

    /**
     * Getter and setter hand over the list reference itself, so changes a caller makes to the
     * returned list are seen by this object and by every other holder of that list.
     */
    public List<QuestionAfterBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionAfterBean> questionList) {
        this.questionList = questionList;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all 26 fields in declaration order, with String fields in
        // single quotes. A null String shows as 'null', and doubles print with a decimal point
        // (sortId 3 gives sortId=3.0). The lists print through their own toString, which calls
        // each element's toString.
        return "CourseNodeListBean{" +
                "createTime='" + createTime + '\'' +
                ", firstResult=" + firstResult +
                ", refIdList='" + refIdList + '\'' +
                ", ids='" + ids + '\'' +
                ", sortId=" + sortId +
                ", pageSize='" + pageSize + '\'' +
                ", courseId=" + courseId +
                ", maxResult='" + maxResult + '\'' +
                ", courseNodeTime=" + courseNodeTime +
                ", courseNodeName='" + courseNodeName + '\'' +
                ", id=" + id +
                ", courseNodeType=" + courseNodeType +
                ", page='" + page + '\'' +
                ", courseNodeId=" + courseNodeId +
                ", sortType=" + sortType +
                ", refName='" + refName + '\'' +
                ", isValid=" + isValid +
                ", courseNodeDesc='" + courseNodeDesc + '\'' +
                ", refType=" + refType +
                ", courseName='" + courseName + '\'' +
                ", exercisesList=" + exercisesList +
                ", questionList=" + questionList +
                ", isFinish=" + isFinish +
                ", isCurAnswer=" + isCurAnswer +
                ", isPass=" + isPass +
                ", isPassing=" + isPassing +
                '}';
    }
}
