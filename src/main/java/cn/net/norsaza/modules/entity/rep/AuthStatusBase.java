/*
 * Wraps a list whose entries each carry one AuthStatus under customerAuth; a caller reaches the
 * state by taking an entry from getData_list and calling getCustomerAuth, and either step can
 * yield null.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.AuthStatus;
import java.io.Serializable;
import java.util.List;

/**
 * The customer's authentication state.
 */
public class AuthStatusBase implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean implements Serializable {

        private AuthStatus customerAuth;

        public AuthStatus getCustomerAuth() {
            return customerAuth;
        }
    }
}
