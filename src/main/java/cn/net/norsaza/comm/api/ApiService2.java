/*
 * Declares, as a Retrofit interface, the HTTP endpoints the client calls, each returning an rx
 * Observable that performs the request only once subscribed. Reads are GETs that carry a single
 * queryJson query parameter. Most writes are POST or PUT calls that send a caller-built okhttp
 * RequestBody. Every method but fetchUrl deserialises into a BaseResponse or BaseResponseObject
 * wrapper around its payload type. Proxies come from RetrofitHelper in ApiProvider, which builds
 * several of this same interface, and their Observables are normally handed to ApiProvider.request
 * to run off the main thread.
 */
package cn.net.norsaza.comm.api;

import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.commbll.model.entity.PdfPlugListData;
import cn.net.norsaza.commbll.model.entity.UpdateEntity;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.CustomerStatisticsBean;
import cn.net.norsaza.modules.entity.CustomerWYBean;
import cn.net.norsaza.modules.entity.DepartmentDirListBean;
import cn.net.norsaza.modules.entity.DepartmentInfoBean;
import cn.net.norsaza.modules.entity.DepartmentProgressListData;
import cn.net.norsaza.modules.entity.DialogLineResponeData;
import cn.net.norsaza.modules.entity.DiscussMsgBean;
import cn.net.norsaza.modules.entity.FilterBeanList;
import cn.net.norsaza.modules.entity.FineCourseListBean;
import cn.net.norsaza.modules.entity.HomeListBean;
import cn.net.norsaza.modules.entity.MessageCountBean;
import cn.net.norsaza.modules.entity.MockStartInfoListData;
import cn.net.norsaza.modules.entity.PlayRecordData;
import cn.net.norsaza.modules.entity.PraiseMsgBean;
import cn.net.norsaza.modules.entity.RecommendListData;
import cn.net.norsaza.modules.entity.SearchWeiyiListData;
import cn.net.norsaza.modules.entity.ShareDataBean;
import cn.net.norsaza.modules.entity.SubjectSizeListBean;
import cn.net.norsaza.modules.entity.SystemMsgBean;
import cn.net.norsaza.modules.entity.TeacherRecommendListBean;
import cn.net.norsaza.modules.entity.UniteInfoList;
import cn.net.norsaza.modules.entity.rep.CaosCustomerInfoBase;
import cn.net.norsaza.modules.entity.rep.CaosLoginBase;
import cn.net.norsaza.modules.entity.rep.ClassfySubjectListData;
import cn.net.norsaza.modules.entity.rep.CollectCourseList;
import cn.net.norsaza.modules.entity.rep.CollectExercisesList;
import cn.net.norsaza.modules.entity.rep.CommentListData;
import cn.net.norsaza.modules.entity.rep.CourseListData;
import cn.net.norsaza.modules.entity.rep.DataListBase;
import cn.net.norsaza.modules.entity.rep.DynamicInfoBean;
import cn.net.norsaza.modules.entity.rep.HistoryListBase;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.modules.entity.rep.MyInformationBase;
import cn.net.norsaza.modules.entity.rep.OtherSeriesCourseListData;
import cn.net.norsaza.modules.entity.rep.PublishVideoListData;
import cn.net.norsaza.modules.entity.rep.QuestionListData;
import cn.net.norsaza.modules.entity.rep.SearchHotListData;
import cn.net.norsaza.modules.entity.rep.SearchLenovoListData;
import cn.net.norsaza.modules.entity.rep.SearchResultListData;
import cn.net.norsaza.modules.entity.rep.SerizeTopicListData;
import cn.net.norsaza.modules.entity.rep.TopicFragmentBean;
import cn.net.norsaza.modules.entity.rep.TopicRecommendListData;
import cn.net.norsaza.modules.entity.rep.TopicSepcialListData;
import cn.net.norsaza.modules.entity.rep.UploadPhotoBase;
import cn.net.norsaza.modules.entity.rep.UserPhotoBase;
import cn.net.norsaza.modules.entity.rep.WechatLinkLoginBase;
import cn.net.norsaza.modules.entity.rep.WrongTopicsBooksListData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * No path has a leading slash, so Retrofit appends each to the base URL of the instance that built
 * the proxy, and the same method reached through primaryApi or secondaryApi goes to whatever base
 * that instance carries. Several paths are declared more than once under different names, verbs of
 * passing data or return types: norsaza/customer/exercises/answer/createExampaper backs
 * getTopicFragments, getTopicFragmentPage and queryMockStartInfo;
 * norsaza/customer/review/getMapList backs getDialogLines and getCommentList;
 * norsaza/customer/join/create backs getSignedData with a body and getDepartmentSummary with a
 * query string. Changing one declaration leaves its twins as they are, so a change to a shared
 * endpoint has to be repeated in each.
 */
