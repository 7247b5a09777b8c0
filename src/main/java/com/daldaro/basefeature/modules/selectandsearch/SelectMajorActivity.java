/*
 * Shows a checkable list of majors and returns the checked ones to the caller as three strings.
 * initView builds the list and reads selectType, which loadData uses to take a cached list from
 * MaterialTypes or to fetch one through loadMajors; both paths set each entry's isChecked flag
 * from the ids in the areasExpertise extra. Item clicks toggle that flag and keep checkedMajors
 * and hasSelection in step. Save and back are handed to AbsoluteAspect.checkClick with a closure
 * holding this activity, and the closure's run calls saveSelection or callSuperOnBackPressed.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.constants.MaterialTypes;
import com.daldaro.basefeature.common.constants.PlatformConstants;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 专科
 */
public class SelectMajorActivity extends BaseActivity implements HeaderFooterAdapter.OnItemClickListener {

    /**
     * Join point descriptions built once by initJoinPoints and passed to Factory.makeJP on every
     * onForward or onBackPressed call.
     */
    private static JoinPoint.StaticPart onForwardStaticPart;
    /**
     * The ClickTrack annotations are read by reflection on the first call and kept in these static
     * fields for later calls.
     */
    private static Annotation forwardClickTrack;
    private static JoinPoint.StaticPart onBackPressedStaticPart;
    private static Annotation backClickTrack;

    RecyclerViewFinal recyclerView;

    /**
     * Backing list of the adapter; once loaded it is the same list object as
     * MaterialTypes.partTypes or examTypes, so isChecked flags written here also change that
     * cached list.
     */
    private List<HashMap> majors = new ArrayList<>();
    /**
     * Holds the same map objects as majors; saveSelection builds its result from this list in its
     * order.
     */
    private ArrayList<HashMap> checkedMajors = new ArrayList<>();
    private com.daldaro.basefeature.modules.selectandsearch.adapter.CheckboxTagAdapter adapter;

    /**
     * Taken from the platformIdKey extra with default 1 and also sent as the request's type; 2
     * selects partTypes, any other value examTypes.
     */
    private int selectType;
    /**
     * Changed only by updateSaveButton, so only after an item click; saveSelection returns early
     * while it is false, even when loadData pre-checked entries.
     */
    private boolean hasSelection;

    /**
     * Previous selection in the commitSelectMajor form, for example "3_A,7_B".
     */
    private String areasExpertise;
    private List selectedIds;
    /**
     * Created on the first loadMajors call; it stays null when the list came from the cache.
     */
    private com.daldaro.basefeature.modules.selectandsearch.network.TagListService majorModel;

    static {
        initJoinPoints();
    }

