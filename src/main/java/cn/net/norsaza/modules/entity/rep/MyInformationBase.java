/*
 * Holds a list of customer entries, each with state, roleId, customerName, customerLogoUrl and
 * companyName as strings with getters only. Callers have to check getData_list for null and
 * emptiness before reading an entry, since the class never fills the list itself.
 */
package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;
import java.util.List;

/**
 * A customer's information: the authentication state and role, the name, avatar and company.
 */
public class MyInformationBase implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean implements Serializable {

        private String state;
        private String roleId;
        private String customerName;
        private String customerLogoUrl;
        private String companyName;

        public String getState() {
            return state;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerLogoUrl() {
            return customerLogoUrl;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