public interface ApiService2
{
    /**
     * 删除消息
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/message/delete")
    Observable<BaseResponseObject> deleteMessages(@Body RequestBody requestBody);

    /**
     * 获得我的信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/unite/getMapById")
    Observable<BaseResponse<MyInformationBase>> getUniteInfo(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新消息
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/message/update")
    Observable<BaseResponseObject> updateReadState(@Body RequestBody requestBody);

    /**
     * 获取播放进度
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/video/play/getProgressByCustomerId")
    Observable<BaseResponse<DepartmentProgressListData>> getPlayProgress(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     *
     * 新建意见反馈
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/suggestion/create")
    Observable<BaseResponse<Object>> createSuggestion(@Body RequestBody requestBody);

    /**
     * 获取播放进度
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/video/play/getProgressByCustomerId")
    Observable<BaseResponse<DepartmentProgressListData>> getPlayProgressSecondary(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 消息通知 --生成
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/notify/config/v2/create")
    Observable<BaseResponse<Object>> createNotifyConfig(@Body RequestBody requestBody);

    /**
     * 获取精品课程列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/course/getFineMapList")
    Observable<BaseResponse<FineCourseListBean>> getFineCourseList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新开启与关闭状态
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/notify/config/v2/update")
    Observable<BaseResponse<Object>> updateNotifyConfig(@Body RequestBody requestBody);

    /**
     * 课程筛选列表查询
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/getMapSerachList")
    Observable<BaseResponse<FilterBeanList>> searchSeriesFilters(@Query( value = "queryJson",encoded = true)String queryJson);


    /**
     * 添加浏览日志记录
     * @param requestBody
     * @return
     */
    @POST("log/norsaza/customer/browse/create")
    Observable<BaseResponse<Object>> createBrowseLog(@Body RequestBody requestBody);

    /**
     * 进入首页--列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/getMapHomeList")
    Observable<BaseResponse<HomeListBean>> getHomeList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 头像上传
     * @param requestBody
     * @return
     */
    @POST("comm/data/logo/url/v1/create")
    Observable<BaseResponse<UploadPhotoBase>> createLogoUrl(@Body RequestBody requestBody);

    /**
     * 获取已加入的系列课程列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/join/getMapList")
    Observable<BaseResponse<OtherSeriesCourseListData>> getOtherSeriesCourseList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加用户统计
     * @param requestBody
     * @return
     */
    @POST("yiding/customer/unite/v2/createStatistic")
    Observable<BaseResponse<Object>> createUniteStatistic(@Body RequestBody requestBody);

    /**
     * 系列课程章节下的视频
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/course/auth/getPublishById")
    Observable<BaseResponse<PublishVideoListData>> getPublishVideoList(@Query( value = "queryJson",encoded = true)String queryJson);


    /**
     * 登录获取用户信息
     * @param requestBody
     * @return
     */
    @POST("customer/unite/login")
    Observable<BaseResponse<LoginBase>> passwordLogin(@Body RequestBody requestBody);

