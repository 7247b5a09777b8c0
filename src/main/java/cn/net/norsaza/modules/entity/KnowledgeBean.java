/*
 * Carries one knowledge record together with the paging and sorting parameters that travel with
 * it, all as strings with no conversion. Fields start as null and setters overwrite them without
 * checks, so one instance can serve both as a query filter and as a returned row. It implements
 * Serializable, so it can be passed whole through Java serialization.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it and breaks reading of instances serialized before the
 * change.
 */
public class KnowledgeBean implements Serializable {

    private String createTime;
    private String firstResult;
    private String ids;
    /**
     * Sorting and paging values are stored as raw text, and nothing here checks that page or
     * pageSize are numeric or positive, so parsing and range checks belong to whoever reads them.
     */
    private String sortId;
    private String pageSize;
    private String maxResult;
    private String courseNodeName;
    private String exercisesName;
    private String id;
    private String knowledgeDesc;
    private String page;
    /**
     * The course node is kept both by id and by name in separate fields with nothing linking them,
     * so changing one does not update the other.
     */
    private String courseNodeId;
    private String sortType;
    private String knowledgeName;
    private String exercisesId;
    private String isValid;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getCourseNodeName() {
        return courseNodeName;
    }

    public void setCourseNodeName(String courseNodeName) {
        this.courseNodeName = courseNodeName;
    }

    public String getExercisesName() {
        return exercisesName;
    }

    public void setExercisesName(String exercisesName) {
        this.exercisesName = exercisesName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKnowledgeDesc() {
        return knowledgeDesc;
    }

    public void setKnowledgeDesc(String knowledgeDesc) {
        this.knowledgeDesc = knowledgeDesc;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCourseNodeId() {
        return courseNodeId;
    }

    public void setCourseNodeId(String courseNodeId) {
        this.courseNodeId = courseNodeId;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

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
}
