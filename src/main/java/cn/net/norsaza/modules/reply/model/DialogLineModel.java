/*
 * Fetches the dialog lines of a reply thread, flattens them into one display list, and passes the
 * results to a caller's HttpCallback. loadDialogLines encodes the query map, runs the request on
 * an io thread and moves to the main thread. Its map step may put a built question row in front,
 * taken from the response head. handleLines then tags each row with a dialog_line display type
 * through assignLineTypes and assignHeadLineTypes. The results go into public fields that keep
 * their values between calls and change only in the branches that write them; fetchDialogDetail is
 * a separate JSON post whose response data goes straight to its callback.
 */
package cn.net.norsaza.modules.reply.model;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.modules.entity.DialogLineEntity;
import cn.net.norsaza.modules.entity.DialogLineResponeData;
import cn.net.norsaza.modules.entity.DialoglineQuestionEntity;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.log.Logger;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 回复和留言模块
 */
public class DialogLineModel extends ApiProvider {
    //分页信息
    public int pageNo = 1;//页码
    public int pageSize = 9999;//每页条数，9999即不分页
    //留言数组
    public ArrayList<DialogLineEntity> dialogLines;
    //头或者本身是否有留言
    public int headCount = 0;//0表示没有
    //留言中的最后一条数据索引
    public int lastIndex = 0;
    //最后一条留言
    public DialogLineEntity lastDialog = null;
    //留言中的第一条数据留言
    public DialogLineEntity firstDialog = null;

    //留言的头[第一条数据，但是有特性]
    public DialoglineQuestionEntity headQuestion = null;

    public DialogLineModel() {
        // The list is created once and each load clears and refills it in place, so anyone holding
        // this reference sees the new contents.
        dialogLines = new ArrayList<>();
        onCreate();
    }

