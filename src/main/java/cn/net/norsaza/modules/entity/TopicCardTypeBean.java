/*
 * Pairs an int question type with the list of AnswerSubmitDTO answers under that type; both fields
 * are settable, and the setter stores the list reference it is given without copying it.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A question type of the answer card with its answers.
 */
public class TopicCardTypeBean implements Serializable {

    private int type;
    private List<AnswerSubmitDTO> answerBeanList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AnswerSubmitDTO> getAnswerBeanList() {
        return answerBeanList;
    }

    public void setAnswerBeanList(List<AnswerSubmitDTO> answerBeanList) {
        this.answerBeanList = answerBeanList;
    }
}
