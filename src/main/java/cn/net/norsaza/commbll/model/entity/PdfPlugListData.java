package cn.net.norsaza.commbll.model.entity;

import java.util.List;

/**
 * The PDF reader plug-in that the server offers: where to download it and its version.
 */
public class PdfPlugListData {

    /**
     * Field names follow the reply's keys. The list may be null or empty when the server offers no
     * plug-in.
     */
    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean {

        private String sdkUrl;
        private String sdkVersion;

        public String getSdkUrl() {
            return sdkUrl;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }
    }
}