    /**
     * 个人学习情况统计
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/getCustomerStudy")
    Observable<BaseResponse<CustomerStatisticsBean>> getCustomerStudyStats(@Query( value = "queryJson",encoded = true)String queryJson);


    /**
     * 绑定CAOS账户
     * @param requestBody
     * @return
     */
    @POST("customer/unite/createUserCaosBind")
    Observable<BaseResponse<Object>> createCaosBinding(@Body RequestBody requestBody);

    /**
     * CAOS-登录
     * @param requestBody
     * @return
     */
    @POST("caos/customer/baseinfo/login")
    Observable<BaseResponse<CaosCustomerInfoBase>> loginCaosBaseInfo(@Body RequestBody requestBody);

    /**
     * 获取分享数据
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/comm/data/share/getMapList")
    Observable<BaseResponse<ShareDataBean>> getShareData(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 系统通知
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/message/getMapSystemList")
    Observable<BaseResponse<SystemMsgBean>> querySystemMessages(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新账户信息
     * @param requestBody
     * @return
     */
    @PUT("customer/unite/v2/update")
    Observable<BaseResponse<Object>> updateUniteV2(@Body RequestBody requestBody);

    /**
     * 获取我收到的评论
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/message/getMapReviewList")
    Observable<BaseResponse<DiscussMsgBean>> queryDiscussMessages(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新用户信息
     * @param requestBody
     * @return
     */
    @PUT("customer/unite/update")
    Observable<BaseResponse<Object>> updateUnite(@Body RequestBody requestBody);

    /**
     * 获取我收到的点赞(收藏)
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/message/getMapPerferList")
    Observable<BaseResponse<PraiseMsgBean>> queryPraiseMessages(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 修改密码
     * @param requestBody
     * @return
     */
    @POST("customer/resetpassword/v3/create")
    Observable<BaseResponse<Object>> resetPassword(@Body RequestBody requestBody);

    /**
     * 动态通知列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/message/getMapDynamicList")
    Observable<BaseResponse<DynamicInfoBean>> queryDynamicInfo(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 显示未读数目
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/message/getMapCount")
    Observable<BaseResponse<MessageCountBean>> queryMessageCount(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 获取版本更新信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("system/version/v3/getMapList")
    Observable<BaseResponse<UpdateEntity>> getVersionUpdate(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 向服务器请求获得插件所包含的对象
     * @param queryJson
     * @return
     */
    @GET("comm/data/application/v2/getMapList/")
    Observable<BaseResponse<PdfPlugListData>> getPdfPlugList(@Query(value = "queryJson", encoded = true)String queryJson);

