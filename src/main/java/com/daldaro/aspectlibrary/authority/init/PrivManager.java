/*
 * Keeps a local copy of role-to-operation permissions and builds the in-memory authority table
 * from it. loadRolePriv reads the sync record "customer_role_priv". If the record is marked
 * unsynced or is older than the configured period, the subclass's loadPriv fetches fresh rows;
 * otherwise the stored rows are used as they are. A background thread then stores any fetched rows
 * and rebuilds the per-operation levels and role sets in OperateCollection. Subclasses supply the
 * fetch, the role-to-level rule and the role lookup.
 */
package com.daldaro.aspectlibrary.authority.init;

import com.daldaro.common.CollectionUtils;
import com.daldaro.common.DateUtil;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.entity.OperateCollection;
import com.daldaro.aspectlibrary.authority.entity.RoleSet;
import com.daldaro.aspectlibrary.db.action.CustomerRolePrivAction;
import com.daldaro.aspectlibrary.db.action.TbManagerSyncAction;
import com.daldaro.aspectlibrary.db.entity.CustomerRolePriv;
import com.daldaro.aspectlibrary.db.entity.TbManagerSync;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PrivManager {
    private static final String TAG = "PrivManager";
    CustomerRolePrivAction privAction;
    TbManagerSyncAction syncAction;

    /**
     * Does nothing at all when no sync record exists. A fetched but empty list also ends the run
     * without rebuilding anything.
     */
    public void loadRolePriv() {
        TbManagerSync sync = getSyncAction().findByName("customer_role_priv");
        if (sync != null) {
            Date mSyncDate = new Date();
            // Example: a period of 30 at 10:05 gives 09:35, because the lenient Calendar rolls
            // minute -25 back into the previous hour.
            Date beforeDate = getBeforeDateMin(mSyncDate, AspectLibApp.getAuthoritySyncPeriod());
            Date syncDate = DateUtil.parseDate(sync.getUpdateTime(), "yyyy-MM-dd HH:mm");
            // A refetch happens when beforeDate is later than the last update. If syncDate is
            // null, compareDate returns 0, so only a sync status of 0 triggers the fetch.
            if (sync.getSyncStatus() == 0 || compareDate(beforeDate, syncDate) > 0) {
                loadPriv(new PrivCallBack() {
                    @Override
                    public void loadPriv(List<CustomerRolePriv> dataList) {
                        if (!CollectionUtils.isEmpty(dataList)) {
                            synTask(dataList, true);
                        }
                    }
                });
            } else {
                //全局普通线程，进行耗时不定的操作
                synTask(null, false);
            }
        }
    }

    /**
     * 同步业务
     */
    private void synTask(final List<CustomerRolePriv> dataList, final boolean syn) {
        // The work runs off the caller's thread, and any exception is printed and swallowed. The
        // sync record is marked "1" only after clearData and addList both succeed.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (syn && dataList != null) {
                        getPrivAction().clearData();
                        getPrivAction().addList(dataList);
                        getSyncAction().udpate("customer_role_priv", "1");
                    }
                    //加载全局权限配置
                    resetAuthorityCongfig();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Only rows with isValid 1 and priv 1 count. For each operation id, the roles are gathered
     * into one RoleSet, and validateLevel folds the roles into a single Level.
     */
    private void resetAuthorityCongfig() {
        Map<Integer, RoleSet> roleSets = new HashMap<Integer, RoleSet>();
        Map<Integer, Level> levels = new HashMap<Integer, Level>();
        //加载数据库中和角色--权限对应关系
        List<CustomerRolePriv> list = getPrivAction().findAllData();
        if (list != null && list.size() != 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                CustomerRolePriv bean = list.get(i);
                //权限有效性，并且权限代码集合有效
                if (bean.getIsValid() == 1 && bean.getPriv() == 1) {
                    // A non-numeric id throws here. That ends the whole rebuild before anything is
                    // registered, because registration happens only after this loop.
                    int opId = Integer.parseInt(bean.getOpId());
                    int roleId = Integer.parseInt(bean.getRoleId());

                    Logger.debug(TAG, "rrr----" + opId + "-----" + roleId);

                    Level mLevel = levels.get(opId);
                    RoleSet roleSet;
                    if (roleSets.get(opId) != null) {
                        roleSet = roleSets.get(opId);
                    } else {
                        roleSet = new RoleSet();
                    }
                    //角色对应的权限级别
                    if (validateLevel(roleId, mLevel) != null) {

                        levels.put(opId, validateLevel(roleId, mLevel));
                    }
                    //增加角色对应关系
                    roleSet.add(getRole(roleId));
                    roleSets.put(opId, roleSet);
                }
            }
            for (Map.Entry<Integer, RoleSet> entry : roleSets.entrySet()) {
                int key = entry.getKey();
                RoleSet value = entry.getValue();
                Level mLevel = levels.get(key);
                // An operation whose roles produced no level defaults to VISITOR.
                mLevel = mLevel == null ? Level.VISITOR : levels.get(key);
                OperateCollection.addAuthBean(key, mLevel, value);
            }
            for (int i = 0; i < list.size(); i++) {
                // An unparsable id becomes 0 here. This loop only logs, and it may log the same
                // operation more than once.
                int opId = NumberUtils.toInt(list.get(i).getOpId(), 0);
                if (OperateCollection.getAuthBean(opId) != null) {

                    Logger.debug(TAG, "operate authority list----" + OperateCollection.getAuthBean(opId).getCode() + ":" + OperateCollection.getAuthBean(opId).getLevel() + "-----" + OperateCollection.getAuthBean(opId).getRoles());
                }

            }
        }

    }

    /**
     * Created on first use and reused after that. syncAction below works the same way.
     */
    public CustomerRolePrivAction getPrivAction() {
        if (null == privAction) {
            privAction = new CustomerRolePrivAction();
        }
        return privAction;
    }

    public TbManagerSyncAction getSyncAction() {
        if (null == syncAction) {
            syncAction = new TbManagerSyncAction();
        }
        return syncAction;
    }

    /**
     * 权限码配置时调用
     */
    public abstract Level validateLevel(int roleId, Level level);

    /**
     * Implementations fetch the rows asynchronously and hand them to the callback. That callback
     * is the only way rows reach synTask.
     */
    public abstract void loadPriv(PrivCallBack privCallBack);

    /**
     * Resolves the Role object that is added to each operation's RoleSet.
     */
    public abstract Role getRole(int roleId);


    /**
     * 求指定日期的前几天
     */

    static public Date getBeforeDate(Date date, int day) {
        // Subtracts whole days by the same lenient Calendar rollover, so day 0 becomes the last
        // day of the previous month.
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - day);
        return now.getTime();
    }

    private static Date getBeforeDateMin(Date date, int mins) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) - mins);
        return now.getTime();
    }

    /**
     * 比较日期大小
     */
    public static int compareDate(Date dt1, Date dt2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            // Returns 1, -1 or 0 from millisecond order. A null argument throws
            // NullPointerException, which is caught here, so the result is 0.
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Receives the parsed rows from loadPriv.
     */
    interface PrivCallBack {
        void loadPriv(List<CustomerRolePriv> dataList);
    }

}
