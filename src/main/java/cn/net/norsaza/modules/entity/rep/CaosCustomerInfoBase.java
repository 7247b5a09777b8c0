/*
 * Holds one nested CaosCustomerBaseinfoBean with a customerId and a refCustomerId, both strings
 * with getters only; getCaosCustomerBaseinfo returns null unless the object has been filled, so
 * callers check it before reading the ids.
 */
package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;

/**
 * The CAOS account bound to the customer.
 */
public class CaosCustomerInfoBase implements Serializable {

    private CaosCustomerBaseinfoBean caosCustomerBaseinfo;

    public CaosCustomerBaseinfoBean getCaosCustomerBaseinfo() {
        return caosCustomerBaseinfo;
    }

    public static class CaosCustomerBaseinfoBean implements Serializable {

        private String customerId;
        private String refCustomerId;

        public String getCustomerId() {
            return customerId;
        }

        public String getRefCustomerId() {
            return refCustomerId;
        }
    }
}
