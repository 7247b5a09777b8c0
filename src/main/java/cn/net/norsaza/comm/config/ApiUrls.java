/*
 * Defines backend endpoints as string constants, each built by appending a relative path to a base
 * address taken from ServerConfig when the class initializes. Most paths follow an
 * area/resource/v2/verb pattern, where the verb is getMapList, getMapById, create, update or
 * delete. Several constants with Alt in their names build exactly the same string as an earlier
 * constant, so either name gives the same URL.
 */
package cn.net.norsaza.comm.config;

import cn.net.norsaza.comm.app.ServerConfig;

public class ApiUrls {
    /**
     * Declared before every URL field because static initializers run in textual order; a URL
     * field placed above it would see null and begin with "null". The value is fixed at class
     * load, so a ServerConfig change made later does not reach any of these constants.
     */
    private static final String baseUrl = ServerConfig.getAndroidApiUrl();
    /**
     * Set from the same getAndroidApiUrl call as baseUrl. It prefixes the comm/data, site, system,
     * log/track, case and bare customer/unite paths.
     */
    private static final String legacyBaseUrl = ServerConfig.getAndroidApiUrl();

    /**
     * 登陆
     */
    public static final String loginUrl = baseUrl + "med/customer/unite/v2/login";

    /**
     * AllIN登陆
     */
    public static final String allinLoginUrl = baseUrl + "med/customer/unite/v2/allinLogin";

    /**
     * AllIN网页授权登陆
     */
    public static final String allinAuthorizationLoginUrl = baseUrl + "med/customer/unite/v2/allinAuthorizationLogin";

    /**
     * 判断是否注册
     */
    public static final String existUrl = baseUrl + "med/customer/unite/v2/exist";

    /**
     * 注册
     */
    public static final String registerUrl = baseUrl + "med/customer/unite/v2/create";

    /**
     * 获取验证码
     */
    public static final String verificationCreateUrl = baseUrl + "med/customer/verification/v2/create";

    /**
     * 验证码验证
     */
    public static final String verificationUpdateUrl = baseUrl + "med/customer/verification/v2/update";

    /**
     * 密码重置验证
     */
    public static final String resetPasswordCreateUrl = baseUrl + "med/customer/reset/password/v2/create";

    /**
     * 重置密码
     */
    public static final String resetPasswordUpdateUrl = baseUrl + "med/customer/reset/password/v2/update";

    /**
     * 更新用户
     */
    public static final String uniteUpdateUrl = baseUrl + "med/customer/unite/v2/update";

    /**
     * 首页列表
     */
    public static final String recommendResourceListUrl = baseUrl + "med/recommend/customer/resource/v2/getMapList";

    /**
     * 解读列表
     */
    public static final String subConferenceListUrl = baseUrl + "med/conference/sub/v2/getMapList";

    /**
     * 会议列表
     */
    public static final String conferenceListUrl = baseUrl + "med/conference/v2/getMapList";

    /**
     * 会议流程列表
     */
    public static final String conferenceAgendaListUrl = baseUrl + "med/conference/agenda/v2/getMapList";
    /**
     * 上传头像
     */
    public static final String authAttachmentCreateUrl = baseUrl + "med/customer/auth/attachment/create";

    /**
     * 上传证书
     */
    public static final String logoCreateUrl = baseUrl + "med/customer/logo/create";

    /**
     * Same med/customer/logo path as the upload constant above, with getMapList in place of
     * create.
     */
    public static final String logoListUrl = baseUrl + "med/customer/logo/getMapList";

    /**
     * 提交资料
     */
    public static final String authCreateUrl = baseUrl + "med/customer/auth/v2/create";

    /**
     * 获取证书数据
     */
    public static final String certificateListUrl = baseUrl + "med/comm/certificate/v2/getMapList";

    /**
     * 获取资料
     */
    public static final String professionTitleListUrl = baseUrl + "med/comm/profession/title/v2/getMapList";

    /**
     * 科室
     */
    public static final String departmentListUrl = legacyBaseUrl + "comm/data/department/v2/getMapList";

    /**
     * 区域
     */
    public static final String regionListUrl = legacyBaseUrl + "comm/data/region/v2/getMapList";

    /**
     * 医院等级
     */
    public static final String hospitalLevelListUrl = legacyBaseUrl + "comm/data/hospital/level/v2/getMapList";