    /**
     * 搜索功能
     * @param queryJson
     * @return
     */
    @GET("all/search/new/v3/getMapList")
    Observable<BaseResponse<SearchWeiyiListData>> getSearchWeiyiList(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 向服务器请求获得插件所包含的对象
     * @param queryJson
     * @return
     */
    @GET("comm/data/application/v2/getMapList")
    Observable<BaseResponse<PdfPlugListData>> getPdfPlugListV2(@Query(value = "queryJson", encoded = true)String queryJson);

    /**
     * Like every queryJson parameter here, encoded = true makes Retrofit insert the string as
     * given without percent-encoding it, so the caller must pass an already-escaped value. For
     * example, a JSON string holding a space or an ampersand has to arrive escaped, or the
     * ampersand would split the query into a second parameter. Unlike the norsaza GETs, this one
     * and the other customer/unite and customer/auth reads declare no Cache-Control header.
     */
    @GET("customer/unite/getByParam")
    Observable<BaseResponse<CaosLoginBase>> caosLogin(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * The payload is typed as Object, so callers receive whatever the converter builds for an
     * untyped field and have to inspect or cast it themselves, which holds for every
     * BaseResponse<Object> method in this interface.
     */
    @GET("customer/unite/getValidEmail")
    Observable<BaseResponse<Object>> checkValidEmail(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 获取修改历史
     * @param queryJson
     * @return
     */
    @GET("customer/auth/revise/v1/getMapList")
    Observable<BaseResponse> getAuthRevisions(@Query(value = "queryJson",encoded = true)String queryJson);

    /**
     * 获取用户信息
     * @param queryJson
     * @return
     */
    @GET("customer/unite/v2/getMapById")
    Observable<BaseResponse<DataListBase<CustomerWYBean>>> getCustomerListById(@Query(value = "queryJson",encoded = true)String queryJson);

    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    /**
     * 提交评论
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/review/create")
    Observable<BaseResponseObject> addReview(@Body RequestBody requestBody);

    /**
     * 获取评论列表信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/review/getMapList")
    Observable<BaseResponseObject<DialogLineResponeData>> getDialogLines(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加评论附件
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/review/attachment/create")
    Observable<BaseResponseObject> uploadAttachment(@Body RequestBody requestBody);

    /**
     * 获取课程分类列表信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/getMapList")
    Observable<BaseResponse<DepartmentInfoBean>> getSeriesList(@Query( value = "queryJson",encoded = true)String queryJson);

    @POST("norsaza/customer/suggestion/attachment/create")
    Observable<BaseResponseObject> createSuggestionAttachment(@Body RequestBody requestBody);

    /**
     * 根据系列课程id获取系列课程章节list列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/dir/getMapList")
    Observable<BaseResponse<DepartmentDirListBean>> getSeriesDirList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 回复提交
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/review/update")
    Observable<BaseResponseObject> updateReview(@Body RequestBody requestBody);

    /**
     * 获取系列课程章节列表信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/course/auth/getMapList")
    Observable<BaseResponse<TeacherRecommendListBean>> getAuthCourseList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * Creates a single entry under norsaza/customer/video/play. getFilteredList below posts to
     * batchCreate under the same prefix for many entries in one body, and updatePlayRecord sends a
     * PUT to play/update for an existing one. None of the three returns a typed payload.
     */
    @POST("norsaza/customer/video/play/create")
    Observable<BaseResponse<Object>> getRawData(@Body RequestBody requestBody);

    /**
     * 根据系列课程id获取系列课程列表信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/course/getMapById")
    Observable<BaseResponse<CourseListData>> getCourseById(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * Shares the play endpoint prefix with getRawData, but the body must hold a batch. The reply
     * is BaseResponse<Object>, so a caller can only check the wrapper for success, not read
     * created records back.
     */
    @POST("norsaza/customer/video/play/batchCreate")
    Observable<BaseResponse<Object>> getFilteredList(@Body RequestBody requestBody);

    /**
     * 获取用户播放时长
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/video/play/getTimeByCustomer")
    Observable<BaseResponse<PlayRecordData>> getPlayRecordList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加收藏
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/prefer/create")
    Observable<BaseResponseObject> addPraise(@Body RequestBody requestBody);

    /**
     * 推荐框查询列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/recommend/resource/item/getMapList")
    Observable<BaseResponse<RecommendListData>> getRecommendList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 取消收藏
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/prefer/delete")
    Observable<BaseResponseObject> removePraise(@Body RequestBody requestBody);

    /**
     * 获取课程列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/course/getMapList")
    Observable<BaseResponse<CourseListData>> getCourseList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新答案结果
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/exercises/answer/updateResult")
    Observable<BaseResponse<AnswerUpdateListData>> getAnswerUpdates(@Body RequestBody requestBody);

    /**
     * 获取评论列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/review/getMapList")
    Observable<BaseResponse<CommentListData>> getCommentList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加试卷练习历史记录
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/exercises/answer/createExampaper")
    Observable<BaseResponse<TopicFragmentBean>> getTopicFragments(@Body RequestBody requestBody);

    /**
     * 获取系列课程问题
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/course/question/getMapList")
    Observable<BaseResponse<QuestionListData>> getQuestionList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加问题练习历史记录
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/exercises/answer/createExampaper")
    Observable<BaseResponse<TopicFragmentBean>> getTopicFragmentPage(@Body RequestBody requestBody);

    /**
     * 当前系列课程下的错题列表
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/exercises/answer/getErrorMapList")
    Observable<BaseResponse<TopicFragmentBean>> getTopicFragmentDetail(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加错题
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/exercises/error/create")
    Observable<BaseResponse<Object>> queryTopicFragments(@Body RequestBody requestBody);

    /**
     * 获取试卷内容
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/exercises/exampaper/getInformation")
    Observable<BaseResponse<MockStartInfoListData>> getMockStartInfo(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加收藏
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/collection/create")
    Observable<BaseResponse<Object>> getDetail(@Body RequestBody requestBody);

    /**
     * 获取试卷列表信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/exercises/getRecommendList")
    Observable<BaseResponse<TopicRecommendListData>> getTopicRecommends(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新收藏
     * @param requestBody
     * @return
     */
    @PUT("yiding/customer/collection/updateV2")
    Observable<BaseResponseObject> invalidateTopicRecommend(@Body RequestBody requestBody);

    /**
     * 获取问题练习历史记录
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/exercises/answer/getSequenceMapList")
    Observable<BaseResponse<SerizeTopicListData>> getSerialTopics(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新错题
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/exercises/error/update")
    Observable<BaseResponse> invalidateSerialTopic(@Body RequestBody requestBody);

    /**
     * 根据系列课程id和试卷类型获取试卷信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/dir/getSpecialMapList")
    Observable<BaseResponse<TopicSepcialListData>> getSpecialTopics(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加关键字记录
     * @param requestBody
     * @return
     */
    @POST("log/norsaza/customer/keyword/create")
    Observable<BaseResponse<Object>> querySearchPage(@Body RequestBody requestBody);

    /**
     * 获取所有错误题目
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/exercises/error/getMapList")
    Observable<BaseResponse<WrongTopicsBooksListData>> getWrongTopicBooks(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 修改关键字记录
     * @param requestBody
     * @return
     */
    @PUT("log/norsaza/customer/keyword/update")
    Observable<BaseResponse<Object>> getSearchHistory(@Body RequestBody requestBody);

    /**
     * 获取所有热门搜索
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("log/norsaza/customer/keyword/redis/getHotList")
    Observable<BaseResponse<SearchHotListData>> getSearchHot(@Query( value = "queryJson",encoded = true)String queryJson);


    /**
     * 绑定用户账户
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/unite/userAllinBind")
    Observable<BaseResponse<Object>> thirdPartyBind(@Body RequestBody requestBody);

    /**
     * 获取搜索到的联想内容
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/search/associational/word/getMapList")
    Observable<BaseResponse<SearchLenovoListData>> getSearchLenovo(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 绑定用户微信信息
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/unite/createWeixinUniteBind")
    Observable<BaseResponse<WechatLinkLoginBase>> wechatLinkLogin(@Body RequestBody requestBody);

    /**
     * Reads log/norsaza/customer/keyword/getMapList but decodes into the same SearchHotListData
     * type as getSearchHot, which reads the redis hot list. The same list-handling code can
     * therefore consume both results. The keyword writes querySearchPage and getSearchHistory use
     * the same log/ prefix, sending a POST to create and a PUT to update.
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("log/norsaza/customer/keyword/getMapList")
    Observable<BaseResponse<SearchHotListData>> getSearchHotWithParams(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 加入系列课程
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/join/create")
    Observable<BaseResponse<Object>> getSignedData(@Body RequestBody requestBody);

    /**
     * Another search read beside getSearchWeiyiList. This one calls norsaza/all/search/getMapList
     * with a Cache-Control header and returns SearchResultListData. The other calls
     * all/search/new/v3/getMapList with no header and returns SearchWeiyiListData, so results from
     * the two are not interchangeable.
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/all/search/getMapList")
    Observable<BaseResponse<SearchResultListData>> getSearchResults(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新系列课程相关信息
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/join/update")
    Observable<BaseResponse<Object>> updateJoin(@Body RequestBody requestBody);

    /**
     * 获取分类系列课程列表信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/getMapClassifying")
    Observable<BaseResponse<ClassfySubjectListData>> getClassfySubjects(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 解绑微信
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/unite/unbindWeixin")
    Observable<BaseResponse<Object>> unbindWeixin(@Body RequestBody requestBody);

    /**
     * 获取系列课程大小列表信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/cms/series/getSeriesSizeList")
    Observable<BaseResponse<SubjectSizeListBean>> getSubjectSizes(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新播放记录
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/video/play/update")
    Observable<BaseResponse<Object>> updatePlayRecord(@Body RequestBody requestBody);

    /**
     * 查询用户头像
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/comm/data/logo/url/getMapById")
    Observable<BaseResponse<UserPhotoBase>> getUserPhoto(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加下载记录
     * @param requestBody
     * @return
     */
    @POST("log/norsaza/customer/download/create")
    Observable<BaseResponse<Object>> createDownloadLog(@Body RequestBody requestBody);

    /**
     * 查询用户基本信息
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/unite/getAbstractById")
    Observable<BaseResponse<UniteInfoList>> getUniteAbstract(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 更新设置列表
     * @param requestBody
     * @return
     */
    @PUT("norsaza/customer/setting/update")
    Observable<BaseResponse<Object>> updateSetting(@Body RequestBody requestBody);

    /**
     * 获得收藏的问题
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/collection/getMapListForExercise")
    Observable<BaseResponse<CollectExercisesList>> getExerciseCollections(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * 添加分享
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/share/create")
    Observable<BaseResponseObject> getObjectData(@Body RequestBody requestBody);

    /**
     * 获得收藏的课程
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/collection/getMapListForCourse")
    Observable<BaseResponse<CollectCourseList>> getCourseCollectionList(@Query( value = "queryJson",encoded = true)String queryJson);

    /**
     * create exercise position
     * @param requestBody
     * @return
     */
    @POST("norsaza/customer/exercises/position/create")
    Observable<BaseResponseObject> getPayload(@Body RequestBody requestBody);

    /**
     * 获取历史播放视频
     * @param queryJson
     * @return
     */
    @Headers("Cache-Control: public, max-age3600")
    @GET("norsaza/customer/video/play/getHistoryByCustomerId")
    Observable<BaseResponse<HistoryListBase>> getPlayHistory(@Query( value = "queryJson",encoded = true)String queryJson);

    // The declarations below are the endpoints that callers reach under names that have no other declaration here.

    /**
     * 取消收藏
     */
    @PUT("yiding/customer/collection/updateV2")
    Observable<BaseResponseObject> getShareInfo(@Body RequestBody requestBody);

    /**
     * 创建模拟试卷
     */
    @POST("norsaza/customer/exercises/answer/createExampaper")
    Observable<BaseResponse<Object>> queryMockStartInfo(@Body RequestBody requestBody);

    /**
     * 上传推送设备号
     */
    @POST("norsaza/customer/message/push/create")
    Observable<BaseResponse<Object>> uploadDeviceToken(@Body RequestBody requestBody);

    /**
     * 加入科室课程（加密的参数）
     */
    @POST("norsaza/customer/join/create")
    Observable<BaseResponse<Object>> getDepartmentSummary(@Query(value = "queryJson", encoded = true) String queryJson);

    /**
     * 退出科室课程（加密的参数）
     */
    @PUT("norsaza/customer/join/update")
    Observable<BaseResponse<Object>> getDepartmentDetail(@Query(value = "queryJson", encoded = true) String queryJson);

    /**
     * 获取认证状态
     */
    @GET("customer/auth/v2/getMapById")
    Observable<BaseResponse> accountLogout(@Query(value = "queryJson", encoded = true) String queryJson);

    /**
     * 注册
     */
    @POST("customer/unite/create")
    Observable<BaseResponse<Object>> register(@Body RequestBody requestBody);

    /**
     * 微信登录
     */
    @POST("norsaza/customer/unite/weixinLogin")
    Observable<BaseResponse<Object>> wechatLogin(@Body RequestBody requestBody);
}
