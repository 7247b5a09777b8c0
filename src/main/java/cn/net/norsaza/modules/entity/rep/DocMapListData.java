/*
 * Carries one page of document results for Gson. Page number, page size and total count are ints,
 * and data_list holds DataListBean entries that each bundle a CmsDoc with its logo attachment and
 * customer records. Gson reads each field from the JSON key named in its @SerializedName, so Java
 * names differ from the wire names; for example, the cmsDoc field is filled from customer_doc.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.CmsDoc;
import cn.net.norsaza.modules.entity.CmsDocAttachment;
import cn.net.norsaza.modules.entity.CustomerAuth;
import cn.net.norsaza.modules.entity.CustomerBaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocMapListData {
    @Expose
    @SerializedName(value = "page_size")
    private int pageSize;
    @Expose
    @SerializedName(value = "total_count")
    private int totalCount;
    @Expose
    @SerializedName(value = "page_no")
    private int pageNo;
    @Expose
    @SerializedName(value = "data_list")
    private List<DataListBean> dataList;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public class CustomerAtt {

        private String logoUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    /**
     * One result row; it is static, so Gson and callers can build it without a DocMapListData
     * instance.
     */
    public static class DataListBean {
        @Expose
        @SerializedName(value = "customer_doc")
        private CmsDoc cmsDoc;

        @Expose
        private String collectionRelationship;
        /**
         * Maps cms_doc_attachment_logo; like the other nested objects, it stays null when the key
         * is missing.
         */
        @Expose
        @SerializedName(value = "cms_doc_attachment_logo")
        private CmsDocAttachment cmsDocAttachmentLogo;
        @Expose
        @SerializedName(value = "customer_att")
        private CustomerAtt customerAtt;

        @Expose
        @SerializedName(value = "customer_baseinfo")
        private CustomerBaseinfo customerBaseinfo;
        @Expose
        @SerializedName(value = "customer_auth")
        private CustomerAuth customerAuth;


        public CmsDocAttachment getCmsDocAttachmentLogo() {
            return cmsDocAttachmentLogo;
        }

        public void setCmsDocAttachmentLogo(CmsDocAttachment cmsDocAttachmentLogo) {
            this.cmsDocAttachmentLogo = cmsDocAttachmentLogo;
        }

        public CustomerAtt getCustomerAtt() {
            return customerAtt;
        }

        public void setCustomerAtt(CustomerAtt customerAtt) {
            this.customerAtt = customerAtt;
        }

        public CmsDoc getCmsDoc() {
            return cmsDoc;
        }

        public void setCmsDoc(CmsDoc cmsDoc) {
            this.cmsDoc = cmsDoc;
        }

        public String getCollectionRelationship() {
            return collectionRelationship;
        }

        public void setCollectionRelationship(String collectionRelationship) {
            this.collectionRelationship = collectionRelationship;
        }

        public CustomerBaseinfo getCustomerBaseinfo() {
            return customerBaseinfo;
        }

        public void setCustomerBaseinfo(CustomerBaseinfo customerBaseinfo) {
            this.customerBaseinfo = customerBaseinfo;
        }

        public CustomerAuth getCustomerAuth() {
            return customerAuth;
        }

        public void setCustomerAuth(CustomerAuth customerAuth) {
            this.customerAuth = customerAuth;
        }
    }
}
