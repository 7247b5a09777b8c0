/*
 * Holds the library's configuration as static state shared by the whole process. init stores the
 * core values, calls several Util getters and, unless told not to, initializes DbCore; getContext
 * throws until init or setContext has run. The aspects read the site id from here to pick an
 * acquirer, and getPageIndex uses the same id to choose a column from the page map. Several
 * getters write a default back the first time they find an unset value.
 */
package com.daldaro.aspectlibrary;

import android.content.Context;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.db.DbCore;
import com.daldaro.aspectlibrary.http.retrofit.RetrofitHelperImpl;
import com.daldaro.aspectlibrary.util.ObjectsCompat;
import com.daldaro.aspectlibrary.util.Util;
import com.daldaro.common.retrofithttputil.SslConfig;

import java.util.HashMap;
import java.util.Map;

public class AspectLibApp {
    /**
     * These are the two names meant for init's networkUtil argument. The string is stored and
     * returned by getNetworkUtil without being checked.
     */
    public static final String NETWORKUTIL_OKHTTP = "okhttp";
    public static final String NETWORKUTIL_RETROFIT = "retrofit";
    private static int mVisitSiteId; // 站点ID
    private static String mOpIp; // 操作员IP
    private static int maxPostLogCount;//单次post访问日志最大条数
    private static String databaseName;//数据库名称

    private static String mSessionId;//会话ID
    private static Context sContext;//上下文
    private static boolean isDebug = true;//DEBUG模式
    private static String mUrl; // 访问URL
    private static String tokenKey; // 用户token
    private static String DEVICE_TOKEN = ""; // 设备token
    private static String mNetworkUtil; // okhttp / retrofit
    private static SslConfig.SslParams sslParams;

    private static String logTrackPostType; //日志入库方式
    private static String sourceLocation;
    private static String sourceLocationURL;

    /**
     * 24 * 60 = 1440. setAuthoritySyncPeriod replaces it without any range check.
     */
    private static int authoritySyncPeriod = 24 * 60; // 授权更新周期

    /**
     * Maps a page id to either a single index or a comma-separated list of per-site indexes, as
     * read by getPageIndex.
     */
    private static Map<String, Object> page = new HashMap<>(); // 页面配置

    private static String browseType;

    public static SslConfig.SslParams getSslParams() {
        return sslParams;
    }

    public static void setSslParams(SslConfig.SslParams sslParams) {
        AspectLibApp.sslParams = sslParams;
    }

    /**
     * Forwards to the six-argument init with no SSL parameters, which in turn initializes the
     * database.
     */
    public synchronized static void init(Context context, int siteId, String OpIp, String url, String networkUtil) {
        init(context, siteId, OpIp, url, networkUtil, null);
    }

    /**
     * 指定sslParams
     *
     * @param context     上下文
     * @param siteId      站点ID
     * @param OpIp        操作员IP
     * @param url         URL
     * @param networkUtil 网络框架类型
     * @param sslParams   SSL配置
     */
    public synchronized static void init(Context context, int siteId, String OpIp, String url, String networkUtil,
                                         SslConfig.SslParams sslParams) {
        // Always initializes the database; the seven-argument form can skip it.
        init(context, siteId, OpIp, url, networkUtil, sslParams, true);
    }

    /**
     * @param context     上下文
     * @param siteId      站点ID
     * @param OpIp        操作员IP
     * @param url         URL
     * @param networkUtil 网络框架类型
     * @param sslParams   SSL配置
     * @param isInitDB    是否初始化数据库
     */
    public synchronized static void init(Context context, int siteId, String OpIp, String url, String networkUtil,
                                         SslConfig.SslParams sslParams, boolean isInitDB) {
        sContext = context;
        mVisitSiteId = siteId;
        mOpIp = OpIp;
        mUrl = url;
        AspectLibApp.sslParams = sslParams;
        AspectLibApp.mNetworkUtil = networkUtil;


        // These run only after sContext and the other fields are assigned. Their return values are
        // not used here.
        Util.getNetWorkType();
        Util.getSimOperatorInfo();
        Util.getSystemVersion();
        Util.getVersionCode();
        // Passing false skips DbCore.init entirely.
        if (isInitDB) {
            DbCore.init();
        }
    }

    public static String getNetworkUtil() {
        return mNetworkUtil;
    }

    public static Context getContext() {
        // Throws an Error instead of returning null when neither init nor setContext has run.
        if (sContext == null) {
            throw new ExceptionInInitializerError("Please first initialize in Application");
        }
        return sContext;
    }

    public static void setContext(Context context) {
        // A null argument is rejected before sContext is replaced, so the earlier context is kept.
        ObjectsCompat.requireNonNull(context);
        sContext = context;
    }

    public static int getmVisitSiteId() {
        return mVisitSiteId;
    }

    public static void setVisitSiteId(int visitSiteId) {
        mVisitSiteId = visitSiteId;
    }

    public static String getSessionId() {
        // Callers always receive a non-null string; an unset session id is returned as an empty
        // string.
        if (null == mSessionId) {
            return "";
        } else {
            return mSessionId;
        }
    }

    public static void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public static void setmOpIp(String mOpIp) {
        AspectLibApp.mOpIp = mOpIp;
    }


    public static String getmOpIp() {
        return mOpIp;
    }

