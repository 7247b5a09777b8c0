/*
 * Holds a list of system messages, each a DataListBean whose fields are all strings read through
 * getters; only the read flag has a setter, so a caller can mark an entry read in place.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The system messages.
 */
public class SystemMsgBean implements Serializable {

    /**
     * Nothing in this class assigns the list, so getData_list returns null until some other code
     * fills it.
     */
    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean implements Serializable {

        private String id;
        private String messageName;
        private String messageBody;
        private String opType;
        private String refId;
        private String isRead;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getMessageName() {
            return messageName;
        }

        public String getMessageBody() {
            return messageBody;
        }

        public String getOpType() {
            return opType;
        }

        public String getRefId() {
            return refId;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