    /**
     * 医院
     */
    public static final String hospitalListUrl = legacyBaseUrl + "comm/data/hospital/v2/getMapList";

    /**
     * 认证资料
     */
    public static final String authByIdUrl = baseUrl + "med/customer/auth/v2/getMapById";

    /**
     * 我的收藏
     */
    public static final String collectionListUrl = baseUrl + "med/customer/collection/v2/getMapList";

    /**
     * 更新收藏
     */
    public static final String collectionUpdateUrl = baseUrl + "med/customer/collection/v2/update";

    /**
     * 获取评论
     */
    public static final String reviewListUrl = baseUrl + "med/customer/review/v2/getMapList";

    /**
     * 获取分享文案
     */
    public static final String shareByIdUrl = baseUrl + "med/comm/share/v2/getMapById";

    /**
     * 根据角色获取权限
     */
    public static final String rolePrivListUrl = baseUrl + "med/customer/role/priv/v2/getMapList";

    /**
     * 获取分章节pdf
     */
    public static final String docListUrl = baseUrl + "cms/doc/v2/getMapList";

    /**
     * 获取收藏状态
     */
    public static final String propertyListUrl = baseUrl + "med/comm/property/v2/getMapList";

    /**
     * 获取点赞状态
     */
    public static final String followResourceListUrl = baseUrl + "med/customer/follow/resource/v2/getMapList";

    /**
     * 点赞/取消点赞
     */
    public static final String followResourceCreateUrl = baseUrl + "med/customer/follow/resource/v2/create";
    /**
     * Pairs with followResourceCreateUrl; the two differ only in the final verb, delete or create.
     */
    public static final String followResourceDeleteUrl = baseUrl + "med/customer/follow/resource/v2/delete";

    /**
     * 查找accessId
     */
    public static final String propertyByIdUrl = baseUrl + "med/comm/property/v2/getMapById";
    /**
     * 获取产品概述列表
     */
    public static final String resourcePropertyListUrl = baseUrl + "med/resource/property/v2/getMapList";
    /**
     * 返回产品概述内容样式
     */
    public static final String commPropertyListUrl = baseUrl + "med/comm/property/v2/getMapList";

    /**
     * Builds the same string as followResourceCreateUrl.
     */
    public static final String followResourceCreateAltUrl = baseUrl + "med/customer/follow/resource/v2/create";

    /**
     * Single-item lookup under med/doc; the chapter list docListUrl uses cms/doc, while
     * docMedListUrl lists under med/doc.
     */
    public static final String docByIdUrl = baseUrl + "med/doc/v2/getMapById";


    /**
     * Single-item counterpart of videoListUrl below.
     */
    public static final String videoByIdUrl = baseUrl + "med/video/v2/getMapById";

    /**
     * List path whose by-id counterpart is productByIdUrl further down.
     */
    public static final String productListUrl = baseUrl + "med/product/v2/getMapList";
    /**
     * List path whose by-id counterpart is brandByIdUrl further down.
     */
    public static final String brandListUrl = baseUrl + "med/brand/v2/getMapList";
    public static final String docMedListUrl = baseUrl + "med/doc/v2/getMapList";

    public static final String videoListUrl = baseUrl + "med/video/v2/getMapList";

    /**
     * Equal to both commPropertyListUrl and propertyListUrl; all three names give one string.
     */
    public static final String commPropertyListAltUrl = baseUrl + "med/comm/property/v2/getMapList";

    /**
     * 获取搜索列表
     */
    public static final String searchListUrl = baseUrl + "med/all/search/v2/getMapList";


    /**
     * 获取CMS热词列表
     */
    public static final String keywordHotListUrl = baseUrl + "log/med/customer/keyword/v2/getHotList";
    /**
     * Shares the log/med/customer/keyword prefix with the hot list above.
     */
    public static final String keywordListUrl = baseUrl + "log/med/customer/keyword/v2/getMapList";
    /**
     * Ends with "/", unlike its update sibling, so anything a caller appends lands after that
     * slash.
     */
    public static final String keywordCreateUrl = baseUrl + "log/med/customer/keyword/v2/create/";
    public static final String keywordUpdateUrl = baseUrl + "log/med/customer/keyword/v2/update";

    /**
     * 获取产品信息
     */
    public static final String productByIdUrl = baseUrl + "med/product/v2/getMapById";

    /**
     * 获取品牌信息
     */
    public static final String brandByIdUrl = baseUrl + "med/brand/v2/getMapById";

