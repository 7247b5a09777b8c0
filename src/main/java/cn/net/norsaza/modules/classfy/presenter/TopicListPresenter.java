/*
 * Loads question lists for the practice and special-practice screens, from the server through
 * ClassfyTopicService or from a saved ExamRecord through ExamReocrdService, and shows them in a
 * TopicFragmentAdapter. createAdapter builds the adapter and, when no data is held yet, calls
 * loadByMode, which creates requestParams and picks the loader for the mode code. Each successful
 * path ends in showTopics, which fills the adapter, posts PageStateEvent and TopicCountEvent on
 * EventBus and rebuilds the flat answer list that buildCardTypes later groups for the answer card.
 * The adapter must exist before any result reaches showTopics.
 */
package cn.net.norsaza.modules.classfy.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.db.entity.ExamRecord;
import cn.net.norsaza.comm.db.service.ExamReocrdService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.modules.classfy.adpater.TopicFragmentAdapter;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.callback.ClassStateCallback;
import cn.net.norsaza.modules.classfy.event.PageStateEvent;
import cn.net.norsaza.modules.classfy.event.TopicCountEvent;
import cn.net.norsaza.modules.entity.AnswerSubmitDTO;
import cn.net.norsaza.modules.entity.CollectionList;
import cn.net.norsaza.modules.entity.TopicCailiaoBean;
import cn.net.norsaza.modules.entity.TopicCardTypeBean;
import cn.net.norsaza.modules.entity.TopicListDataBean;
import cn.net.norsaza.modules.entity.rep.TopicFragmentBean;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.RequestParams;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习页与专项页处理数据
 */

public class TopicListPresenter {

    private Context context;
    /**
     * Set only in createAdapter; showTopics writes into it, so it must be created before any load
     * finishes.
     */
    private TopicFragmentAdapter adapter;

    /**
     * Read once from the bundle; besides the request type it picks the key that saveExamRecord and
     * loadLocalRecord use (tollgate for 1, seriesDirId for 2, type otherwise).
     */
    private int mode;       // 获取试题类型/历年真题传1/2
    private final ClassfyTopicService dataModel;
    /**
     * Questions currently handed to the adapter; replaced by showTopics and loadCollection, and
     * checked by createAdapter to decide whether a load is needed.
     */
    private List<TopicListDataBean> dataList = new ArrayList<>();

    /* 练习页面参数 */
    private String type = "";
    private String tollgateId = "";
    private String treeLevel = "";
    private String errorStatus = "";
    /**
     * answerId and type feed only the collection request of loadCollection; type also selects the
     * local record in loadLocalRecord when mode is neither 1 nor 2.
     */
    private String answerId;
    private String seriesDirId;
    /**
     * Recreated at the start of every loadByMode and then filled by loadCollection or requestData,
     * so keys from an earlier load do not carry over.
     */
    private Map<String,Object> requestParams;

    /**
     * Last bean shown or loaded; saveExamRecord serializes it and requestData's error path shows
     * it again with answers cleared.
     */
    private TopicFragmentBean topicBean;
    private ClassStateCallback listener;
    /**
     * Filled only by loadCollection.
     */
    private CollectionList collectionList;

    /* 专项练习、智能专项参数 */
    private String exercisesId = "";
    private String subMajorId = "";

    private ExamReocrdService examService;

    /**
     * Copies the launch arguments into fields; tollgateId defaults to "0", most others to "",
     * while seriesDirId and treeLevel fall back to the field's current value (null and "").
     */
    public TopicListPresenter(Context context, Bundle bundle) {
        this.context = context;
        mode = bundle.getInt("mode");
        seriesDirId = bundle.getString("seriesDirId", seriesDirId);
        treeLevel = bundle.getString("treeLevel", treeLevel);
        tollgateId = bundle.getString("tollgateId","0");
        answerId = bundle.getString("answerId","");
        type = bundle.getString("type","");
        errorStatus = bundle.getString("errorStatus","");
        exercisesId = bundle.getString("exercisesId","");
        subMajorId = bundle.getString("subMajorId ","");
        dataModel = new ClassfyTopicService();
        examService = DbServiceHolder.getExamRecordService();
    }

