/*
 * Serializable structure nested three levels deep: a data list whose entries each hold a list of
 * channels. Each channel gives its key, title, description, link and image link as strings.
 * Readers walk data_list, then share_channel, then the channel fields.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a resource is shared with, per share channel.
 */
public class ShareDataBean implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean implements Serializable {

        /**
         * There is no default list, so this stays null unless filled.
         */
        private List<ShareChannelBean> share_channel;

        public List<ShareChannelBean> getShare_channel() {
            return share_channel;
        }

        public static class ShareChannelBean implements Serializable {

            /**
             * The channel key is a plain string; matching it to a share target is left to the
             * caller.
             */
            private String shareChannel;
            private String shareTitle;
            private String shareDesc;
            private String shareUrl;
            private String shareImageUrl;

            public String getShareChannel() {
                return shareChannel;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShareImageUrl() {
                return shareImageUrl;
            }
        }
    }
}
