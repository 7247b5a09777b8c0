package cn.net.norsaza.modules.entity;

/**
 * Groups three sub-beans: auth, base info and att. Any of them may be null independently of the
 * others, so check each one before use.
 */
public class WeiCustomerListData {

    private WeiyiCustomerAuthBean customer_auth;
    private WeiyiCustomerBaseInfoBean customer_baseinfo;
    private WeiyiCustomerAttBean customer_att;

    public WeiyiCustomerAuthBean getCustomer_auth() {
        return customer_auth;
    }

    public void setCustomer_auth(WeiyiCustomerAuthBean customer_auth) {
        this.customer_auth = customer_auth;
    }

    public WeiyiCustomerBaseInfoBean getCustomer_baseinfo() {
        return customer_baseinfo;
    }

    public void setCustomer_baseinfo(WeiyiCustomerBaseInfoBean customer_baseinfo) {
        this.customer_baseinfo = customer_baseinfo;
    }

    public WeiyiCustomerAttBean getCustomer_att() {
        return customer_att;
    }

    public void setCustomer_att(WeiyiCustomerAttBean customer_att) {
        this.customer_att = customer_att;
    }

}