    public Context getContext() {
        return context;
    }


    public int getMode() {
        return mode;
    }

    public ClassfyTopicService getDataModel() {
        return dataModel;
    }

    /**
     * Chooses the loader for a mode code. For codes 1 and 2 a saved record that reports failed
     * submissions is shown offline with no request; otherwise the server is asked with isRepeat 1.
     * Code 8 passes 2, so no isRestart key is sent. Codes not listed only create the params.
     */
    public void loadByMode(int requestMode) {

        // Fresh map per load; customerId is set again inside requestData, which keeps requestData
        // usable on this map.
        requestParams = RequestParams.create();
        requestParams.put("customerId", UserControl.getInstance().getUserId());

        if(requestMode == 13) {  // 历史错题
            loadCollection();
        }else if(requestMode == 11) {
            loadFromLocal();
        }else if(requestMode == 7) { // 本地错题
            if(errorStatus.equals("")) {
                requestData(requestMode,1);
            }else {
                loadByErrorStatus(errorStatus);
            }
        }else if(requestMode == 1 || requestMode == 2) { // 练习/章节练习
            topicBean = loadLocalRecord();
            if(topicBean != null) {
                if(topicBean.isHasSubmitFailTopics()){
                    showTopics(topicBean);
                }else {
                    requestData(requestMode,1);
                }
            }else {
                requestData(requestMode,1);
            }
        }else if(requestMode == 8) { // 智能专项
            requestData(requestMode,2);
        }else if(requestMode == 9) { //专项练习
            requestData(requestMode,1);
        }else if(requestMode == 5 || requestMode == 6) { // 能力评估/模拟考试
            requestData(requestMode,1);
        }
    }


    /**
     * 在错题箱中 筛选错题
     * @param errorStatus
     */

    private void loadByErrorStatus(String errorStatus) {

        HashMap<String,Object> map = RequestParams.create();
        map.put("customerId", UserControl.getInstance().getUserId());
        map.put("type",mode);
        map.put("errorStatus",errorStatus);
        dataModel.getTopicFragmentPage(map, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((TopicFragmentBean)data);
            }

            private void handleResult(TopicFragmentBean data) {
                if(data != null) {
                    topicBean = data;
                    // An empty list posts page state 2 instead of showing topics; a null result
                    // changes nothing.
                    if(data.getData_list().isEmpty())  EventBus.getDefault().post(new PageStateEvent(2));
                    else   showTopics(data);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    /**
     * 加载本地试题
     */

    private void loadFromLocal() {
        EventBus.getDefault().post(new PageStateEvent(0));
        topicBean = loadLocalRecord();
        if(topicBean != null) showTopics(topicBean);
        else EventBus.getDefault().post(new PageStateEvent(2));
    }


    public TopicFragmentBean getTopicBean() {
        return topicBean;
    }

    /**
     * 历史错题页面
     */

    private void loadCollection() {
        EventBus.getDefault().post(new PageStateEvent(0));
        requestParams.put("answerId",answerId);
        requestParams.put("type",type);
        dataModel.getTopicFragmentDetail(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((TopicFragmentBean)data);
            }

            private void handleResult(TopicFragmentBean data) {
                collectionList = data.getCollect_list();
                dataList = data.getData_list();
                topicBean = data;
                if(topicBean.getData_list().isEmpty())
                    EventBus.getDefault().post(new PageStateEvent(2));
                else  showTopics(topicBean);
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                // A false status posts state 2, the same as an empty list.
                EventBus.getDefault().post(new PageStateEvent(2));
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // A transport error posts state 3, since this path has no earlier bean to fall
                // back on.
                EventBus.getDefault().post(new PageStateEvent(3));
            }
        });
    }

    /**
     * 请求试题数据
     * @param isRepeat 为1时传isRestart
     */

    public void requestData(int mode,int isRepeat) {
        requestParams.put("customerId", UserControl.getInstance().getUserId());
        // Loading state is posted before the request so the page can show progress.
        EventBus.getDefault().post(new PageStateEvent(0));
        requestParams.put("type",mode);

        if(isRepeat == 1) requestParams.put("isRestart",isRepeat);

        if(mode == 1) { //练习1
            requestParams.put("exercisesTollgate",tollgateId);
        }else if(mode == 2 || mode == 7) {
            requestParams.put("seriesDirId",seriesDirId);
            requestParams.put("treeLevel",treeLevel);
        }else if(mode == 9) { // 专项练习
            requestParams.put("exercisesId",exercisesId);
        }else if(mode == 8) { //特殊
            requestParams.put("subMajorId",subMajorId);
        }

        dataModel.getTopicFragments(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
               handleResult((TopicFragmentBean) data);
            }

            private void handleResult(TopicFragmentBean data) {
                if(data != null) {
                    topicBean = data;
                    if(topicBean.getData_list().isEmpty())
                        EventBus.getDefault().post(new PageStateEvent(2));
                    else showTopics(topicBean);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                // Posted sticky, so a subscriber that registers after the response still receives
                // the empty state.
                EventBus.getDefault().postSticky(new PageStateEvent(2));
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // With a bean already held (for example one loaded from the local record), the
                // error shows those questions again with every answer cleared rather than an error
                // page.
                if(topicBean != null) {  //错误重置
                    resetAnswersAndShow(topicBean);
                }else {
                    EventBus.getDefault().post(new PageStateEvent(3));
                }
            }
        });
    }