    // Static join points used by the click tracking aspect.
    private static void initJoinPoints() {
        // Each static part records the method's name, declaring type, parameter types and return
        // type.
        Factory factory = new Factory("SelectMajorActivity.java", SelectMajorActivity.class);
        onForwardStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onForward", "com.daldaro.basefeature.modules.selectandsearch.SelectMajorActivity",
                        "android.view.View", "v", "", "void"), 145);
        onBackPressedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackPressed", "com.daldaro.basefeature.modules.selectandsearch.SelectMajorActivity", "", "",
                        "", "void"), 290);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_common_base_feature;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerViewFinal) findViewById(R.id.rvf_select_major);
        setTitle("选择专科");
        setRightText(R.string.save, SiteThemeResources.getSelectableBackground(), true);

        // loadData and loadMajors read selectType, so initView has to run before them.
        selectType = getIntent().getIntExtra(PlatformConstants.platformIdKey, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is also the divider's margin provider, so it must exist before the
        // decoration is built.
        adapter = new com.daldaro.basefeature.modules.selectandsearch.adapter.CheckboxTagAdapter(this, R.layout.item_select_major, majors);
        RecyclerView.ItemDecoration decoration = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .marginProvider(adapter)
                .build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        areasExpertise = getIntent().getStringExtra("areasExpertise");
        // Both the cache path and the request callback mark entries against selectedIds, so it is
        // filled before either branch.
        selectedIds = parseSelectedIds(areasExpertise);
        if (selectType == 2) {
            // A null or empty cache falls back to the network; a successful loadMajors fills the
            // cache, so a later opening skips the request.
            if (MaterialTypes.partTypes == null || MaterialTypes.partTypes.size() <= 0) {
                loadMajors();
            } else {
                // The cached maps are shared, so every flag is reset below; flags left by an
                // earlier opening would otherwise still show as checked.
                majors = MaterialTypes.partTypes;
                HashMap map;
                for (int i = 0; i < majors.size(); i++) {
                    map = majors.get(i);
                    if (selectedIds.contains(TextFormatUtils.getMapText(map, "id"))) {
                        map.put("isChecked", true);
                        checkedMajors.add(map);
                    } else {
                        map.put("isChecked", false);
                    }
                }
                adapter.setData(majors);
            }
        } else {
            if (MaterialTypes.examTypes == null || MaterialTypes.examTypes.size() <= 0) {
                loadMajors();
            } else {
                majors = MaterialTypes.examTypes;
                HashMap map;
                for (int i = 0; i < majors.size(); i++) {
                    map = majors.get(i);
                    if (selectedIds.contains(TextFormatUtils.getMapText(map, "id"))) {
                        map.put("isChecked", true);
                        checkedMajors.add(map);
                    } else {
                        map.put("isChecked", false);
                    }
                }
                adapter.setData(majors);
            }

        }
    }

    /**
     * Keeps the text before the first underscore of each comma-separated entry: "3_A,7_B" gives
     * ["3", "7"]. When isNonEmptyValue rejects the input the list is empty; each entry needs an
     * underscore, since indexOf returns -1 otherwise and substring throws.
     */
    private List parseSelectedIds(String areasExpertise) {
        List resultIdList = new ArrayList();
        if (TextFormatUtils.isNonEmptyValue(areasExpertise)) {
            String[] array = areasExpertise.split(",");
            for (int i = 0; i < array.length; i++) {
                resultIdList.add(array[i].substring(0, array[i].indexOf("_")));
            }
        }
        return resultIdList;
    }

    // Routed through AbsoluteAspect; the actual work is done in callSuperOnBackPressed.
    @ClickTrack(medActionId = "2509", desc="选择专业-返回")
    @Override
    public void onBackPressed() {
        // Default back handling runs only if the aspect proceeds through the closure, which
        // reaches callSuperOnBackPressed.
        try {
            JoinPoint joinPoint = Factory.makeJP(onBackPressedStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            // State order must match the indices SelectMajorBackClosure.run casts: activity first,
            // join point second.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SelectMajorBackClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = SelectMajorActivity.backClickTrack;
            if (annotation == null) {
                // A NoSuchMethodException from this lookup falls into the catch below.
                annotation = SelectMajorActivity.class.getDeclaredMethod("onBackPressed").getAnnotation(ClickTrack.class);
                SelectMajorActivity.backClickTrack = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable, checked or not, leave unchanged although this method
            // declares no exceptions.
            throw rethrow$(throwable);
        }
    }

    // Routed through AbsoluteAspect; the actual work is done in saveSelection.
    @ClickTrack(medActionId = "2510", desc="选择专业-保存")
    @Override
    public void onForward(View headerView) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onForwardStaticPart, this, this, headerView);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            // Order this, headerView, joinPoint matches the casts in
            // SelectMajorForwardClosure.run; changing one requires changing the other.
            Object[] state = {this, headerView, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SelectMajorForwardClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = SelectMajorActivity.forwardClickTrack;
            if (annotation == null) {
                annotation = SelectMajorActivity.class.getDeclaredMethod("onForward", View.class).getAnnotation(ClickTrack.class);
                SelectMajorActivity.forwardClickTrack = annotation;
            }
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Requests the tag list for selectType, marks entries from selectedIds, stores the list in the
     * matching MaterialTypes cache and gives it to the adapter; the loading message is hidden on
     * error and in onRequestComplete.
     */
    public void loadMajors() {
        try {
            if (majorModel == null) {
                majorModel = new com.daldaro.basefeature.modules.selectandsearch.network.TagListService();
            }
            majorModel.loadTagList(String.valueOf(selectType), new RequestCallback<String>() {
                @Override
                public void onRequestStart() {
                    showLoadingMessage("正在获取专业数据...");
                }

                @Override
                public void onRequestError(Exception exception) {
                    // Failure hides the loading dialog with no message to the user;
                    // onRequestComplete dismisses it too.
                    dismissLoading2();
                }

                @Override
                public void onRequestSuccess(String response) {
                    BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                    // On a false status nothing is cached, so the next loadData requests again.
                    if (baseResponseObject.getResponseStatus()) {
                        // Replaces the adapter's list reference; setData below hands the new
                        // list to the adapter.
                        majors = (List<HashMap>) baseResponseObject.getResponseData().get("data_list");
                        HashMap map;
                        for (int i = 0; i < majors.size(); i++) {
                            map = majors.get(i);
                            if (selectedIds.contains(TextFormatUtils.getMapText(map, "id"))) {
                                map.put("isChecked", true);
                                checkedMajors.add(map);
                            } else {
                                map.put("isChecked", false);
                            }
                        }
                        // The cache receives the same list object that majors and the adapter
                        // hold, so later toggles also land in the cache.
                        if (selectType == 2) {
                            MaterialTypes.partTypes = majors;
                        } else {
                            MaterialTypes.examTypes = majors;
                        }
                        adapter.setData(majors);
                    } else {
                        ToastUtils.show("获取专业数据失败");
                    }
                }

                @Override
                public void onRequestComplete() {
                    dismissLoading2();
                }
            });
        } catch(UnsupportedEncodingException e){
            // The exception is only printed, and majors and the adapter keep their previous
            // contents.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // majorModel is null when loadData used the cache.
        if(majorModel != null){
            majorModel.clearSubscriptions();
        }
    }

    /**
     * Toggles the clicked entry, changing its flag and checkedMajors together, then refreshes the
     * save button and the adapter. Every entry got an isChecked value in the load loops, so the
     * equals call never sees null; a stored true takes the else branch.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        HashMap map = majors.get(position);
        if (map.get("isChecked").equals(false)) {
            map.put("isChecked", true);
            checkedMajors.add(map);
        } else {
            map.put("isChecked", false);
            // remove uses HashMap equality, so it drops the first map in checkedMajors with equal
            // contents.
            checkedMajors.remove(map);
        }
        updateSaveButton();
        adapter.setData(majors);
    }

    /**
     * Switches the save text color and hasSelection together; with nothing checked it returns to
     * the look set in initView.
     */
    private void updateSaveButton() {
        if (checkedMajors.size() > 0) {
            setRightText(R.string.save, SiteThemeResources.getDefaultTextColor(), true);
            hasSelection = true;
        } else {
            setRightText(R.string.save, SiteThemeResources.getSelectableBackground(), true);
            hasSelection = false;
        }
    }

    /**
     * Reached when the save click proceeds through SelectMajorForwardClosure. For checked entries
     * {id 3, tagName A} and {id 7, tagName B} it yields showSelectMajor "A、B", commitSelectMajor
     * "3_A,7_B" and chooseMajor "3,7"; the last entry gets no separator, and commitSelectMajor is
     * the form parseSelectedIds reads back. headerView and joinPoint are unused.
     */
    static final void saveSelection(SelectMajorActivity activity, View headerView, JoinPoint joinPoint) {
        if (!activity.hasSelection)
            return;
        StringBuilder sbShowSelectMajor = new StringBuilder();
        StringBuilder sbCommitSelectMajor = new StringBuilder();
        StringBuilder sbChooseJobTitle = new StringBuilder();
        String majorId;
        String majorName;
        int listSize = activity.checkedMajors.size();
        for (int i = 0; i < listSize; i++) {
            majorId = TextFormatUtils.getMapText(activity.checkedMajors.get(i), "id");
            majorName = TextFormatUtils.getMapText(activity.checkedMajors.get(i), "tagName");
            if (i == listSize - 1) {
                sbChooseJobTitle.append(majorId);
                sbShowSelectMajor.append(majorName);
                sbCommitSelectMajor.append(majorId).append("_").append(majorName);
            } else {
                sbShowSelectMajor.append(majorName).append("、");
                sbCommitSelectMajor.append(majorId).append("_").append(majorName).append(",");
                sbChooseJobTitle.append(majorId).append(",");
            }
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("showSelectMajor", sbShowSelectMajor.toString());
        resultIntent.putExtra("commitSelectMajor", sbCommitSelectMajor.toString());
        resultIntent.putExtra("chooseMajor", sbChooseJobTitle.toString());
        activity.setResult(RESULT_OK, resultIntent);
        activity.finish();
    }


    /**
     * Static so the closure can call it; a static method cannot use super, so it goes through the
     * private instance helper super$onBackPressed.
     */
    static final void callSuperOnBackPressed(SelectMajorActivity activity, JoinPoint joinPoint) {
        activity.super$onBackPressed();
    }

    /**
     * T is inferred as an unchecked type at the call sites, so the compiler accepts rethrowing any
     * Throwable; the RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
