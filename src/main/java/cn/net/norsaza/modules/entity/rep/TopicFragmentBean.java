/*
 * Carries the state of a topic set: a collection record, a list of topics, two ids, two saved
 * positions and two status flags. All fields are plain mutable state, read and written through
 * accessors with no checks between them.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.CollectionList;
import cn.net.norsaza.modules.entity.TopicListDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and changing the
 * fields can stop earlier serialized instances from loading. The collect_list object and
 * data_list's elements must be serializable too.
 */
public class TopicFragmentBean implements Serializable {
    private CollectionList collect_list;
    private List<TopicListDataBean> data_list;

    /**
     * Both ids default to 0 when never set, so 0 cannot be told apart from an unset id.
     */
    private int exampaperId;
    private int resultId;

    /**
     * Both positions default to 0 and are stored with no bound check against the size of
     * data_list.
     */
    private int lastParentPos;
    private int lastChildPos;

    /**
     * 是否具备提交失败的题目
     */
    private boolean hasSubmitFailTopics=false;

    /**
     * 是否具备未完成的题目
     */
    private boolean hasUnFinishTopics=false;

    public boolean isHasSubmitFailTopics() {
        return hasSubmitFailTopics;
    }

    public void setHasSubmitFailTopics(boolean hasSubmitFailTopics) {
        this.hasSubmitFailTopics = hasSubmitFailTopics;
    }

    public boolean isHasUnFinishTopics() {
        return hasUnFinishTopics;
    }

    public void setHasUnFinishTopics(boolean hasUnFinishTopics) {
        this.hasUnFinishTopics = hasUnFinishTopics;
    }

    public int getLastParentPos() {
        return lastParentPos;
    }

    public void setLastParentPos(int lastParentPos) {
        this.lastParentPos = lastParentPos;
    }

    public int getLastChildPos() {
        return lastChildPos;
    }

    public void setLastChildPos(int lastChildPos) {
        this.lastChildPos = lastChildPos;
    }

    public CollectionList getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(CollectionList collect_list) {
        this.collect_list = collect_list;
    }

    public int getExampaperId() {
        return exampaperId;
    }

    public void setExampaperId(int exampaperId) {
        this.exampaperId = exampaperId;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public List<TopicListDataBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<TopicListDataBean> data_list) {
        this.data_list = data_list;
    }
}