    /**
     * Builds the same string as resourcePropertyListUrl.
     */
    public static final String resourcePropertyListAltUrl = baseUrl + "med/resource/property/v2/getMapList";

    /**
     * Uses the recommend/resource/item path, which differs from recommendResourceListUrl's
     * recommend/customer/resource path.
     */
    public static final String recommendResourceItemListUrl = baseUrl + "med/recommend/resource/item/v2/getMapList";

    /**
     * Omits the med/ segment, so it is a different URL from followResourceCreateUrl even though
     * the rest of the path matches.
     */
    public static final String followResourceCreateCustomerUrl = baseUrl + "customer/follow/resource/v2/create";

    /**
     * 收藏/取消收藏
     */
    public static final String preferCreateUrl = baseUrl + "customer/prefer/v2/create";
    /**
     * Delete counterpart of preferCreateUrl, also without the med/ segment.
     */
    public static final String preferDeleteUrl = baseUrl + "customer/prefer/v2/delete";

    /**
     * 创建收藏记录
     * 更新收藏记录
     */
    public static final String collectionCreateUrl = baseUrl + "med/customer/collection/v2/create";
    /**
     * Builds the same string as collectionUpdateUrl.
     */
    public static final String collectionUpdateAltUrl = baseUrl + "med/customer/collection/v2/update";
    /**
     * 收藏全部文献/取消
     */
    public static final String reprintCreateUrl = baseUrl + "customer/reprint/v2/create";
    /**
     * Delete counterpart of reprintCreateUrl.
     */
    public static final String reprintDeleteUrl = baseUrl + "customer/reprint/v2/delete";

    /**
     * 创建评论
     */
    public static final String reviewCreateUrl = baseUrl + "med/customer/review/v2/create";

    /**
     * 评论列表
     */
    public static final String reviewListAltUrl = baseUrl + "med/customer/review/v2/getMapList";


    /**
     * 行为分析接口
     */
    public static final String browseCreateUrl = baseUrl + "log/med/customer/browse/v2/create";
    /**
     * Update counterpart of browseCreateUrl; both sit under log/med/customer/browse.
     */
    public static final String browseUpdateUrl = baseUrl + "log/med/customer/browse/v2/update";

    /**
     * 启动页
     */
    public static final String applicationUpdateUrl = legacyBaseUrl + "comm/data/application/update";

    /**
     *  分享
     */
    public static final String shareCreateUrl = baseUrl + "med/customer/share/v2/create";

    /**
     * 单个下载
     */
    public static final String downloadCreateUrl = baseUrl + "log/med/customer/download/v2/create";

    /**
     * Builds the same string as applicationUpdateUrl, also on the legacy base.
     */
    public static final String applicationUpdateAltUrl = legacyBaseUrl + "comm/data/application/update";

    /**
     * 获取“在线培训,竞赛,专业认证,论坛,dpf,视频,pdf下载" 是否可以点击
     */
    public static final String applicationListUrl = legacyBaseUrl + "comm/data/application/v2/getMapList/";

    /**
     *反馈
     */
    public static final String suggestionCreateUrl = baseUrl + "med/customer/suggestion/v2/create";

    /**
     * 个人中心 返回客服电话
     */
    public static final String siteProfileByIdUrl = legacyBaseUrl + "site/profile/v2/getMapById";

    /**
     *获取app更新和tab界面小图标和标签
     */
    public static final String versionListUrl = legacyBaseUrl + "system/version/v2/getMapList";

    /**
     * 获取 pdf对应的 pic 封面图
     */
    public static final String picListUrl = baseUrl + "med/pdf/pic/v2/getMapList";

    /**
     * 同步用户行为数据接口
     */
    public static final String trackCreateUrl = legacyBaseUrl + "log/track/create";

    /**
     * Legacy base and no med/ segment, so it is a different URL from uniteUpdateUrl.
     */
    public static final String uniteUpdateAltUrl = legacyBaseUrl + "customer/unite/v2/update";

    /**
     * Legacy-base upload path under case/attachment, separate from the med/customer attachment
     * path used for avatars.
     */
    public static final String attachmentCreateUrl = legacyBaseUrl + "case/attachment/v2/create";

    /**
     * 批量播放统计
     */
    public static final String batchVideoPlayCreateUrl = baseUrl + "norsaza/customer/video/play/batchCreate";
}
