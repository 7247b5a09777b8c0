/*
 * Lets the user build a list of diseases by searching the server and tapping results, shows the
 * picks as removable tags, and saves them to the user's profile. The "illList" extra seeds
 * selectedDiseases, which is handed to both the result list adapter and the tag layout after every
 * change, while setSaveEnabled switches the save button and records hasSelection. Typed text is
 * debounced and sent through searchDiseases to the presenter, whose results replace searchResults
 * and fill the list. onForward calls saveSelection only while hasSelection is true, and a
 * successful update returns ids, names and the list to the caller. A KeyboardWatcher shrinks the
 * tag area to zero height while the soft keyboard is shown and grows it back afterwards.
 */
package com.daldaro.basefeature.modules.personalinfo.selectsurgery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldaro.common.StringUtils;
import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.KeyboardWatcher;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.modules.entity.DiseaseEntity;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GoodAtDiseaseActivity extends BaseActivity {

    private RecyclerViewFinal recyclerView;
    /**
     * Current search results; onItemClick indexes this by adapter position, so it has to be the
     * same list that showSearchResults gave the adapter.
     */
    public List<DiseaseEntity.DataListBean> searchResults = new ArrayList();
    private PersonalInfoPresenter presenter;
    /**
     * Joined ids and names built in saveSelection and kept so that returnResult can send back
     * exactly what was saved.
     */
    private String illnessIds;
    private String illnessNames;
    public ArrayList<DiseaseEntity.DataListBean> selectedDiseases = new ArrayList();
    private ScrollView scrollView;
    private TagFlowLayout tagLayout;
    private TextView dividerLine;
    private EditText searchEdit;
    private DiseaseAdapter adapter;
    private LinearLayout contentLayout;
    /**
     * Full height of the tag area, read after the first layout pass; both keyboard animations use
     * it as the expanded size, and it is 0 until that post has run.
     */
    private int contentHeight;
    /**
     * Copy of the last value passed to setSaveEnabled; onForward checks it before saving.
     */
    private boolean hasSelection = false;
    /**
     * Handler created with the activity, used to defer scrolling until the tag layout has taken a
     * new tag.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_disease_base;
    }

    @Override
    protected void initView() {
        setTitleById(R.string.add_good_disease_base_feature);
        presenter = new PersonalInfoPresenter();
        recyclerView = (RecyclerViewFinal) findViewById(R.id.rv_search_disease);

        contentLayout = (LinearLayout) findViewById(R.id.ll_add_contanier);
        // Posting waits for layout, so getMeasuredHeight returns the real size instead of 0.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                contentHeight = contentLayout.getMeasuredHeight();
            }
        });
        scrollView = (ScrollView) findViewById(R.id.sv_tagLayout);
        tagLayout = (TagFlowLayout) findViewById(R.id.tag_layout_disease);
        dividerLine = (TextView) findViewById(R.id.v_line1);
        searchEdit = (EditText) findViewById(R.id.et_search);
        // Replaces the empty initial list with the caller's selection; it is null when the extra
        // is missing, and several later checks test for null.
        selectedDiseases = getIntent().getParcelableArrayListExtra("illList");

        // Sets the save button from the incoming selection before the user does anything.
        updateSelectionState();
        showSelectedTags(selectedDiseases);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DiseaseAdapter(this, R.layout.item_hospital_base);
        adapter.setSelectedList(selectedDiseases);
        recyclerView.setAdapter(adapter);
        // One LayoutParams object is captured here and changed by both animators below.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(GoodAtDiseaseActivity.this, contentLayout);
        keyboardWatcher.setListener(new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                contentLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 100 ms delay, animates the height from contentHeight down to 0
                        // over 300 ms while translating up by the collapsed amount; with
                        // contentHeight 400 and value 100 the height is 100 and translationY is
                        // -300.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(contentHeight, 0);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (Integer) animation.getAnimatedValue();
                                layoutParams.height = value;
                                contentLayout.setLayoutParams(layoutParams);
                                contentLayout.invalidate();
                                contentLayout.setTranslationY(-(contentHeight - value));
                            }
                        });
                        valueAnimator.setDuration(300);
                        valueAnimator.start();
                    }
                }, 100);

            }

            @Override
            public void onKeyboardHidden() {
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reverse of the shown animation: height grows from 0 to contentHeight and
                        // translationY goes from -contentHeight back to 0.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, contentHeight);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (Integer) animation.getAnimatedValue();
                                layoutParams.height = value;
                                contentLayout.setLayoutParams(layoutParams);
                                contentLayout.invalidate();
                                contentLayout.setTranslationY(-(contentHeight - value));
                            }
                        });
                        valueAnimator.setDuration(300);
                        valueAnimator.start();
                    }
                });
            }
        });

        // Fires a search once typing has paused for 500 ms, on the main thread; empty text is
        // ignored, so clearing the box keeps the last results. Length is checked before trimming,
        // so text of only spaces sends an empty search term.
        com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(searchEdit).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                final String key = textViewAfterTextChangeEvent.editable().toString();
                Logger.debug("GoodAtDiseaseActivity", "call==" + key);
                if (key.length() > 0) {
                    searchDiseases(key.trim());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.error("GoodAtDiseaseActivity", "error=" + throwable.toString());
            }
        });

        recyclerView.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                keyboardWatcher.hideKeyboard();
                // A tapped result already in the selection, judged by equals, is ignored;
                // otherwise it is added, both views are refreshed and saving is enabled.
                if (!selectedDiseases.contains(searchResults.get(position))) {
                    selectedDiseases.add(searchResults.get(position));
                    adapter.setSelectedList(selectedDiseases);
                    showSelectedTags(selectedDiseases);
                    adapter.notifyChanged();
                    if (selectedDiseases != null && selectedDiseases.size() > 0) {
                        setSaveEnabled(true);
                    }
                    // Posted so the scroll runs after the tag layout has added the new tag,
                    // bringing the newest tag into view.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Always returns false, so the editor action is not reported as consumed.
                return onSearchAction(actionId);
            }
        });
        dividerLine.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));
    }

    /**
     * Reacts only to the keyboard's search key: hides the keyboard, then searches the trimmed text
     * or shows the empty-search toast.
     */
    private boolean onSearchAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String key = searchEdit.getText().toString().trim();

            if (StringUtils.isNotEmpty(key)) {
                searchDiseases(key);
            } else {
                ToastUtils.show("搜索词不能为空");
            }
        }
        return false;
    }

    /**
     * Enables saving when the selection is non-empty and disables it when it is empty or null.
     */
    private void updateSelectionState() {
        if (selectedDiseases != null && selectedDiseases.size() > 0) {
            setSaveEnabled(true);
        } else {
            setSaveEnabled(false);
        }
    }

    /**
     * Site ids 6 and 9 swap icons, 15 and 19 recolour a text button, and any other id changes no
     * button, though hasSelection is still recorded.
     */
    private void setSaveEnabled(boolean hasSelected) {
        // the save button looks different on each visited site
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                if (hasSelected) {
                    setRightButton(R.drawable.save_act_allin, "");
                } else {
                    setRightButton(R.drawable.save_default_comm, "");
                }
                break;
            case 9:
                if (hasSelected) {
                    setRightButton(R.drawable.save_act_medplus, "");
                } else {
                    setRightButton(R.drawable.save_default_comm, "");
                }
                break;
            case 15:
            case 19:
                if (hasSelected) {
                    setRightText(R.string.save, R.color.color_allinmd_text, true);
                } else {
                    setRightText(R.string.save, R.color.color_CCCCCC, true);
                }
                break;
            default:
                break;
        }
        hasSelection = hasSelected;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Builds a new TagAdapter over the given list on each call; every tag view removes its own
     * entry when clicked.
     */
    private void showSelectedTags(ArrayList<DiseaseEntity.DataListBean> data) {
        tagLayout.setAdapter(new TagAdapter<DiseaseEntity.DataListBean>(data) {
            @Override
            public View getView(FlowLayout parent, final int position, DiseaseEntity.DataListBean diseaseBean) {

                TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.tag_delete_disease_condition_base, tagLayout, false);
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedDiseases != null) {
                            // Removes by the position bound when this view was built;
                            // notifyDataChanged then rebuilds the tags, so later clicks get fresh
                            // positions. Saving is disabled once the list is empty.
                            selectedDiseases.remove(position);
                        }
                        notifyDataChanged();
                        adapter.setSelectedList(selectedDiseases);
                        adapter.notifyChanged();
                        if (selectedDiseases != null && selectedDiseases.size() == 0) {
                            setSaveEnabled(false);
                        }
                    }
                });

                tvTag.setTextSize(14);
                tvTag.setTextColor(ContextCompat.getColor(GoodAtDiseaseActivity.this, R.color.color_666666));

                String name = diseaseBean.getIllnessName();
                // Tags with an empty name are hidden; shown text has newlines and spaces stripped,
                // so "Knee pain\n" displays as "Kneepain".
                if (!"".equals(name) && name.length() > 0) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(name.replaceAll("\n", "").replaceAll(" ", ""));
                } else {
                    tvTag.setVisibility(View.GONE);
                }

                return tvTag;
            }
        });
    }

    /**
     * One request asks for up to 1000 valid diseases whose name matches the key, with a blank
     * treeLevel; a failure code of 0 shows a no-data toast and any other code the network message.
     */
    private void searchDiseases(String key) {
        Map<String, Object> map = RequestUtil.buildRequestParams();
        map.put("pageSize", 1000);
        map.put("pageIndex", pageIndex);
        map.put("illnessName", key);
        map.put("treeLevel", "");
        map.put("isValid", "1");
        presenter.loadDiseaseList(map, new PersonalInfoPresenter.DiseaseCallback() {
            @Override
            public void onSuccess(ArrayList<DiseaseEntity.DataListBean> data) {
                showSearchResults(data);
            }

            @Override
            public void onFailure(int code) {
                if (code == 0) {
                    ToastUtils.show("无数据");
                } else {
                    ToastUtils.show(getString(R.string.no_network_base_feature));
                }
            }
        });
    }

    /**
     * searchResults is replaced even when the result is null or empty; in that case the list is
     * hidden and the adapter is not updated.
     */
    private void showSearchResults(List<DiseaseEntity.DataListBean> result) {
        searchResults = result;
        if (searchResults != null && searchResults.size() > 0) {
            adapter.setData(searchResults);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onForward(View v) {
        // Does nothing while the selection is empty, matching the disabled look of the save
        // button.
        if (hasSelection) {
            saveSelection();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void saveSelection() {
        StringBuilder sb = new StringBuilder();
        StringBuilder idSB = new StringBuilder();

        // Stops with a toast when nothing is selected, so the joined strings below always have at
        // least one entry to trim.
        if (selectedDiseases == null || selectedDiseases.size() == 0) {
            ToastUtils.show("未选择数据");
            return;
        }

        // Names are joined with "、" and ids with ","; the substring calls drop the trailing
        // separator, so ids 3 and 7 give "3,7," and then "3,7".
        for (DiseaseEntity.DataListBean resData : selectedDiseases) {
            sb.append(resData.getIllnessName()).append("、");
            idSB.append(resData.getIllnessId()).append(",");
        }

        illnessIds = idSB.toString().substring(0, idSB.toString().length() - 1);
        illnessNames = sb.toString().substring(0, sb.toString().length() - 1);

        Map<String, Object> map = RequestUtil.buildRequestParams();
        map.put("illnessIdList", illnessIds);
        map.put("illnessNameList", illnessNames);
        map.put("customerId", new AbstractUserControl().getUserId());

        // The presenter calls onStart to show loading; success hides it and returns the result,
        // while failure shows the network toast and keeps the screen open.
        presenter.updateBaseInfo(map, new PersonalInfoPresenter.UpdateInfoCallback() {
            @Override
            public void onSuccess() {
                dismissLoading2();
                returnResult();
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(R.string.no_network_base_feature);
                dismissLoading2();
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
    }

    /**
     * Sends the joined ids, the joined names and the selected list back with RESULT_OK, then
     * closes.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("illIds", illnessIds);
        intent.putExtra("illNames", illnessNames);
        intent.putParcelableArrayListExtra("illList", selectedDiseases);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's subscriptions before the activity is torn down, so callbacks from
        // pending requests are dropped.
        presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //hide the keyboard
        hideKeyboard(searchEdit, this);
    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideKeyboard(View v, Context context) {
        // Acts only if the view can take focus, and hides the keyboard only when the input method
        // is active.
        if (v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }
}
