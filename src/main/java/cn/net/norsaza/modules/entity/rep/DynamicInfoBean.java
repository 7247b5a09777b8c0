/*
 * Holds a list of dynamic message entries, each a DataListBean with an id, name, abstract, cover,
 * appStoragePath and creation time, all strings read through getters with no setters.
 */
package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;
import java.util.List;

/**
 * The dynamic messages.
 */
public class DynamicInfoBean implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    /**
     * Distinct from the entity package's DataListBean and from SystemMsgBean.DataListBean despite
     * the shared name, so imports must pick this nested type explicitly.
     */
    public static class DataListBean implements Serializable {

        private String id;
        private String messageName;
        private String messageAbstract;
        private String messageCover;
        private String appStoragePath;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getMessageName() {
            return messageName;
        }

        public String getMessageAbstract() {
            return messageAbstract;
        }

        public String getMessageCover() {
            return messageCover;
        }

        public String getAppStoragePath() {
            return appStoragePath;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
