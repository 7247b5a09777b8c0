/*
 * Stores and queries CustomerRolePriv rows through the shared greenDAO session. It builds on the
 * generic action base with list insertion, a filtered listing, a lookup by op id and role id, and
 * a play-time read.
 */
package com.daldaro.aspectlibrary.db.action;

import com.daldaro.aspectlibrary.db.DbCore;
import com.daldaro.aspectlibrary.db.dao.CustomerRolePrivDao;
import com.daldaro.aspectlibrary.db.entity.CustomerRolePriv;

import java.util.List;

public class CustomerRolePrivAction extends GreenDA0Action<CustomerRolePriv, Long> {
    public CustomerRolePrivAction() {
        super(DbCore.getDaoSession().getCustomerRolePrivDao());
    }

    /**
     * An empty list is skipped rather than passed on, because the base insert(List) rejects it. A
     * null list throws inside the try, and any failure is rethrown wrapped with the original as
     * its cause.
     */
    public void addList(List<CustomerRolePriv> arrayList) throws Exception {
        try {
            if (!arrayList.isEmpty()) {
                insert(arrayList);
            }
        } catch (Exception e) {
            throw new Exception("CustomerRolePrivAction addList exception", e);
        }
    }

    /**
     * Keeps only rows whose priv and is_valid both match "1" and sorts them by op id ascending.
     */
    public List<CustomerRolePriv> findAllData() {
        return dao.queryBuilder().where(CustomerRolePrivDao.Properties.Priv.eq((Object) "1"), CustomerRolePrivDao.Properties.IsValid.eq((Object) "1")).orderAsc(CustomerRolePrivDao.Properties.OpId).list();
    }

    public void clearData() {
        dao.deleteAll();
    }

    public CustomerRolePriv selectRolePriv(int opId, int roleId) {
        // greenDAO's unique() returns null when no row matches and throws if more than one row
        // matches the op id and role id pair.
        return dao.queryBuilder().where(CustomerRolePrivDao.Properties.OpId.eq(opId), CustomerRolePrivDao.Properties.RoleId.eq(roleId)).unique();
    }

    public int videoPlayTime(int opId, int roleId) {
        CustomerRolePriv priv = selectRolePriv(opId, roleId);
        // A missing row counts as a play time of 0.
        return priv == null ? 0 : priv.getPlayTime();
    }
}
