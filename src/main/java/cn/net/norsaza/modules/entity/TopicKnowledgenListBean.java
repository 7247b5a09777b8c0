package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A knowledge point of a question.
 */
public class TopicKnowledgenListBean implements Serializable {

    /**
     * There is no setter, so this value is only ever read.
     */
    private String knowledgeName;

    public String getKnowledgeName() {
        return knowledgeName;
    }
}
