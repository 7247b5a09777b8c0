/*
 * Holds one exercise answer for submission. This covers the answer and collection ids, the correct
 * and chosen options and the submit time, plus parent/child ordering fields for exercises grouped
 * under a parent. Every field is read and written through plain accessors with no checks or
 * derived values. state starts as TopicListDataBean.ANSWER_NO, customerOption starts as an empty
 * string and not null, and the two boolean flags start false.
 */
package cn.net.norsaza.modules.entity;

public class AnswerSubmitDTO {
    private String answerId;//答案 id

    /**
     * Kept alongside customerOption so both the correct and the chosen option travel in one
     * object.
     */
    private String optionCorrect;
    /**
     * Starts as an empty string, so getCustomerOption returns a non-null value until a caller sets
     * null.
     */
    private String customerOption = "";
    private String answerTime;//答案提交时间
    private int collection;//是否收藏该题
    private String collectionId;
    private String errorId;

    /*-------自定义父类-子题-----------*/
    private String exercisesId;
    /**
     * The fields below hold sort positions for an exercise and for its place within a parent, all
     * starting at 0.
     */
    private String exercisesType;
    private int exercisesSort;
    private int parentSort;
    private int childSort;
    /**
     * The default comes from TopicListDataBean, so the starting state follows that constant.
     */
    private int state = TopicListDataBean.ANSWER_NO;

    /**
     * Because the field is named with an is prefix, its accessors are isHandShow and setHandShow.
     */
    private boolean isHandShow = false;

    public boolean isHandShow() {
        return isHandShow;
    }

    public void setHandShow(boolean handShow) {
        isHandShow = handShow;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getOptionCorrect() {
        return optionCorrect;
    }

    public void setOptionCorrect(String optionCorrect) {
        this.optionCorrect = optionCorrect;
    }

    public String getCustomerOption() {
        return customerOption;
    }

    public void setCustomerOption(String customerOption) {
        this.customerOption = customerOption;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(String exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getExercisesType() {
        return exercisesType;
    }

    public void setExercisesType(String exercisesType) {
        this.exercisesType = exercisesType;
    }

    public int getExercisesSort() {
        return exercisesSort;
    }

    public void setExercisesSort(int exercisesSort) {
        this.exercisesSort = exercisesSort;
    }

    public int getParentSort() {
        return parentSort;
    }

    public void setParentSort(int parentSort) {
        this.parentSort = parentSort;
    }

    public int getChildSort() {
        return childSort;
    }

    public void setChildSort(int childSort) {
        this.childSort = childSort;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    /**
     * Declared after the accessors above, but it works like the other fields: it starts false and
     * is read and written only through its getter and setter.
     */
    private boolean isParentCailiao = false;

    public boolean isParentCailiao() {
        return isParentCailiao;
    }

    public void setParentCailiao(boolean parentCailiao) {
        isParentCailiao = parentCailiao;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }
}
