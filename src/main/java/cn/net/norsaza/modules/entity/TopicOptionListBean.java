/*
 * A question option with optionId, optionName, optionDesc and optionDescAtt, all strings with
 * getters only, so each stays null unless something outside this class sets it.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * An option of a question.
 */
public class TopicOptionListBean implements Serializable {

    private String optionId;
    private String optionName;
    private String optionDesc;
    private String optionDescAtt;

    public String getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public String getOptionDescAtt() {
        return optionDescAtt;
    }
}