    public static String getmCustomerId() {
        // Builds a new AbstractUserControl on every call and returns its user id. Nothing is
        // cached here.
        AbstractUserControl userControl = new AbstractUserControl();
        return userControl.getUserId();
    }

    public static String getmUrl() {
        return mUrl;
    }

    public static void setIsDebug(boolean isDebug) {
        AspectLibApp.isDebug = isDebug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static String getTokenKey() {
        return tokenKey;
    }

    public static void setTokenKey(String tokenKey) {
        AspectLibApp.tokenKey = tokenKey;
    }

    public static String getDeviceToken() {
        return DEVICE_TOKEN;
    }

    public static void setDeviceToken(String token) {
        DEVICE_TOKEN = token;
    }

    /**
     * Stores the caller's map reference itself, so later addPage calls write into that same map.
     */
    public static void setPage(Map page) {
        AspectLibApp.page = page;
    }

    public static Map<String, Object> getPage() {
        return page;
    }

    /**
     * Merges into the current map. An entry whose page id already exists overwrites the old value.
     */
    public static void addPage(Map pageMap) {
        page.putAll(pageMap);
    }

    /**
     * Returns 0 when the page id is missing, the site id has no case, or the list is too short for
     * the site's column. Site 6 reads the first element, 9 the second, 15 the third and 19 the
     * fourth. For "3,5,7,9", site 9 gives 5 and site 19 gives 9; for "3,5", site 19 gives 0. A
     * value with no comma, such as "12", is parsed whole for every site. A non-numeric part makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static Integer getPageIndex(String pageId) {
        Integer siteId = getmVisitSiteId();
        Object object = page.get(pageId);
        Integer index = 0;
        // split drops trailing empty strings, so "3," yields one element and site 9 then falls
        // back to 0.
        if (null != object && object.toString().contains(",")) {
            String[] pageInfoArray = object.toString().split(",");
            if (pageInfoArray == null) {
                return index;
            }
            switch (siteId) {
                case 6:
                    if (pageInfoArray.length >= 1) {
                        index = Integer.valueOf(pageInfoArray[0]);//第一个元素
                    }
                    break;
                case 9:
                    if (pageInfoArray.length >= 2) {
                        index = Integer.valueOf(pageInfoArray[1]);//第2个元素
                    }
                    break;
                case 19:
                    if (pageInfoArray.length >= 4) {
                        index = Integer.valueOf(pageInfoArray[3]);//第4个元素
                    }
                    break;
                case 15:
                    if (pageInfoArray.length >= 3) {
                        index = Integer.valueOf(pageInfoArray[2]);//第3个元素
                    }
                    break;
                default:
                    break;
            }
        } else if (null != object) {
            index = Integer.valueOf(object.toString());
        }
        return index;
    }

    /**
     * Setting a location this way always clears the stored source URL.
     */
    public static void setSourceLocation(String sourceLocation) {
        AspectLibApp.sourceLocation = sourceLocation;
        AspectLibApp.sourceLocationURL = "";//清空
    }

    /**
     * Unlike the one-argument form, this keeps the stored URL unless isBack is true.
     */
    public static void setSourceLocation(String sourceLocation, boolean isBack) {
        AspectLibApp.sourceLocation = sourceLocation;
        if (isBack) {
            AspectLibApp.sourceLocationURL = "";//清空
        }
    }


    public static String getSourceLocation() {
        return sourceLocation;
    }

    public static void setSourceLocationURL(String URL) {
        sourceLocationURL = URL;

    }

    public static String getSourceLocationURL() {
        return sourceLocationURL;
    }

    /**
     * 设置定次批量执行 单次最大条数
     */
    public static void setMaxPostLogCount(int maxLogCount) {
        AspectLibApp.maxPostLogCount = maxLogCount;
    }

    public static int getMaxPostLogCount() {
        // Zero means unset: the default of 200 is written back. So setMaxPostLogCount(0) restores
        // the default, while negative values are returned as they are.
        if (maxPostLogCount == 0) {
            maxPostLogCount = 200;//默认最大条数
        }
        return maxPostLogCount;
    }

    public static String getDatabaseName() {
        // Stores the default name lazily, and setDatabaseName(null) brings it back on the next
        // read.
        if (databaseName == null) {
            databaseName = "BrowseRecordDB";
        }
        return databaseName;
    }

    /**
     * 设置数据库名字
     */
    public static void setDatabaseName(String databaseName) {
        AspectLibApp.databaseName = databaseName;
    }

    public static String getLogTrackPostType() {
        // Uses the same lazy default as getDatabaseName: null becomes "version_0" and is kept.
        if (logTrackPostType == null) {
            logTrackPostType = "version_0";
        }
        return logTrackPostType;
    }

    /**
     * 日志入库方式
     */
    public static void setLogTrackPostType(String type) {
        AspectLibApp.logTrackPostType = type;
    }

    public static int getAuthoritySyncPeriod() {
        return authoritySyncPeriod;
    }

    /**
     * 设置获取新权限周期
     */
    public static void setAuthoritySyncPeriod(int period) {
        AspectLibApp.authoritySyncPeriod = period;
    }

    public static String getBrowseType() {
        return browseType;
    }

    public static void setBrowseType(String browseType) {
        AspectLibApp.browseType = browseType;
    }

    public static void resetAspectLibRetrofit() {
        RetrofitHelperImpl.getInstance().resetRetrofit();
    }
}
