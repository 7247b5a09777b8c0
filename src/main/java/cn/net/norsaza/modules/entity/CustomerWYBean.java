/*
 * Groups a customer's attachment, authorization, base-info and linking records with a text flag in
 * one holder; each getter returns whatever its setter last stored, or null.
 */
package cn.net.norsaza.modules.entity;

public class CustomerWYBean {

    private String authFlag;

    /**
     * These four fields have no access modifier, so any class in this package can read or replace
     * them directly without going through the setters.
     */
    CustomerAttBean customer_att;

    CustomerAuthBean customer_auth;

    CustomerBaseinfo customer_baseinfo;

    CustomerWYUniteBean customer_unite;

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public CustomerAttBean getCustomer_att() {
        return customer_att;
    }

    public void setCustomer_att(CustomerAttBean customer_att) {
        this.customer_att = customer_att;
    }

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

    public CustomerWYUniteBean getCustomer_unite() {
        return customer_unite;
    }

    public void setCustomer_unite(CustomerWYUniteBean customer_unite) {
        this.customer_unite = customer_unite;
    }
}
