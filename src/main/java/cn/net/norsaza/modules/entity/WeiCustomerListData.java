/*
 * Groups three customer-related objects under underscore-named properties. Each is set and read on
 * its own, so any of them may be null while the others are set.
 */
package cn.net.norsaza.modules.entity;

public class WeiCustomerListData {

    /**
     * Nothing here copies these objects; the getters return the stored references.
     */
    private CustomerAuthBean customer_auth;
    private CustomerBaseinfo customer_baseinfo;
    private CustomerAttBean customer_att;

    public CustomerAuthBean getCustomer_auth() {
        return customer_auth;
    }

    public void setCustomer_auth(CustomerAuthBean customer_auth) {
        this.customer_auth = customer_auth;
    }

    public CustomerBaseinfo getCustomer_baseinfo() {
        return customer_baseinfo;
    }

    public void setCustomer_baseinfo(CustomerBaseinfo customer_baseinfo) {
        this.customer_baseinfo = customer_baseinfo;
    }

    public CustomerAttBean getCustomer_att() {
        return customer_att;
    }

    public void setCustomer_att(CustomerAttBean customer_att) {
        this.customer_att = customer_att;
    }

}
