/*
 * Holds one exercise with its options, knowledge points, correct and chosen answers, collection
 * and error-record ids, plus client-side display state: whether the answer is shown, text
 * attributes and an answer state. TopicListDataBean holds a list of these in exercisesList, and
 * each one keeps its own answerState using the codes declared there. The accessors read and write
 * single fields without checks.
 */
package cn.net.norsaza.modules.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TopicCailiaoBean implements  Parcelable,Serializable {

    /**
     * exercisesName : 实训专用题型-子
     * answerId : -1
     * exercisesId : 29
     * exercisesDesc : 第一问：试探二元不等式对于这个二元不等式，我们等会再作调整，先从简单的地方入手，全选。
     * exercisesType : 24
     * correctName : 选项1
     * cuotomerOptionName : 选项1
     * collectionId : -1
     * optionList : [{"optionName":"选项1","optionDesc":"","optionContent":"选项内容1"},{"optionName":"选项2","optionDesc":"","optionContent":"选项内容2"}]
     * knowledgeList : [{"knowledgeName":"知识点1","knowledgeStatus":0,"knowledgeId":"2535924651","knowledgeDesc":"知识点1描述"}]
     * isRight : {"optionName":"选项1","optionDesc":"","optionContent":"选项内容1"}
     * errorId : -1
     * customerOption : {"optionName":"选项1","optionDesc":"","optionContent":"选项内容1"}
     */

    private String exercisesName;
    /**
     * answerId, collectionId and errorId are Strings, so the sample value -1 in the header is held
     * as the text "-1"; compare it with "-1".equals(...), not with a number.
     */
    private String answerId;
    /**
     * exercisesId is a long while the related ids are Strings, so the exercise identity and its
     * answer or collection ids have different types.
     */
    private long exercisesId;
    private int exercisesSort;
    private String exercisesDesc;
    private int exercisesType;
    private String correctName;
    private String cuotomerOptionName;
    /**
     * collection is an int kept apart from collectionId; neither setter changes the other field,
     * so the two can disagree unless the caller updates both.
     */
    private int collection;
    private String answerTime;

    private String collectionId;

    private String isRight;
    private String errorId;
    /**
     * optionName : 选项1
     * optionDesc :
     * optionContent : 选项内容1
     */

    private List<TopicOptionListBean> optionList;
    /**
     * knowledgeName : 知识点1
     * knowledgeStatus : 0
     * knowledgeId : 2535924651
     * knowledgeDesc : 知识点1描述
     */

    private List<TopicKnowledgenListBean> knowledgeList;
    private String  optionCorrect;


    /**
     * Starts false, so isHandShow() is false until setHandShow(true). The customerOption field
     * below starts as "" rather than null, so getCustomerOption().isEmpty() is true on a fresh
     * instance and needs no null check.
     */
    private boolean isHandShow = false;
    //答案
    private String customerOption = "";
    //属性
    private String exercisesNameAtt = "";
    /**
     * Both attribute texts start as "" like the answer field; passing null to their setters
     * removes that guarantee.
     */
    private String exercisesDescAtt = "";
    //做题状态
    private int answerState = TopicListDataBean.ANSWER_NO;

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
    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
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
     * answerState starts as TopicListDataBean.ANSWER_NO, which is declared as 2, so a new exercise
     * reports 2 here until setAnswerState is called. That static is not final, so each instance
     * copies whatever value it holds at the moment the instance is built.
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

    /**
     * The property is exposed as isHandShow()/setHandShow, so JavaBeans-style introspection sees
     * it under the name handShow while the field is named isHandShow.
     */
    public void setHandShow(boolean handShow) {
        isHandShow = handShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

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
}
