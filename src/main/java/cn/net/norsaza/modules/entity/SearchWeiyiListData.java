/*
 * Groups two search result lists, one of customers and one of resources, with their counts and a
 * count of invalid resources, each behind a getter and setter.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class SearchWeiyiListData {
    /**
     * Counts are text and are not derived from the lists; customer_count can differ from
     * customer_list.size(), since nothing here keeps them in step.
     */
    private String customer_count;
    private List<WeiCustomerListData> customer_list;
    private String invalid_resource_count;
    private String resource_count;
    /**
     * Stored by reference and null until set; resource_count and invalid_resource_count are set
     * separately and are not computed from this list.
     */
    private List<WeiyiResourceDataBean> resource_list;

    public List<WeiyiResourceDataBean> getResource_list() {
        return resource_list;
    }

    public void setResource_list(List<WeiyiResourceDataBean> resource_list) {
        this.resource_list = resource_list;
    }

    public List<WeiCustomerListData> getCustomer_list() {
        return customer_list;
    }

    public void setCustomer_list(List<WeiCustomerListData> customer_list) {
        this.customer_list = customer_list;
    }

    public String getCustomer_count() {
        return customer_count;
    }

    public void setCustomer_count(String customer_count) {
        this.customer_count = customer_count;
    }

    public String getInvalid_resource_count() {
        return invalid_resource_count;
    }

    public void setInvalid_resource_count(String invalid_resource_count) {
        this.invalid_resource_count = invalid_resource_count;
    }

    public String getResource_count() {
        return resource_count;
    }

    public void setResource_count(String resource_count) {
        this.resource_count = resource_count;
    }
}
