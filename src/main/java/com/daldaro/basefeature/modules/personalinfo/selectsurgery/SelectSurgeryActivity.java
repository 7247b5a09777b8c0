/*
 * Lets the user pick surgeries grouped under specialties and saves the choice to the server.
 * loadData fetches the specialties, joins their ids, and then fetches every surgery group for
 * those ids. bindSurgeryGroups attaches each group to its specialty and marks the surgeries
 * already chosen, which arrive in the "surgeryList" extra. Child rows edit the shared group
 * objects in place, and each click recounts them to switch the save button. onForward sends the
 * selection only while canSave is set, then returns the chosen names as "CONTENT".
 */
package com.daldaro.basefeature.modules.personalinfo.selectsurgery;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ResponseParser;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryCallback;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryManager;
import com.daldaro.basefeature.modules.entity.CustomerInfoEntity;
import com.daldaro.basefeature.modules.entity.SurgeryLeftEntity;
import com.daldaro.basefeature.modules.entity.SurgeryTwoEntity;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSurgeryActivity extends BaseActivity {
    private RecyclerViewFinal recyclerView;
    private LinearLayout rootLayout;

    protected LoadAndRetryManager loadService;

    private SpecialtyAdapter leftAdapter;

    /**
     * Snapshot of the adapter's flat group list, taken on each child click and used only to count
     * selections.
     */
    private List<SurgeryTwoEntity.DataListBean> surgeryGroups;

    /**
     * Comma-joined specialty ids sent as "specialtyIdList". It stays null until a non-empty
     * specialty list has loaded.
     */
    private String specialtyIds;

    private PersonalInfoPresenter presenter;

    /**
     * Loaded specialties. bindSurgeryGroups fills in each one's surgery list, and saveSelection
     * reads those lists back.
     */
    private ArrayList<SurgeryLeftEntity.DataListBean> specialties;

    /**
     * Mirrors the last value passed to setSaveEnabled and gates onForward, even on sites where the
     * button looks the same either way.
     */
    private boolean canSave;

    /**
     * Previously saved surgeries. initView replaces this list with the intent extra, or with an
     * empty list when the extra is absent.
     */
    private ArrayList<CustomerInfoEntity.DataListBean.SurgeryBean> selectedSurgeries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_auth_surgery_base;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerViewFinal) findViewById(R.id.rv_surgery);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root_view);
        presenter = new PersonalInfoPresenter();

        setTitleById(R.string.case_detail_select_surgery_base_feature);
        setSaveEnabled(false);

        // getParcelableArrayListExtra yields null when the extra is missing. The null check below
        // turns that into an empty list so later loops can iterate it.
        selectedSurgeries = getIntent().getParcelableArrayListExtra("surgeryList");
        if (selectedSurgeries == null) {
            selectedSurgeries = new ArrayList<>();
        }


        // Overrides the disabled state set above, enabling save as soon as any prior selection was
        // passed in.
        initSaveState();

        loadService = LoadAndRetryManager.wrap(rootLayout, new LoadAndRetryCallback() {
            @Override
            public void onRetryViewCreated(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying restarts the whole chain from the specialty request.
                        loadSpecialties();

                    }
                });
            }

            @Override
            public int getEmptyLayoutId() {
                int emptyLayoutId = emptyLayoutId();

                // emptyLayoutId always returns 0, so the default base_empty layout is used.
                return emptyLayoutId == 0 ? R.layout.base_empty : emptyLayoutId;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        leftAdapter = new SpecialtyAdapter(this, R.layout.item_select_surgery_base);
        recyclerView.setAdapter(leftAdapter);

        // Counts the selected children across every group, skipping the "all" row. Skipping it
        // keeps the count right: a group [all, A, B] with A and B ticked also has "all" ticked,
        // and would otherwise count 3 instead of 2. Any count above zero enables save.
        leftAdapter.setItemClickListener(new SpecialtyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                surgeryGroups = leftAdapter.getSurgeryGroups();

                int selected = 0;
                // These group objects are the same ones the child adapters toggle, so this count
                // sees the click that was just handled.
                for (SurgeryTwoEntity.DataListBean bean : surgeryGroups) {
                    for (SurgeryTwoEntity.ThreeEntity threeEntity : bean.getChildren()) {
                        if (threeEntity.isSelected() && !threeEntity.getOperationName()
                                .equals(SelectSurgeryActivity.this.getString(R.string.all_base_feature))) {
                            selected++;
                        }
                    }
                }

                if (selected == 0) {
                    setSaveEnabled(false);
                } else {
                    setSaveEnabled(true);
                }

            }
        });
    }

    private void initSaveState() {
        if (selectedSurgeries != null && selectedSurgeries.size() > 0) {
            setSaveEnabled(true);
        } else {
            setSaveEnabled(false);
        }
    }

    /**
     * 空布局
     */
    private int emptyLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {
        loadSpecialties();
    }

    private void loadSpecialties() {
        Map<String, Object> map = RequestUtil.buildRequestParams();
        map.put("isValid", "1");
        // The first page of up to 20 specialties, using the pageIndex inherited from the base
        // activity.
        map.put("pageSize", 20);
        map.put("pageIndex", pageIndex);

        presenter.loadSurgeryLeft(map, new PersonalInfoPresenter.SurgeryLeftCallback() {
            @Override
            public void onStart() {
                loadService.showLoading();
            }

            @Override
            public void onSuccess(ArrayList<SurgeryLeftEntity.DataListBean> surgeryLists) {
                // specialties must be assigned before the id list is built and before the second
                // request, because bindSurgeryGroups iterates it.
                specialties = surgeryLists;
                buildSpecialtyIdList();
                leftAdapter.setData(specialties);
                loadSurgeryGroups();
            }

            @Override
            public void onFailure(int errorType) {
                // Error type 0 shows a message in the load view; every other type shows the empty
                // layout.
                switch (errorType) {
                    case 0: {
                        loadService.showErrorMessage("--- 暂无数据 ---");
                        break;
                    }
                    default: {
                        loadService.showEmpty();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Joins the ids with commas and drops the trailing one. For example, ids 3 and 7 give "3,7,"
     * and then "3,7". An empty list leaves specialtyIds unchanged.
     */
    private void buildSpecialtyIdList() {
        StringBuilder specialtyIdsBuilder = new StringBuilder();
        for (SurgeryLeftEntity.DataListBean bean : specialties) {
            specialtyIdsBuilder.append(bean.getSpecialtyId()).append(",");
        }
        if (specialtyIdsBuilder.toString().length() > 0) {
            specialtyIds = specialtyIdsBuilder.toString().substring(0, specialtyIdsBuilder.toString().length() - 1);
        }
    }

    public void loadSurgeryGroups() {
        Map<String, Object> map = RequestUtil.buildRequestParams();
        map.put("specialtyIdList", specialtyIds);
        map.put("isValid", "1");
        // A page size of 10000 pulls the groups for all listed specialties in one response.
        map.put("pageSize", 10000);
        map.put("pageIndex", pageIndex);

        presenter.loadSurgeryTwo("comm/data/specialty/operation/v1/getMapList", map,
                new PersonalInfoPresenter.SurgeryTwoCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ArrayList<SurgeryTwoEntity.DataListBean> list) {
                        bindSurgeryGroups(list);
                    }

                    @Override
                    public void onFailure(int errorType) {
                        switch (errorType) {
                            case 0: {
                                loadService.showErrorMessage("--- 暂无数据 ---");
                                break;
                            }
                            default: {
                                loadService.showEmpty();
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * For each specialty, collects the groups whose majorId equals its specialtyId. It also
     * applies the prior selections to every group it scans. A saved entry whose specialtyId
     * matches a group's majorId copies its record id into the group's majorKey and the current
     * specialty's id. That group's children whose operationId appears in the entry's
     * operationIdList are marked selected and tagged with the record id and the current specialty
     * id.
     */
    private void bindSurgeryGroups(ArrayList<SurgeryTwoEntity.DataListBean> surgeryGroups) {
        for (SurgeryLeftEntity.DataListBean bean : specialties) {
            ArrayList<SurgeryTwoEntity.DataListBean> surgeryGroupList = new ArrayList<SurgeryTwoEntity.DataListBean>();
            for (SurgeryTwoEntity.DataListBean surgeryGroup : surgeryGroups) {
                if (bean.getSpecialtyId().equals(surgeryGroup.getMajorId())) {
                    surgeryGroupList.add(surgeryGroup);
                }
                if (selectedSurgeries != null && selectedSurgeries.size() > 0) {
                    for (CustomerInfoEntity.DataListBean.SurgeryBean selectedSurgery : selectedSurgeries) {
                        if (selectedSurgery.getSpecialtyId().equals(surgeryGroup.getMajorId())) {
                            surgeryGroup.setMajorKey(selectedSurgery.getId());
                            bean.setId(selectedSurgery.getId());

                        }
                        for (SurgeryTwoEntity.ThreeEntity threeEntity : surgeryGroup.getChildren()) {
                            if (surgeryGroup.getMajorId()
                                    .equals(selectedSurgery.getSpecialtyId())
                                    && selectedSurgery.getOperationIdList()
                                    .contains(threeEntity.getOperationId())) {
                                threeEntity.setSelected(true);

                                threeEntity.setId(selectedSurgery.getId());
                                threeEntity.setMajorId(bean.getSpecialtyId());
                            }
                        }
                    }
                }
            }
            // SpecialtyAdapter.convert reads this list when it builds the specialty's expandable
            // row.
            bean.setSurgeryList(surgeryGroupList);
        }

        // Passes the flat list used for the click counts and triggers a full rebind, now that
        // every specialty has its list.
        leftAdapter.setSurgeryGroupBeans(surgeryGroups);
        loadService.showContent();
    }

    @Override
    public void onForward(View view) {
        // specialties is still null if loading failed, so no save is attempted then.
        if (canSave && specialties != null) {
            saveSelection();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackward(View view) {
        super.onBackward(view);
    }

    /**
     * Builds one map per specialty that has a selection: "specialtyId", the "id" from the first
     * selected group's majorKey, and comma-joined "operationIdList" and "operationNameList".
     * Previously saved entries whose specialty no longer has any selection are sent in
     * "delSpecialtyIdList" by their record ids. On success the activity returns all selected names
     * and finishes.
     */
    private void saveSelection() {
        Map<String, Object> map = RequestUtil.buildRequestParams();

        List<Map<String, Object>> majorList = new ArrayList<>();
        StringBuffer surgeryNameBuffer = new StringBuffer();
        StringBuffer oldSurgeryNameBuffer = new StringBuffer();
        StringBuffer surgeryIdBuffer = new StringBuffer();
        StringBuffer specialtyIdBuffer = new StringBuffer();
        StringBuffer delSpecialtyIdBuffer = new StringBuffer();

        for (int i = 0; i < specialties.size(); i++) {
            // The id and name buffers for one specialty are reset on each pass, while
            // surgeryNameBuffer collects the names across all specialties for the result.
            surgeryIdBuffer = new StringBuffer();
            oldSurgeryNameBuffer = new StringBuffer();
            Map<String, Object> smap = new HashMap<>();
            ArrayList<SurgeryTwoEntity.DataListBean> surgerys = specialties.get(i).getSurgeryList();
            smap.put("specialtyId", specialties.get(i).getSpecialtyId());

            for (SurgeryTwoEntity.DataListBean surgery : surgerys) {
                for (SurgeryTwoEntity.ThreeEntity threeEntity : surgery.getChildren()) {
                    if (threeEntity.isSelected() && !threeEntity.getOperationName()
                            .equals(getString(R.string.all_base_feature))) {

                        surgeryIdBuffer.append(threeEntity.getOperationId() + ",");
                        oldSurgeryNameBuffer.append(threeEntity.getOperationName() + ",");

                        surgeryNameBuffer.append(threeEntity.getOperationName() + ",");
                        // Only the first selected group's majorKey is kept as the specialty's
                        // record id.
                        if (!smap.containsKey("id")) {
                            smap.put("id", surgery.getMajorKey());
                        }
                    }
                }
            }

            // A specialty with no selected child adds no map, so it is left out of
            // "specialtyList".
            if (surgeryIdBuffer.length() > 0) {
                smap.put("operationIdList",
                        surgeryIdBuffer.toString().substring(0, surgeryIdBuffer.length() - 1));
                smap.put("operationNameList",
                        oldSurgeryNameBuffer.toString().substring(0, oldSurgeryNameBuffer.length() - 1));
                majorList.add(smap);
                specialtyIdBuffer.append(specialties.get(i).getSpecialtyId() + ",");
            }
        }

        if (specialtyIdBuffer.length() > 0 && selectedSurgeries != null) {
            for (CustomerInfoEntity.DataListBean.SurgeryBean surgery : selectedSurgeries) {
                // The leading comma makes the check match whole ids only. With a buffer of "13,",
                // a search for "3," alone would match, but ",13," does not contain ",3,".
                if (!("," + specialtyIdBuffer.toString()).contains("," + surgery.getSpecialtyId() + ",")) {
                    delSpecialtyIdBuffer.append(surgery.getId() + ",");
                }
            }
        }

        if (delSpecialtyIdBuffer.length() > 0) {
            map.put("delSpecialtyIdList",
                    delSpecialtyIdBuffer.substring(0, delSpecialtyIdBuffer.length() - 1));
        }

        map.put("specialtyList", ResponseParser.toJson(majorList));
        // The customer id comes from the current user control.
        map.put("customerId", (new AbstractUserControl()).getUserId());

        // A final alias, so the anonymous callback can read the names gathered across all
        // specialties.
        final StringBuffer nameTxt = surgeryNameBuffer;

        presenter.updateBaseInfo(map, new PersonalInfoPresenter.UpdateInfoCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess() {
                SelectSurgeryActivity.this.dismissLoading2();

                Intent intent = new Intent();
                // The names joined with commas, without the trailing one, or "" when nothing was
                // selected.
                intent.putExtra("CONTENT",
                        nameTxt.length() > 0 ? nameTxt.substring(0, nameTxt.length() - 1) : "");

                SelectSurgeryActivity.this.setResult(RESULT_OK, intent);

                SelectSurgeryActivity.this.finish();
            }

            @Override
            public void onFailure(int errorType) {
                SelectSurgeryActivity.this.dismissLoading2();
                // Any failure type shows the same network toast and keeps the screen open.
                ToastUtils.show(R.string.no_network_base_feature);
            }
        });

    }

    /**
     * Sites 9 and 6 swap between their own active drawable and a shared default one. Sites 15 and
     * 19 recolour the "save" text instead. Other site ids change nothing visible, but canSave is
     * still updated.
     */
    private void setSaveEnabled(boolean enable) {
        int siteId = AspectLibApp.getmVisitSiteId();
        switch (siteId) {
            case 9:
                if (enable) {
                    setRightButton(R.drawable.save_act_medplus, "");
                } else {
                    setRightButton(R.drawable.save_default_comm, "");
                }
                break;
            case 15:
            case 19:
                if (enable) {
                    setRightText(R.string.save, SiteThemeResources.getDefaultTextColor(),
                            true);
                } else {
                    setRightText(R.string.save, R.color.color_CCCCCC, true);
                }
                break;
            case 6:
                if (enable) {
                    setRightButton(R.drawable.save_act_allin, "");
                } else {
                    setRightButton(R.drawable.save_default_comm, "");
                }
                break;
            default:
                break;
        }
        canSave = enable;
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's pending requests before the activity is torn down, so callbacks do
        // not touch a finished screen.
        presenter.clearSubscriptions();
        super.onDestroy();
    }

}