    public void loadDialogLines(Map map, final HttpCallback<List<DialogLineEntity>> callback) {
        try {
            // encodeQuery can throw UnsupportedEncodingException, which is caught at the end of
            // this method.
            primaryApi.getDialogLines(RequestHelper.encodeQuery(map))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new Func1<BaseResponseObject<DialogLineResponeData>, List<DialogLineEntity>>() {
                        // Runs on the main thread, because observeOn comes before map in the
                        // chain.
                        @Override
                        public List<DialogLineEntity> call(BaseResponseObject<DialogLineResponeData> responseObject) {
                            ArrayList<DialogLineEntity> lines;
                            lines = new ArrayList<>();
                            // Reset on every response, so a response without head_message leaves
                            // it null and handleLines takes the plain branch.
                            headQuestion = null;
                            if (responseObject != null) {
                                if (responseObject.getResponseData() != null && responseObject.getResponseData().getHead_message() != null) {
                                    headQuestion = responseObject.getResponseData().getHead_message();
                                    // A question id that is blank or "0" means there is no head
                                    // row; handleLines repeats this exact test so both steps agree
                                    // on which branch applies.
                                    if (headQuestion != null && StringUtils.isValid(headQuestion.getQuestionId()) && !"0".equals(headQuestion.getQuestionId())) {
                                        DialogLineEntity dialog = new DialogLineEntity();
                                        // The built row carries the question id as refBelongId, so
                                        // assignHeadLineTypes always gives it type 1.
                                        dialog.setId(0l);
                                        if (StringUtils.isValid(headQuestion.getCourseId()))
                                            dialog.setRefId(Long.valueOf(headQuestion.getCourseId()));
                                        dialog.setReviewContent(headQuestion.getQuestionName());
                                        dialog.setRefBelongId(headQuestion.getQuestionId());
                                        dialog.setBelongTitle(headQuestion.getQuestionName());
                                        dialog.setReviewType(Integer.valueOf("3"));
                                        // Long.valueOf and Integer.valueOf throw
                                        // NumberFormatException on non-numeric text; RxJava's map
                                        // passes that to onError instead of onNext.
                                        dialog.setReviewNum(Long.valueOf(headQuestion.getQuestionReviewNum()));
                                        dialog.setUpNum(Long.valueOf(headQuestion.getQuestionPreferNum()));
                                        dialog.setRefName(headQuestion.getQuestionName());
                                        dialog.setIsQuestion(true);
                                        dialog.setPreferId(headQuestion.getPreferId());
                                        dialog.setPreferIsValid(Integer.valueOf(headQuestion.getPreferStatus()));
                                        dialog.setReviewType(1);
                                        lines.add(dialog);
                                    }

                                }

                                // When the status is false, onStatusFalse is called but lines is
                                // still returned, with any head row in it, so onNext and onSuccess
                                // follow.
                                if (responseObject.getResponseStatus()) {
                                    if (responseObject.getResponseData() != null)
                                        lines.addAll(responseObject.getResponseData().getData_list());
                                } else {
                                    callback.onStatusFalse();
                                }
                            }


                            return lines;
                        }
                    }).subscribe(new ResponseSubscriber() {

                @Override
                public void onNext(Object o) {
                    @SuppressWarnings("unchecked")
                    List<DialogLineEntity> lines = (List<DialogLineEntity>) o;
                    handleLines(lines);
                }

                @Override
                public void onCompleted() {
                    callback.onCompleted();
                }

                /**
                 * 处理数据
                 * @param lines
                 */
                public void handleLines(List<DialogLineEntity> lines) {

                    // Each load clears dialogLines first, so an empty response with no head
                    // delivers an empty list to onSuccess.
                    dialogLines.clear();
                    List<DialogLineEntity> cloneLines = new ArrayList<>();
                    cloneLines.addAll(lines);
                    // Head branch: the head row plus every fetched row go through
                    // assignHeadLineTypes. For head H and rows A, B they become 1, 4, 5.
                    // firstDialog and lastIndex keep the values from an earlier load.
                    if (headQuestion != null && StringUtils.isValid(headQuestion.getQuestionId()) && !"0".equals(headQuestion.getQuestionId())) {
                        List<DialogLineEntity> headLines = assignHeadLineTypes(cloneLines);

                        lastDialog = headLines.get(0);

                        dialogLines.addAll(headLines);
                    }else if (lines != null && lines.size() > 0){
                        // Plain branch, example with rows A, B, C where C has children c1, c2: C
                        // is removed from the copy and headCount becomes 2. A gets 0 or 2 and B
                        // gets 0. Then C, c1, c2 get 1, 4, 5, and dialogLines ends as A, B, C, c1,
                        // c2.
                        lastIndex = lines.size() - 1;
                        cloneLines.remove(lastIndex);
                        headCount = cloneLines.size();
                        List<DialogLineEntity> normalLines = assignLineTypes(cloneLines);

                        //最后一条留言数据
                        lastDialog = lines.get(lines.size() - 1);
                        List<DialogLineEntity> headLines = new ArrayList<>();
                        headLines.add(lastDialog);

                        if (lastDialog.getChild_list() != null) {
                            headLines.addAll(lastDialog.getChild_list());
                        }
                        headLines = assignHeadLineTypes(headLines);

                        dialogLines.addAll(normalLines);
                        dialogLines.addAll(headLines);

                        // At least lastDialog was added just above, so firstDialog is always set
                        // in this branch.
                        if(dialogLines !=null &&dialogLines.size() > 0){
                            firstDialog = dialogLines.get(0);
                        }
                    }

                    callback.onSuccess(dialogLines);

                }

                @Override
                public void onError(Throwable e) {
                    callback.onError(e);
                }
            });
        } catch (UnsupportedEncodingException e) {
            // Only the stack trace is printed; no callback method runs for this failure.
            e.printStackTrace();
        }
    }


    //赋予数据类别属性
    private List<DialogLineEntity> assignLineTypes(List<DialogLineEntity> lines) {
        // Rows are changed in place and the same list is returned. Row 0 gets 0 when its
        // refBelongId is valid and not "0", otherwise 2; every later row gets 0. An empty list is
        // returned unchanged.
        int count = lines.size();

        for (int i = 0; i < count; i++) {
            DialogLineEntity dialog = lines.get(i);
            if (i == 0) {
                if (StringUtils.isValid(dialog.getRefBelongId()) && !"0".equals(dialog.getRefBelongId())) {
                    dialog.setDialog_line(0);
                } else {
                    dialog.setDialog_line(2);
                }
            } else {
                dialog.setDialog_line(0);
            }

        }
        return lines;
    }

    //赋予头部数据类别属性：首条、第二条、其余
    private List<DialogLineEntity> assignHeadLineTypes(List<DialogLineEntity> lines) {
        // Row 0 gets 1, or 3 when headCount is 0 and refBelongId is blank or "0". Row 1 gets 4 and
        // all later rows get 5. Rows are changed in place.
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            DialogLineEntity dialog = lines.get(i);
            if (i == 0) {
                // headCount is written only in the plain branch. In the head branch it still holds
                // the previous load's value, but row 0 there always has a valid refBelongId, so
                // the result is 1 either way.
                if (headCount == 0) {
                    if (StringUtils.isValid(dialog.getRefBelongId()) && !"0".equals(dialog.getRefBelongId())) {
                        dialog.setDialog_line(1);
                    } else {
                        dialog.setDialog_line(3);
                    }

                } else {
                    dialog.setDialog_line(1);
                }
            } else if (i == 1) {
                dialog.setDialog_line(4);
            } else {
                dialog.setDialog_line(5);
            }

        }
        return lines;
    }

    public void fetchDialogDetail(Map map, final HttpCallback callback) {
        // Sends the map as a JSON body. A true status passes the response data to onSuccess, a
        // false status calls onStatusFalse, and failures go to onError.
        primaryApi.updateReview(RequestHelper.createJsonBody(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponseObject response = (BaseResponseObject) o;
                        handleDetail(response);
                    }

                    public void handleDetail(BaseResponseObject response) {
                        Logger.debug("DialogLineModel", "response" + response);
                        if (response.getResponseStatus()) {
                            callback.onSuccess(response.getResponseData());
                        } else {
                            callback.onStatusFalse();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }
}
