/*
 * Shows the answer card passed in through the intent and, on the submit button, posts a
 * ChildToNextPosition event and then sends an answer-update request. The request's parameters are
 * fixed values plus a JSON list of three answer records built by onQuit. Each callback of the
 * request only shows a toast.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.event.ChildToNextPosition;
import cn.net.norsaza.modules.entity.AnswerSubmitDTO;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.TopicCardTypeBean;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicCardActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.lv_topic_card)
  ListView lvTopicCard;
  @BindView(R.id.tv_take_on_answer_card)
  TextView submitAnswer;
  /**
   * Read from the intent extra "topicCardTypeBean" in initData.
   */
  private List<TopicCardTypeBean> topicCards;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_topic_card;
  }

  @Override
  protected void initData() {
    super.initData();
    setTitle("答题卡");
    // Unchecked cast of a serializable extra; a missing extra leaves the list null.
    topicCards = (List<TopicCardTypeBean>) getIntent().getSerializableExtra("topicCardTypeBean");
    logTopicCards(topicCards);
    submitAnswer.setOnClickListener(this);
  }

  private void logTopicCards(List<TopicCardTypeBean> topicCards) {
    // toString is called directly, so a null list makes this throw during initData.
    Log.d("TopicCardActivity", "" + topicCards.toString());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The event is posted before the request is built, so subscribers see it first; it always
      // carries the value 100.
      case R.id.tv_take_on_answer_card:
        //发送ChildToNextPosition事件后提交答案
        EventBus.getDefault().post(new ChildToNextPosition(100));
        registerEventBus();
        break;
    }
  }

  /**
   * Builds the request from the default parameters plus fixed values, and sets exercisesList to
   * the JSON array returned by onQuit. A new service instance is created on every submit.
   */
  private void registerEventBus() {
    ClassfyTopicService classfyTopicService = new ClassfyTopicService();
    Map<String, Object> map = RequestParams.defaultParams();
    map.put("customerId", "1451890113533");
    map.put("isDelete", "1");
    map.put("exampaperId", "1478850457015");
    map.put("resultId", "1");
    map.put("seriesDirId", "");
    map.put("type", "5");
    map.put("exercisesList",onQuit());

    // No callback reads the response or changes the screen; each one only shows a toast.
    classfyTopicService.getAnswerUpdates(map, new HttpCallback<AnswerUpdateListData>() {
      @Override
      public void onSuccess(AnswerUpdateListData answerUpdateListData) {
        handleAnswerUpdate(answerUpdateListData);
      }

      public void handleAnswerUpdate(AnswerUpdateListData answerUpdateListData) {
        ToastUtils.showToast("onSuccess");
      }

      @Override
      public void onCompleted() {
        ToastUtils.showToast("onCompleted");
      }

      @Override
      public void onError(Throwable e) {
        ToastUtils.showToast("onError");
      }
    });
  }

  @Override
  protected void initView() {

  }

  /**
   * Builds three AnswerSubmitDTO records with answer and exercise ids 1 to 3. All share correct
   * option A, with the chosen options A, B and C. The list is serialised to a JSON array string.
   */
  private String onQuit() {
    List<AnswerSubmitDTO> answerSubmitDTOs = new ArrayList<>();
    AnswerSubmitDTO ass=new AnswerSubmitDTO();
    AnswerSubmitDTO ass1 = new AnswerSubmitDTO();
    AnswerSubmitDTO ass2=new AnswerSubmitDTO();
    ass.setAnswerId("1");
    ass.setOptionCorrect("A");
    ass.setCustomerOption("A");
    ass.setAnswerTime("2016-11-11 18:41:49");
    ass.setExercisesId("1");
    ass1.setAnswerId("2");
    ass1.setOptionCorrect("A");
    ass1.setCustomerOption("B");
    ass1.setAnswerTime("2016-11-11 18:42:49");
    ass1.setExercisesId("2");
    ass2.setAnswerId("3");
    ass2.setOptionCorrect("A");
    ass2.setCustomerOption("C");
    ass2.setAnswerTime("2016-11-11 18:43:49");
    ass2.setExercisesId("3");

    answerSubmitDTOs.add(ass);
    answerSubmitDTOs.add(ass1);
    answerSubmitDTOs.add(ass2);
    String s = GsonUtil.toJson(answerSubmitDTOs);

    return s;
  }
}
