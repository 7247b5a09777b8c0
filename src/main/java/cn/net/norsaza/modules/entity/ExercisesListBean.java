/*
 * Carries one exercise item together with its counters, attachments, related lists and query
 * settings, as a Serializable bean. Nearly every field is a String, apart from the boolean
 * isAnswer, two lists and one nested ExercisesCollectionBean. Getters and setters only read and
 * write fields, so nothing is derived or checked. The objects stored in the list and nested fields
 * are whatever the caller passed in.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class ExercisesListBean  implements Serializable{

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建时间
     */

    private String createTime;

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    /**
     * maxResult and firstResult are text, so a numeric use needs parsing by the reader; no
     * relation to page or pageSize is maintained.
     */
    private String maxResult;

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    private String firstResult;

    public String getExercisesType() {
        return exercisesType;
    }

    public void setExercisesType(String exercisesType) {
        this.exercisesType = exercisesType;
    }

    /**
     * exercisesType is independent of exercisesPropertyType declared further down; setting one
     * does not affect the other.
     */
    private String exercisesType;

    /**
     * reviewNum, like shareNum, browseNum, collectionNum and followNum, is a String. Incrementing
     * a count therefore means parsing it, adding and storing the new text back.
     */
    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    private String reviewNum;

    public String getExercisesName() {
        return exercisesName;
    }

    public void setExercisesName(String exercisesName) {
        this.exercisesName = exercisesName;
    }

    private String exercisesName;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    private String parentId;


    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    private String shareNum;
    /**
     * 浏览次数
     */

    private String browseNum;

    /**
     * webStoragePath and pageStoragePath are two separate path fields, each holding whatever text
     * the caller set.
     */
    private String webStoragePath;

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getWebStoragePath() {
        return webStoragePath;
    }

    public void setWebStoragePath(String webStoragePath) {
        this.webStoragePath = webStoragePath;
    }
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    private String baseId;
    private String exercisesDesc;
    private String pageStoragePath;
    /**
     * The *Att fields sit next to exercisesName and exercisesDesc but are set and read separately.
     */
    private String exercisesNameAtt;
    /**
     * exercisesId, id, baseId, parentId and sysId are distinct fields with no link kept between
     * them; which one identifies the exercise depends on the caller.
     */
    private String exercisesId;
    private String exercisesDescAtt;
    private String exercisesPropertyType;
    private String exercisesAnswerDesc;
    private String sysId;
    /**
     * This primitive boolean defaults to false rather than null, so "never set" cannot be told
     * apart from "set to false".
     */
    private boolean isAnswer;
    private String isValid;
    private String collectionNum;
    private String followNum;

    public String getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(String exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public List<KnowledgeBean> getKnowledgeList() {
        return knowledgeList;
    }

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show
     * through this bean, and the reverse; the same holds for setOptionList.
     */
    public void setKnowledgeList(List<KnowledgeBean> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<OptionBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionBean> optionList) {
        this.optionList = optionList;
    }

    private List<KnowledgeBean> knowledgeList;
    private List<OptionBean> optionList;

    /**
     * Nested collection details stay null until set; readers must handle a missing object.
     */
    private ExercisesCollectionBean exercisesCollection;

    public ExercisesCollectionBean getExercisesCollection() {
        return exercisesCollection;
    }

    public void setExercisesCollection(ExercisesCollectionBean exercisesCollection) {
        this.exercisesCollection = exercisesCollection;
    }

    /**
     * Accessors for isAnswer follow the JavaBeans boolean pattern, so bean-based tools see a
     * property named "answer", not "isAnswer".
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    private String sortId;

    public String getExercisesDesc() {
        return exercisesDesc;
    }

    public void setExercisesDesc(String exercisesDesc) {
        this.exercisesDesc = exercisesDesc;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }
    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    /**
     * ids is one String, so several ids have to be joined into and split from it outside this
     * class.
     */
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    private String ids;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }


    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    private String pageSize;

    public String getExercisesAnswerDesc() {
        return exercisesAnswerDesc;
    }

    public void setExercisesAnswerDesc(String exercisesAnswerDesc) {
        this.exercisesAnswerDesc = exercisesAnswerDesc;
    }

    public String getExercisesPropertyType() {
        return exercisesPropertyType;
    }

    public void setExercisesPropertyType(String exercisesPropertyType) {
        this.exercisesPropertyType = exercisesPropertyType;
    }
    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    private String sortType;

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }



}