    /**
     * Clears answers in place on the given bean. Type 4 items hold their questions in
     * getExercisesList, so their children are cleared instead of the parent. Any exception is
     * printed and the topics are then not shown.
     */
    private void resetAnswersAndShow(TopicFragmentBean data) {
        try {
            List<TopicListDataBean> list = data.getData_list();
            for (int i = 0; i < list.size(); i++) {
                TopicListDataBean bean = list.get(i);
                if(bean.getExercisesType() != 4) {
                    bean.setCustomerOption("");
                    bean.setAnswerTime("");
                    bean.setCuotomerOptionName("");
                    bean.setAnswerState(TopicListDataBean.ANSWER_NO);
                    bean.setHandShow(false);
                }else {
                    for (int j = 0; j < bean.getExercisesList().size(); j++) {
                        TopicCailiaoBean cailiaoBean = bean.getExercisesList().get(j);
                        cailiaoBean.setCustomerOption("");
                        cailiaoBean.setAnswerTime("");
                        cailiaoBean.setCuotomerOptionName("");
                        cailiaoBean.setAnswerState(TopicListDataBean.ANSWER_NO);
                        cailiaoBean.setHandShow(false);
                    }
                }
            }
            showTopics(data);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the adapter gets the list, state 1 is posted, then the flat answer list is
     * rebuilt and its size posted sticky. A null list skips all of it.
     */
    private void showTopics(TopicFragmentBean data) {
        dataList = data.getData_list();
        if (dataList != null) {
            adapter.setTopics(dataList);
            EventBus.getDefault().post(new PageStateEvent(1));
            buildAnswerSubmitList();
            // The count is of answerable leaves, not of dataList items: three plain questions plus
            // one type 4 item with two children give 5.
            EventBus.getDefault().postSticky(new TopicCountEvent(answerSubmitList.size()));
            Log.d("answerSubmitList","发送answerSubmitList----" + answerSubmitList.size());
        }
    }


    /**
     * 本地化
     */

    public void saveExamRecord() {
        ExamRecord record = new ExamRecord();
        if(mode == 1) record.setTollgateId(""+ tollgateId);
        else if(mode == 2)  record.setSeriesDirId(""+seriesDirId);
        record.setExamType(""+mode);
        record.setExamInfo(GsonUtil.toJson(topicBean));
        record.setUserID(UserControl.getInstance().getUserId());
        if(mode == 1) {
            examService.addExamRecordEvalateByTolgate(record);
        }else if(mode == 2) {
            examService.addExamRecordEvalateBySeriesDirId(record);
        }else {
            examService.addExamRecordEvalate(record);
        }
    }

    /**
     * Mode 1 and 2 look up by tollgate or seriesDirId; other modes parse type and use it the same
     * way, with type 1 or 2 mapped to the same lookups and anything else looked up by type. The
     * found record is converted into topicBean and returned; when none is found the field is
     * returned unchanged.
     */
    private TopicFragmentBean loadLocalRecord() {
        ExamRecord examRecord = null;
        if (mode == 1) {
            examRecord = examService.selectExamRecordBTollgateId("" + tollgateId, UserControl.getInstance().getUserId());
        } else if (mode == 2) {
           examRecord = examService.selectExamRecordBySeriesDirId("" + seriesDirId, UserControl.getInstance().getUserId());
        } else if(Integer.parseInt(type) == 1) {
            examRecord = examService.selectExamRecordBTollgateId("" + tollgateId, UserControl.getInstance().getUserId());
        }else if(Integer.parseInt(type) == 2) {
            examRecord = examService.selectExamRecordBySeriesDirId("" + seriesDirId, UserControl.getInstance().getUserId());
        }else {
            examRecord = examService.selectExamRecordByType("" + type, UserControl.getInstance().getUserId());
        }
        if (examRecord != null)
            topicBean = DataConverter.toTopicFragmentBean(examRecord);
        return topicBean;
    }


    //答题卡数据索引

    private List<AnswerSubmitDTO> answerSubmitList;     //需要答题的数量

    /**
     * Flattens dataList into one entry per answerable question, copying answer state and
     * collection and error ids. parentSort is the index in dataList; children of type 4 items also
     * get childSort and are marked parentCailiao. Example: items [plain, type 4 with 2 children]
     * give entries with parentSort 0, then 1/0 and 1/1.
     */
    public void buildAnswerSubmitList() {
        answerSubmitList = null;
        answerSubmitList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            TopicListDataBean bean = dataList.get(i);
            if(bean.getExercisesType() != 4) {
                AnswerSubmitDTO answer = new AnswerSubmitDTO();
                answer.setHandShow(bean.isHandShow());
                answer.setAnswerId(bean.getAnswerId() + "");
                answer.setExercisesId(bean.getExercisesId() + "");
                answer.setAnswerTime(bean.getAnswerTime());
                answer.setOptionCorrect(bean.getOptionCorrect());
                answer.setCustomerOption(bean.getCustomerOption());
                answer.setExercisesId("" + bean.getExercisesId());
                answer.setExercisesType("" + bean.getExercisesType());
                answer.setExercisesSort(bean.getExercisesSort());
                answer.setCollection(bean.getCollection());
                answer.setCollectionId(bean.getCollectionId());
                answer.setErrorId(bean.getErrorId());
                answer.setState(bean.getAnswerState());
                answer.setParentSort(i);
                answerSubmitList.add(answer);
            }else {
                for (int j = 0; j < bean.getExercisesList().size(); j++) {
                    TopicCailiaoBean caiLiaobean = bean.getExercisesList().get(j);
                    AnswerSubmitDTO answer = new AnswerSubmitDTO();
                    answer.setHandShow(caiLiaobean.isHandShow());
                    answer.setAnswerId(caiLiaobean.getAnswerId() + "");
                    answer.setExercisesId(caiLiaobean.getExercisesId() + "");
                    answer.setAnswerTime(caiLiaobean.getAnswerTime());
                    answer.setOptionCorrect(caiLiaobean.getOptionCorrect());
                    answer.setCustomerOption(caiLiaobean.getCustomerOption());
                    answer.setExercisesId("" + caiLiaobean.getExercisesId());
                    answer.setExercisesType("" + caiLiaobean.getExercisesType());
                    answer.setExercisesSort(caiLiaobean.getExercisesSort());
                    answer.setCollection(caiLiaobean.getCollection());
                    answer.setCollectionId(caiLiaobean.getCollectionId());
                    answer.setErrorId(caiLiaobean.getErrorId());
                    answer.setState(caiLiaobean.getAnswerState());
                    answer.setParentSort(i);
                    answer.setChildSort(j);
                    answer.setParentCailiao(true);
                    answerSubmitList.add(answer);
                }
            }
        }
    }


    public List<AnswerSubmitDTO> getAnswerSubmitList() {
        return answerSubmitList;
    }

    /**
     * Only valid after buildAnswerSubmitList has run at least once.
     */
    public int getAnswerSubmitCount() {
        return answerSubmitList.size();
    }

    /**
     * For any fragMode except 6, returns one group of type 0 holding the whole answer list itself.
     * For 6, plain entries are split by exercisesType "1", "2" and "3" (other values are dropped)
     * and every child of a type 4 item goes to group 4 whatever its own type.
     */
    public List<TopicCardTypeBean> buildCardTypes(int fragMode) {
        List<TopicCardTypeBean> data = new ArrayList<>();
        if(fragMode != 6) {
            TopicCardTypeBean cardTypeBean = new TopicCardTypeBean();
            cardTypeBean.setType(0);
            cardTypeBean.setAnswerBeanList(answerSubmitList);
            data.add(cardTypeBean);
        }else {
            List<AnswerSubmitDTO> typeList1 = new ArrayList<>();
            List<AnswerSubmitDTO> typeList2 = new ArrayList<>();
            List<AnswerSubmitDTO> typeList3 = new ArrayList<>();
            List<AnswerSubmitDTO> tyeList4 = new ArrayList<>();

            TopicCardTypeBean cardTypeBean1 = new TopicCardTypeBean();
            TopicCardTypeBean cardTypeBean2 = new TopicCardTypeBean();
            TopicCardTypeBean cardTypeBean3 = new TopicCardTypeBean();
            TopicCardTypeBean cardTypeBean4 = new TopicCardTypeBean();

            // When the answer list has not been built, mode 6 returns an empty list.
            if(answerSubmitList != null) {
                String type;
                for (int i = 0; i < answerSubmitList.size(); i++) {
                    if(!answerSubmitList.get(i).isParentCailiao()) {
                        type = answerSubmitList.get(i).getExercisesType();

                        switch (type) {
                            case "1":
                                cardTypeBean1.setType(1);
                                typeList1.add(answerSubmitList.get(i));
                                break;
                            case "2":
                                cardTypeBean2.setType(2);
                                typeList2.add(answerSubmitList.get(i));
                                break;
                            case "3":
                                cardTypeBean3.setType(3);
                                typeList3.add(answerSubmitList.get(i));
                                break;
                        }
                    }else {
                        cardTypeBean4.setType(4);
                        tyeList4.add(answerSubmitList.get(i));
                    }
                }

                cardTypeBean1.setAnswerBeanList(typeList1);
                cardTypeBean2.setAnswerBeanList(typeList2);
                cardTypeBean3.setAnswerBeanList(typeList3);
                cardTypeBean4.setAnswerBeanList(tyeList4);

                // All four groups are added even when empty; setType runs only when a group gets
                // an entry, so an empty group keeps the bean's default type.
                data.add(cardTypeBean1);
                data.add(cardTypeBean2);
                data.add(cardTypeBean3);
                data.add(cardTypeBean4);
            }
        }
        return data;
    }

    /**
     * Returns null when there are no questions; any other index goes straight to List.get.
     */
    public TopicListDataBean getTopicAt(int currentIndex) {
        if(dataList == null || dataList.size() <= 0)
            return null;

        return dataList.get(currentIndex);
    }

    public List<TopicListDataBean> getDataList() {
        return dataList;
    }

    /**
     * Keeps the callback, builds the adapter around this presenter and starts a load for the
     * current mode only when no questions are held yet.
     */
    public TopicFragmentAdapter createAdapter(FragmentManager fragmentManager,
                                              ClassStateCallback callback) {
        this.listener = callback;
        adapter = new TopicFragmentAdapter(fragmentManager,this,callback);
        if (dataList == null || dataList.size() == 0) {
            loadByMode(mode);
        }
        return adapter;
    }

    /**
     * Passes destruction on to the data service.
     */
    public void onDestroy() {
        if(dataModel != null) {
            dataModel.onDestroy();
        }
    }
}
