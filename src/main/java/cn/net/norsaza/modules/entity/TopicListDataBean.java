/*
 * Holds one top-level exercise from a topic list: its ids, description, type and sort order,
 * options, knowledge points, correct and chosen answers, collection and error ids, an optional
 * list of child exercises, and client-side display and answer state. It also declares the five
 * answer-state codes that both this class and TopicCailiaoBean store in answerState. Accessors
 * read and write single fields without checks, and fields without initializers, including the
 * three lists, stay null until set.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class TopicListDataBean {

    /**
     * Codes 0 to 4 for answerState. They are plain static ints, not final, so they are not
     * compile-time constants and cannot serve as case labels in a switch; compare them with == in
     * if/else chains.
     */
    public static int ANSWER_WRONG = 0;
    public static int ANSWER_RIGHT = 1;
    public static int ANSWER_NO = 2;
    public static int ANSWER_DOING = 3;
    public static int ANSWER_DID = 4;
    /**
     * exercisesName : 题型1
     * answerId : -1
     * exercisesId : 1
     * exercisesDesc : 专项练习题型1介绍
     * exercisesType : 1
     * collectionId : -1
     * optionList : [{"optionName":"选项1","optionDesc":"","optionContent":"选项内容1"}]
     * knowledgeList : [{"knowledgeName":"知识点1","knowledgeStatus":0,"knowledgeId":"2535924649","knowledgeDesc":"知识点1描述"}]
     * errorId : -1
     * correctName : 选项1
     * customerOption : 选项1
     * rightName : 选项1
     */

    private String exercisesName;
    private String answerId;
    /**
     * exercisesId is a long while answerId, collectionId and errorId are Strings, so the sample -1
     * values are held as the text "-1" and must be compared with equals.
     */
    private long exercisesId;
    private String exercisesDesc;
    private int exercisesType;
    private String collectionId;
    private String correctName;
    private String cuotomerOptionName;
    /**
     * exercisesSort and collection are ints absent from the sample above and read 0 until set.
     */
    private int exercisesSort;
    private int collection;
    private String answerTime;

    /**
     * Returns the child exercises declared at the bottom of the class; the list is null when none
     * were set, so callers should check before iterating.
     */
    public List<TopicCailiaoBean> getExercisesList() {
        return exercisesList;
    }

    public void setExercisesList(List<TopicCailiaoBean> exercisesList) {
        this.exercisesList = exercisesList;
    }

    private String isRight;
    private String errorId;


    private String  optionCorrect;

    /**
     * Starts false, and the answer and attribute Strings below start as "", so on a new instance
     * isHandShow() is false and getCustomerOption().isEmpty() is true without a null check.
     */
    private boolean isHandShow = false;

    //答案
    private String customerOption = "";
    //属性
    private String exercisesNameAtt = "";
    private String exercisesDescAtt = "";
    //做题状态
    private int answerState = ANSWER_NO;

    public String getCustomerOption() {
        return customerOption;
    }

    public void setCustomerOption(String customerOption) {
        this.customerOption = customerOption;
    }

    public String getExercisesName() {
        return exercisesName;
    }

    public void setExercisesName(String exercisesName) {
        this.exercisesName = exercisesName;
    }

    public int getExercisesSort() {
        return exercisesSort;
    }

    public void setExercisesSort(int exercisesSort) {
        this.exercisesSort = exercisesSort;
    }
    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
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

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public long getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(long exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getExercisesDesc() {
        return exercisesDesc;
    }

    public void setExercisesDesc(String exercisesDesc) {
        this.exercisesDesc = exercisesDesc;
    }

    public int getExercisesType() {
        return exercisesType;
    }

    public void setExercisesType(int exercisesType) {
        this.exercisesType = exercisesType;
    }

    /**
     * Starts as ANSWER_NO (2) and changes only through setAnswerState. This parent state is
     * separate from the answerState of each child in exercisesList, and setting one does not
     * update the others.
     */
    public int getAnswerState() {
        return answerState;
    }

    public void setAnswerState(int answerState) {
        this.answerState = answerState;
    }

    public String getOptionCorrect() {
        return optionCorrect;
    }

    public void setOptionCorrect(String optionCorrect) {
        this.optionCorrect = optionCorrect;
    }

    public String getCorrectName() {
        return correctName;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    public String getCuotomerOptionName() {
        return cuotomerOptionName;
    }

    public void setCuotomerOptionName(String cuotomerOptionName) {
        this.cuotomerOptionName = cuotomerOptionName;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    /**
     * optionList and knowledgeList are declared near the end of the class with no initializer, so
     * both getters return null until set.
     */
    public List<TopicOptionListBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TopicOptionListBean> optionList) {
        this.optionList = optionList;
    }

    public List<TopicKnowledgenListBean> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<TopicKnowledgenListBean> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public boolean isHandShow() {
        return isHandShow;
    }

    public void setHandShow(boolean handShow) {
        isHandShow = handShow;
    }

    public String getExercisesNameAtt() {
        return exercisesNameAtt;
    }

    public void setExercisesNameAtt(String exercisesNameAtt) {
        this.exercisesNameAtt = exercisesNameAtt;
    }

    public String getExercisesDescAtt() {
        return exercisesDescAtt;
    }

    public void setExercisesDescAtt(String exercisesDescAtt) {
        this.exercisesDescAtt = exercisesDescAtt;
    }

    /**
     * optionName : 选项1
     * optionDesc :
     * optionContent : 选项内容1
     */

    private List<TopicOptionListBean> optionList;
    /**
     * knowledgeName : 知识点1
     * knowledgeStatus : 0
     * knowledgeId : 2535924649
     * knowledgeDesc : 知识点1描述
     */

    private List<TopicKnowledgenListBean> knowledgeList;
    /**
     * Child exercises of this item; each TopicCailiaoBean holds its own options, answer and
     * answerState.
     */
    private List<TopicCailiaoBean> exercisesList;

}
