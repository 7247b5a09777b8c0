/*
 * Drives a search screen. With an empty box it shows hot keywords and the user's recent searches.
 * While the user types it shows throttled keyword suggestions. On submit it shows series and
 * course results and, for general searches, a separate Weiyi resource list. Each submit path
 * (Enter, search button, hot tag, history row, suggestion row, retry with text) calls resetPaging
 * and then performSearch, which sends the course request, the Weiyi request for general searches
 * and a keyword-recording request. The course and Weiyi callbacks share the noResults and
 * weiyiUnavailable flags to decide when the screen switches to its empty view, and searchSeq lets
 * late suggestion replies be discarded.
 */
package cn.net.norsaza.modules.search;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.commbll.widget.CustomerDialog;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.classfy.api.SearchService;
import cn.net.norsaza.modules.classfy.widget.MyScrollView;
import cn.net.norsaza.modules.entity.SearchHotData;
import cn.net.norsaza.modules.entity.SearchLenovoData;
import cn.net.norsaza.modules.entity.SearchRecultCourseDataListBean;
import cn.net.norsaza.modules.entity.SearchRecultSeriesDataListBean;
import cn.net.norsaza.modules.entity.SearchWeiyiListData;
import cn.net.norsaza.modules.entity.WeiCustomerListData;
import cn.net.norsaza.modules.entity.WeiSearchListDataAll;
import cn.net.norsaza.modules.entity.WeiyiResourceDataBean;
import cn.net.norsaza.modules.entity.rep.SearchHotListData;
import cn.net.norsaza.modules.entity.rep.SearchLenovoListData;
import cn.net.norsaza.modules.entity.rep.SearchResultListData;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.modules.search.adapter.SearchCourseAdapter;
import cn.net.norsaza.modules.search.adapter.SearchHotAdapter;
import cn.net.norsaza.modules.search.adapter.SearchLenovoAdapter;
import cn.net.norsaza.modules.search.adapter.SearchSerizeClassAdapter;
import cn.net.norsaza.modules.search.adapter.SearchWeiyiAdapter2;
import cn.net.norsaza.utils.DensityUtils;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.common.log.Logger;
import com.daldaro.widget.decoration.DividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static Annotation ajc$anno$2;

    static {
        // The descriptors must exist before any upload method runs, so they are built when the
        // class initializes.
        ajc$preClinit();
    }

    /**
     * Registers one method-execution signature per tracked method, giving parameter types and
     * names as colon-separated strings, for example int:java.lang.String paired with
     * position:keyword.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadHotSearchEvent", "cn.net.norsaza.modules.search.SearchActivity", "int:java.lang.String", "position:keyword", "", "void"), 284);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadHistoryEvent", "cn.net.norsaza.modules.search.SearchActivity", "int:java.lang.String", "position:keyword", "", "void"), 379);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadSearchEtClick", "cn.net.norsaza.modules.search.SearchActivity", "", "", "", "void"), 711);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Values a caller puts in the searchType intent extra. searchType is compared with them to
     * choose general behaviour (series list and Weiyi resources) or department behaviour (courses
     * only).
     */
    public static int searchTypeGeneral = 1;
    public static int searchTypeDepartment = 2;

    @BindView(R.id.ll_search_rootview)
    LinearLayout llSearchRootview;
    @BindView(R.id.iv_search_actionbar_left)
    ImageView ivSearchActionbarLeft;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_serach_clear_content)
    ImageView ivSerachClearContent;
    @BindView(R.id.tv_search_title_search)
    TextView tvSearchTitleSearch;
    @BindView(R.id.rl_reprt_actionbar)
    LinearLayout rlReprtActionbar;

    /**
     * Content area whose content, empty and error views loadStateManager switches between; it is
     * created in initListeners.
     */
    @BindView(R.id.ll_content_root)
    MyScrollView llContentRoot;

    // 热门搜索
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.taglayout_search_hot)
    TagFlowLayout taglayoutSearchHot;

    //历史搜索记录

    @BindView(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @BindView(R.id.recyclerview_search_history)
    RecyclerViewFinal recyclerviewSearchHistory;
    @BindView(R.id.tv_search_history_clear)
    TextView tvSearchHistoryClear;

    //输入联想搜索
    @BindView(R.id.recyclerview_lenovo_list)
    RecyclerViewFinal recyclerViewLenovo;

    //搜索结果

    @BindView(R.id.ll_search_result_layout)
    LinearLayout llSearchResultLayout;
    @BindView(R.id.ll_search_classes_series)
    LinearLayout llSearchClassesSeries;
    @BindView(R.id.recyclerview_search_classes_series)
    RecyclerViewFinal recyclerviewSearchClassesSeries;
    @BindView(R.id.ll_search_more_serize_classes)
    LinearLayout ll_search_more_serize_classes;
    @BindView(R.id.ll_search_classes_perfect)
    LinearLayout llSearchClassesPerfect;

    @BindView(R.id.recyclerview_search_classes_perfect)
    RecyclerViewFinal recyclerviewSearchClassesPerfect;
    @BindView(R.id.ll_search_more_perfect_classes)
    LinearLayout llSearchMorePerfectClasses;
    @BindView(R.id.ll_search_weiyi_resource)
    LinearLayout llSearchWeiyiResource;
    @BindView(R.id.tv_search_weiyi_resource_title)
    TextView tvSearchWeiyiResourceTitle;
    @BindView(R.id.recyclerview_search_weiyi_resource)
    RecyclerViewFinal recyclerviewSearchWeiyiResource;
    @BindView(R.id.ll_search_weiyi_more_resource)
    LinearLayout llSearchWeiyiMoreResource;
    @BindView(R.id.tv_search_classes_series_title)
    TextView tvSearchClassesSeriesTitle;
    @BindView(R.id.tv_search_classes_perfect_title)
    TextView tvSearchClassesPerfectTitle;

    //无结果

    @BindView(R.id.ll_search_empty_layout)
    LinearLayout llSearchEmptyLayout;
    @BindView(R.id.tv_no_norsaza_resource)
    TextView tv_no_norsaza_resource;

    /**
     * keyword holds the trimmed box text after each edit. hasHistory records whether the last
     * history load returned rows, so setHotVisible knows whether the history section may be shown.
     */
    private String keyword = "";
    private boolean hasHistory = false;
    private LoadingHelper loadStateManager;
    /**
     * lastInputTime and lastSearchTime limit suggestion requests in afterTextChanged to at most
     * one per 500 ms.
     */
    private long lastInputTime;
    private long lastSearchTime = 0;
    private SearchHotAdapter historyAdapter;
    /**
     * Rebuilt by showSeriesList for each result. expandSeriesList and the series click listener
     * use whichever adapter is current.
     */
    private SearchSerizeClassAdapter seriesAdapter;
    private SearchService searchModel;
    private List<SearchRecultSeriesDataListBean> seriesDataList;
    private List<SearchRecultCourseDataListBean> courseDataList;
    /**
     * Null until the first course page is shown. afterTextChanged and the empty-result branch
     * clear its rows when it exists.
     */
    private SearchCourseAdapter perfectClassAdapter;
    /**
     * Entries behind the Weiyi list, rebuilt for each result. openWeiyiItem indexes it by the
     * tapped position.
     */
    private List<WeiSearchListDataAll> weiyiSearchList;

    /**
     * Last course-search response. loadMoreCourses reads its course list size to compute the next
     * offset.
     */
    private SearchResultListData searchResult;

    /**
     * Paging values sent as strings with every search. resetPaging restores 0, 20, 0 and 5.
     * loadMoreCourses sets courseMaxResult to 10 and seriesMaxResult to 0, and a zero
     * seriesMaxResult makes the result handler leave the series section untouched.
     */
    private String seriesFirstResult = "0";
    private String seriesMaxResult = "20";
    private String courseFirstResult = "0";
    private String courseMaxResult = "5";
    private int searchType;//搜索来源，取值为 searchTypeGeneral 或 searchTypeDepartment
    /**
     * Shared by the course and Weiyi callbacks of one search. noResults is set when the first
     * course page has neither series nor courses, and weiyiUnavailable is set when the Weiyi
     * request reports a false status. performSearch clears both before sending.
     */
    private boolean noResults = false;
    private boolean weiyiUnavailable = false;
    /**
     * Incremented by each performSearch. A suggestion callback compares it with the value captured
     * when its request was sent and drops the reply if a search has started since.
     */
    private int searchSeq = 0;
    /**
     * Lists that already carry a divider, so that calling a show method again doesn't stack a
     * second decoration.
     */
    private final List<RecyclerViewFinal> dividedLists = new ArrayList<>();
    /**
     * Web fallback opened in a browser when no app can handle the market URI.
     */
    String downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.daldaro.social";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Reads searchType from the starting intent and pads the root by the status bar height so the
     * custom action bar sits below it. It then wires the listeners; initListeners also creates
     * loadStateManager, which every request callback uses.
     */
    @Override
    protected void initData() {
        super.initData();
        searchType = getIntent().getExtras().getInt("searchType");

        //为状态栏留出高度
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        llSearchRootview.setPadding(0, statusBarHeight, 0, 0);

        initListeners();
    }

    /**
     * searchModel is created here, and every request method depends on it. Hot keywords and
     * history are requested at the same time, and each callback shows its own section.
     */
    @Override
    protected void loadData() {
        searchModel = new SearchService();
        loadHotSearch();
        loadSearchHistory();
    }

    private void loadHotSearch() {
        // The start time only feeds the elapsed-time log line.
        final long startTime = System.currentTimeMillis();
        searchModel.getSearchHot(new HttpCallback<SearchHotListData>() {
            @Override
            public void onSuccess(SearchHotListData searchHotListData) {
                handleHotSearch(searchHotListData);
            }

            public void handleHotSearch(SearchHotListData searchHotListData) {
                Logger.log("SearchActivity", "timeOver---getHotSearch程序运行时间：" + (System.currentTimeMillis() - startTime) + "ms");
                // The hot section is shown only when the list has at least one entry; a null or
                // empty list, a false status or an error hides it. Only the success path with data
                // and the error path switch the state view back to content.
                if (searchHotListData.getData_list() != null && searchHotListData.getData_list().size() > 0) {
                    llHotSearch.setVisibility(View.VISIBLE);
                    showHotTags(searchHotListData.getData_list());
                    loadStateManager.showContent();
                } else {
                    llHotSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                llHotSearch.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                llHotSearch.setVisibility(View.GONE);
                loadStateManager.showContent();
            }
        });

    }


    /**
     * Each hot keyword becomes a tag. The tag text is shortened for display, but a click searches
     * with the full keyword taken from data.
     */
    private void showHotTags(final List<SearchHotData> data) {
        taglayoutSearchHot.setAdapter(new TagAdapter<SearchHotData>(data) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHotData searchHotData) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tag_tv, taglayoutSearchHot, false);

                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.title_text_color));
                String keywords = searchHotData.getKeyWord();
                //字数大于8个字，进行截取
                if (keywords.length() > 8) {
                    // Example: a 10-character keyword is shown as its first 8 characters followed
                    // by "...".
                    keywords = searchHotData.getKeyWord().substring(0, 8) + "...";
                }
                // An empty keyword hides its tag instead of showing a blank chip. Text that is
                // shown has its line breaks and spaces removed.
                if (keywords.equals("") || !(keywords.length() > 0)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(keywords.replaceAll("\n", "").replaceAll(" ", ""));
                }

                return textView;
            }
        });

        taglayoutSearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the same list given to the adapter. Setting the text fires
                // afterTextChanged, which may request suggestions before performSearch runs.
                // Because performSearch then increments searchSeq, those suggestion replies are
                // ignored when they arrive.
                SearchHotData hotData = data.get(position);
                uploadHotSearchEvent(position, hotData.getKeyWord());
                setSearchKeyword(hotData.getKeyWord());
                resetPaging();
                performSearch();
                return false;
            }
        });
    }


    // 加入统计信息，上报由 ClickTrack 切面完成
    @ClickTrack(actionId = "174", desc = "热门搜索")
    private void uploadHotSearchEvent(
            @ParamTrack(tagName = "itemIndex") int position,
            @ParamTrack(tagName = "keyword") String keyword) {
        // Boxes the arguments into a join point and wraps it in a closure the aspect can proceed
        // through. It passes that closure, together with the method's @ClickTrack annotation, to
        // AbsoluteAspect.checkClick. The annotation is looked up by reflection only the first time
        // and is then cached in a static field.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{org.aspectj.runtime.internal.Conversions.intObject(position), keyword});
        try {
            ProceedingJoinPoint proceedingJoinPoint = new SearchActivityClosureA(new Object[]{this, org.aspectj.runtime.internal.Conversions.intObject(position), keyword, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = SearchActivity.class.getDeclaredMethod("uploadHotSearchEvent", int.class, String.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any failure, including a method not found during the reflective lookup, propagates
            // unchecked.
            throw ajc$rethrow(throwable);
        }
    }

    static final void trackHotSearchClick(SearchActivity activity, int position, String keyword, JoinPoint joinPoint) {
    }

    /**
     * Requests up to 15 history entries starting at offset 0 for the current user, with isRepeat
     * sent as the string 0.
     */
    private void loadSearchHistory() {
        HashMap<String, Object> params = RequestParams.newParams();
        //用户id
        params.put("customerId", UserControl.getInstance().getUserId());
        //是否去重
        params.put("isRepeat", "0");
        //第一个数据
        params.put("firstResult", 0);
        //最多条数
        params.put("maxResult", 15);

        final long startTime = System.currentTimeMillis();
        searchModel.getSearchHotWithParams(params, new HttpCallback<SearchHotListData>() {
            @Override
            public void onSuccess(SearchHotListData searchHotListData) {
                handleHistoryData(searchHotListData);
            }

            public void handleHistoryData(SearchHotListData searchHotListData) {
                Logger.log("SearchActivity", "timeOver---getHistorySearch程序运行时间：" + (System.currentTimeMillis() - startTime) + "ms");
                //说明确实有历史搜索
                if (searchHotListData.getData_list() != null && searchHotListData.getData_list().size() > 0) {
                    setHistoryVisible(true);
                    loadStateManager.showContent();
                    // Recorded so that setHotVisible can decide later whether the history section
                    // may reappear.
                    hasHistory = true;
                    showHistoryList(searchHotListData.getData_list());
                } else {
                    hasHistory = false;
                    setHistoryVisible(false);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                hasHistory = false;
                setHistoryVisible(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setHistoryVisible(false);
            }
        });
    }

    private void showHistoryList(final List<SearchHotData> data) {
        // The adapter is built only once. Later calls hand it the new list, which the click
        // listener below also reads.
        if (historyAdapter == null) {
            historyAdapter = new SearchHotAdapter(this, R.layout.item_search_history, data);
        } else {
            historyAdapter.setDatas(data);
        }
        // Each call sets a fresh layout manager, replacing the previous one.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviewSearchHistory.setLayoutManager(layoutManager);
        recyclerviewSearchHistory.setAdapter(historyAdapter);
        addDividerOnce(recyclerviewSearchHistory);
        recyclerviewSearchHistory.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                etSearchContent.setText(data.get(position).getKeyWord());
                // History reports a one-based index (position + 1), whereas hot search reports the
                // zero-based tag position.
                uploadHistoryEvent(position + 1, data.get(position).getKeyWord());
                // The cursor goes to the end of the trimmed text. If the stored keyword had
                // trailing spaces, the cursor lands before them.
                etSearchContent.setSelection(getSearchText().length());
                resetPaging();
                performSearch();
            }
        });

    }

    // 加入统计信息，上报由 ClickTrack 切面完成
    @ClickTrack(actionId = "175", desc = "历史搜索")
    private void uploadHistoryEvent(
            @ParamTrack(tagName = "itemIndex") int position,
            @ParamTrack(tagName = "keyword") String keyword) {
        // Same flow as uploadHotSearchEvent, reporting the one-based history position and its
        // keyword.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{org.aspectj.runtime.internal.Conversions.intObject(position), keyword});
        try {
            ProceedingJoinPoint proceedingJoinPoint = new SearchActivityClosureB(new Object[]{this, org.aspectj.runtime.internal.Conversions.intObject(position), keyword, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = SearchActivity.class.getDeclaredMethod("uploadHistoryEvent", int.class, String.class).getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    static final void trackHistoryClick(SearchActivity activity, int position, String keyword, JoinPoint joinPoint) {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere on the screen hides the soft keyboard before normal dispatch
        // continues.
        hideKeyboard(false);
        return super.dispatchTouchEvent(ev);
    }

    private void performSearch() {
        hideKeyboard(false);
        // Starting a new sequence invalidates outstanding suggestion requests. Clearing both flags
        // stops the previous search's outcome from triggering the empty view.
        searchSeq++;
        noResults = false;
        weiyiUnavailable = false;

        // The parameters come from the paging fields, so callers must set those first: resetPaging
        // for a fresh search, loadMoreCourses for the next course page.
        HashMap<String, Object> params = RequestParams.newParams();
        params.put("searchParam", getSearchText());
        params.put("seriesFirstResult", seriesFirstResult);
        params.put("seriesMaxResult", seriesMaxResult);
        params.put("courseFirstResult", courseFirstResult);
        params.put("courseMaxResult", courseMaxResult);
        params.put("customerId", UserControl.getInstance().getUserId());

        final long startTime = System.currentTimeMillis();
        searchModel.getSearchResults(params, new HttpCallback<SearchResultListData>() {
            @Override
            public void onSuccess(SearchResultListData data) {
                handleSearchResult(data);
            }

            public void handleSearchResult(SearchResultListData resultListData) {
                Logger.log("SearchActivity", "timeOver---getSearchResult程序运行时间：" + (System.currentTimeMillis() - startTime) + "ms");
                Log.d("SearchActivity", "onSuccess");
                // A search result replaces the suggestion list and shows the result sections. A
                // suggestion requested before this search is ignored when it arrives.
                setLenovoVisible(false);
                setResultVisible(true);
                searchResult = resultListData;
                // Totals arrive as strings and are compared with "0". Both zero on the first page
                // means nothing matched. Both zero on a later page means load-more ran past the
                // end, so only the more button is hidden and the existing list stays.
                if (resultListData.getCourse_data_total().equals("0") && resultListData.getSeries_data_total().equals("0")) {
                    if (courseFirstResult.equals("0")) {
                        if (searchType == searchTypeGeneral) {
                            noResults = true;
                            // This flag is set by the parallel resource request. Whichever of the
                            // two requests finishes last, once both sides have come back empty,
                            // switches the state view to the empty one.
                            if (weiyiUnavailable) {
                                loadStateManager.showEmpty();
                            } else {
                                // The Weiyi side may still have results, so instead of the full
                                // empty view the course section stays visible with a zero count
                                // and the no-resource note, and old course rows are cleared.
                                setSeriesVisible(false);
                                setPerfectVisible(true);
                                tv_no_norsaza_resource.setVisibility(View.VISIBLE);
                                if (perfectClassAdapter != null && perfectClassAdapter.getItemCount() > 0) {
                                    perfectClassAdapter.clearItems();
                                }
                                tvSearchClassesPerfectTitle.setText("精品课程(0)");
                            }
                        } else if (searchType == searchTypeDepartment) {
                            // Department searches have no Weiyi section, so an empty result goes
                            // straight to the empty view.
                            loadStateManager.showEmpty();
                        }
                    } else {
                        llSearchMorePerfectClasses.setVisibility(View.GONE);
                    }

                } else if (searchType == searchTypeDepartment && resultListData.getCourse_data_total().equals("0")) {
                    loadStateManager.showEmpty();
                } else {
                    noResults = false;
                    loadStateManager.showContent();
                    tv_no_norsaza_resource.setVisibility(View.GONE);
                    // A zero seriesMaxResult marks a load-more request, whose reply must not
                    // rebuild the series list already on screen.
                    if (!seriesMaxResult.equals("0")) {
                        seriesDataList = resultListData.getSeries_data_list();
                        if (seriesDataList != null && seriesDataList.size() > 0) {
                            tvSearchClassesSeriesTitle.setText("系列课程(" + resultListData.getSeries_data_total() + ")");
                            setSeriesVisible(true);
                            showSeriesList(seriesDataList);
                        } else {
                            setSeriesVisible(false);
                        }
                    }

                    if (resultListData.getCourse_data_list() != null && resultListData.getCourse_data_list().size() > 0) {
                        courseDataList = resultListData.getCourse_data_list();
                        tvSearchClassesPerfectTitle.setText("精品课程(" + resultListData.getCourse_data_total() + ")");
                        showPerfectCourseList(resultListData.getCourse_data_list());
                        setPerfectVisible(true);
                        // The more button appears when the total exceeds 4: a total of 7 shows it,
                        // a total of 4 hides it. A total that is not a number makes parseInt throw
                        // NumberFormatException.
                        if (Integer.parseInt(resultListData.getCourse_data_total()) > 4) {
                            llSearchMorePerfectClasses.setVisibility(View.VISIBLE);
                        } else {
                            llSearchMorePerfectClasses.setVisibility(View.GONE);
                        }
                    } else {
                        setPerfectVisible(false);
                    }
                }
            }

            @Override
            public void onStatusFalse() {
                // A false status is shown like a search with no courses: series hidden, course
                // section kept with a zero count and the no-resource note.
                super.onStatusFalse();
                Log.d("SearchActivity", "onStatusFalse");
                setSeriesVisible(false);
                setPerfectVisible(true);
                tv_no_norsaza_resource.setVisibility(View.VISIBLE);
                tvSearchClassesPerfectTitle.setText("精品课程(0)");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("SearchActivity", "onError");
                // Errors replace the content with the error view, whose retry button is wired in
                // initListeners.
                loadStateManager.showError();
            }
        });
        //根据搜索来源判断是否加载唯医资源
        if (searchType == searchTypeGeneral) {
            // Runs in parallel with the course request; each reply updates only its own section
            // and the shared flags.
            loadWeiyiResults();
        } else {
            setWeiyiVisible(false);
        }
        //保存本次搜索关键词
        recordSearchKeyword();
    }

    /**
     * Acts only when isShow is false, which is what every call here passes. It hides the keyboard
     * from the window of the currently focused view.
     */
    private void hideKeyboard(boolean isShow) {
        if (!isShow) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setSeriesVisible(boolean isShow) {

        // The series section exists only for general searches; department searches keep it hidden
        // whatever isShow says.
        if (searchType == searchTypeGeneral)
            llSearchClassesSeries.setVisibility(isShow ? View.VISIBLE : View.GONE);
        else
            llSearchClassesSeries.setVisibility(View.GONE);

    }

    private void loadWeiyiResults() {
        HashMap<String, Object> params = RequestParams.newParams();
        // Asks for page 1 with 6 items matching the trimmed text. The remaining numeric fields are
        // sent as fixed constants.
        params.put("pageIndex", 1);
        params.put("pageSize", 6);
        params.put("searchParam", getSearchText());
        params.put("logoUseFlag", 3);
        params.put("useFlag", 2);
        params.put("attUseFlag", 3);
        params.put("sortType", 1);
        params.put("scene", 1);
        params.put("searchType", 2);
        params.put("platformId", 1);
        params.put("sessionCustomerId", UserControl.getInstance().getUserId());

        final long startTime = System.currentTimeMillis();
        searchModel.getSearchWeiyiList(params, new HttpCallback<SearchWeiyiListData>() {
            @Override
            public void onSuccess(SearchWeiyiListData searchWeiyiListData) {
                handleWeiyiResult(searchWeiyiListData);
            }

            public void handleWeiyiResult(SearchWeiyiListData searchWeiyiListData) {
                Logger.log("SearchActivity", "timeOver---getWeiyiSearchResult程序运行时间：" + (System.currentTimeMillis() - startTime) + "ms");
                // A successful reply always shows the section, even if it holds no entries;
                // showWeiyiResults then builds the list.
                setWeiyiVisible(true);
                showWeiyiResults(searchWeiyiListData);
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                setWeiyiVisible(false);
                // Records the failure and, if the course request already found nothing, shows the
                // empty view now. If the course reply arrives later, its handler checks
                // weiyiUnavailable instead.
                weiyiUnavailable = true;
                if (noResults) {
                    loadStateManager.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error only hides the section and does not set weiyiUnavailable.
                setWeiyiVisible(false);
            }
        });
    }

    private String getSearchText() {
        // All requests and checks use the trimmed text, so input made only of spaces counts as
        // empty.
        return etSearchContent.getText().toString().trim();
    }

    private void initListeners() {
        // Focus goes to the search box when the screen opens.
        etSearchContent.requestFocus();
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets course paging to the first page and empties the course list, so
                // results for an earlier keyword never mix with a later load-more.
                keyword = getSearchText();
                seriesMaxResult = "20";
                courseMaxResult = "5";
                courseFirstResult = "0";
                //清空精品课程集合
                if (perfectClassAdapter != null) {
                    //adapter的集合不为空
                    if (perfectClassAdapter.getItemCount() > 0) {
                        perfectClassAdapter.clearItems();
                    }
                }

                if (keyword.length() > 0) {
                    tvSearchTitleSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.topic_recommed_weiyi));
                    ivSerachClearContent.setVisibility(View.VISIBLE);
                    //显示联想搜索
                    lastInputTime = System.currentTimeMillis();
                    // Clears any empty or error view left by the previous search as soon as the
                    // user types.
                    loadStateManager.showContent();
                    // This throttles rather than debounces: an edit within 500 ms of the last
                    // request sends nothing, even if it is the final keystroke. Example: edits at
                    // 1000, 1300 and 1600 ms send requests at 1000 and 1600 only.
                    if (lastInputTime - lastSearchTime > 500) {
                        lastSearchTime = lastInputTime;
                        loadLenovoSearch(keyword);
                        // Hiding hot search also hides the history section (see setHotVisible).
                        setHotVisible(false);
                    }
                } else {
                    tvSearchTitleSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.color_gray_two));
                    ivSerachClearContent.setVisibility(View.GONE);
                    // Clearing the box returns to the start screen: history and hot keywords are
                    // reloaded and shown by their callbacks, while the suggestion, result and
                    // Weiyi sections are hidden.
                    loadSearchHistory();
                    loadHotSearch();
                    setLenovoVisible(false);
                    setResultVisible(false);
                    setWeiyiVisible(false);

                    //显示热门搜索和历史搜索的界面
                }

            }
        });

        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Blank input does nothing. Returning false lets the EditText still handle the
                // key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (getSearchText().length() > 0) {
                        resetPaging();
                        performSearch();
                    }
                }

                return false;
            }
        });

        // Wraps the content area so it can show content, empty and error views; the empty view
        // uses search_empty_layout.
        loadStateManager = LoadingHelper.create(llContentRoot, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the search when there is text. With an empty box it
                        // reloads only the hot keywords.
                        if (getSearchText().length() > 0) {
                            resetPaging();
                            performSearch();
                        } else {
                            loadHotSearch();
                        }
                    }
                });
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.search_empty_layout;
            }
        });

        //点击搜索输入框
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the search box is reported through uploadSearchEtClick.
                uploadSearchEtClick();
            }
        });
    }

    // 上报由 ClickTrack 切面完成
    @ClickTrack(actionId = "173", desc = "搜索输入框")
    private void uploadSearchEtClick() {
        // Same flow as uploadHotSearchEvent but without arguments, so only the activity and the
        // join point go into the closure.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new SearchActivityClosureC(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = SearchActivity.class.getDeclaredMethod("uploadSearchEtClick").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    static final void trackSearchEtClick(SearchActivity activity, JoinPoint joinPoint) {
    }


    private void loadLenovoSearch(String keyword) {
        // Captures searchSeq so that a reply arriving after a search has started is dropped. The
        // request sends the current box text.
        final int seq = searchSeq;
        Map<String, Object> map = RequestParams.newParams();
        map.put("searchParam", getSearchText());
        searchModel.getSearchLenovo(map, new HttpCallback<SearchLenovoListData>() {

            @Override
            public void onSuccess(SearchLenovoListData searchLenovoListData) {
                handleLenovoResult(searchLenovoListData);
            }

            public void handleLenovoResult(SearchLenovoListData searchLenovoListData) {
                if (seq != searchSeq) {
                    return;
                }
                List<SearchLenovoData> lenovoData = searchLenovoListData.getData_list();
                // A non-empty suggestion list replaces the result sections. An empty list hides
                // both the suggestion list and the course section.
                if (lenovoData != null && lenovoData.size() > 0) {
                    showLenovoList(lenovoData);
                    setLenovoVisible(true);
                    setResultVisible(false);
                } else {
                    setLenovoVisible(false);
                    setPerfectVisible(false);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                setLenovoVisible(false);
            }

            @Override
            public void onError(Throwable e) {
                // Errors leave the suggestion list as it was.
                super.onError(e);
            }
        });
    }

    /**
     * Builds a new adapter on each call, passing the current text, and turns a tap into a full
     * search for the tapped keyword.
     */
    private void showLenovoList(final List<SearchLenovoData> data) {
        setLenovoVisible(true);
        setWeiyiVisible(false);
        SearchLenovoAdapter adapter = new SearchLenovoAdapter(this, R.layout.item_search_lenono, data, getSearchText());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewLenovo.setLayoutManager(layoutManager);
        recyclerViewLenovo.setAdapter(adapter);
        addDividerOnce(recyclerViewLenovo);
        recyclerViewLenovo.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                SearchLenovoData lenovoData = data.get(position);
                setSearchKeyword(lenovoData.getKeyWord());
                etSearchContent.setSelection(lenovoData.getKeyWord().length());
                // Hides the suggestions at once instead of waiting for the result callback to do
                // it.
                recyclerViewLenovo.setVisibility(View.GONE);
                resetPaging();
                performSearch();
            }
        });
    }

    private void addDividerOnce(RecyclerViewFinal recyclerView) {
        // contains compares with equals, which for views is identity, so each list is decorated at
        // most once.
        if (!dividedLists.contains(recyclerView)) {
            dividedLists.add(recyclerView);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
    }

    private void setLenovoVisible(boolean isShow) {
        recyclerViewLenovo.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setResultVisible(boolean isShow) {
        // Showing results also shows both sections, but setSeriesVisible still keeps series hidden
        // for department searches.
        llSearchResultLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setSeriesVisible(isShow);
        setPerfectVisible(isShow);
    }

    private void setPerfectVisible(boolean isShow) {
        llSearchClassesPerfect.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setHotVisible(boolean isShow) {
        if (isShow) {
            llHotSearch.setVisibility(View.VISIBLE);
            // History is shown together with hot search only if the last history load had entries.
            // Hiding removes both sections.
            if (hasHistory) {
                llHistorySearch.setVisibility(View.VISIBLE);
            }
        } else {
            llHotSearch.setVisibility(View.GONE);
            llHistorySearch.setVisibility(View.GONE);
        }
    }

    /**
     * At most 5 series are shown at first. When there are more, a button appears, and
     * expandSeriesList swaps in the full list kept in seriesDataList. Example: 12 series returned
     * show 5 plus the button.
     */
    private void showSeriesList(List<SearchRecultSeriesDataListBean> data) {

        List<SearchRecultSeriesDataListBean> showList;
        if (data.size() > 5) {
            // subList is a view backed by data, not a copy.
            showList = data.subList(0, 5);
            ll_search_more_serize_classes.setVisibility(View.VISIBLE);
        } else {
            showList = data;
            ll_search_more_serize_classes.setVisibility(View.GONE);
        }

        seriesAdapter = new SearchSerizeClassAdapter(this, R.layout.search_serize_class_item, showList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviewSearchClassesSeries.setLayoutManager(layoutManager);
        recyclerviewSearchClassesSeries.setAdapter(seriesAdapter);
        addDividerOnce(recyclerviewSearchClassesSeries);
        recyclerviewSearchClassesSeries.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Reads from the adapter's current data, so the position stays correct after the
                // list is expanded.
                bundle.putString("result", seriesAdapter.getData().get(position).getSeriesId());
                openActivity(DepartmentCourseActivity.class, bundle);
            }
        });

    }

    private void showPerfectCourseList(final List<SearchRecultCourseDataListBean> data) {
        // courseFirstResult "0" means a fresh search, so a new adapter and click listener are
        // built. A later page is handed to updateItems on the existing adapter.
        if (courseFirstResult.equals("0")) {
            perfectClassAdapter = new SearchCourseAdapter(this, R.layout.search_perfect_class_item, data);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerviewSearchClassesPerfect.setLayoutManager(layoutManager);
            recyclerviewSearchClassesPerfect.setAdapter(perfectClassAdapter);
            addDividerOnce(recyclerviewSearchClassesPerfect);
            recyclerviewSearchClassesPerfect.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", data.get(position).getCourseId());
                    openActivity(ClassTerminalActivity.class, bundle);
                }
            });
        } else {
            perfectClassAdapter.updateItems(data);
        }
    }


    /**
     * Combines up to 2 customers with resources until there are 5 entries, customers first.
     * Example: 4 customers and 10 resources give 2 customers and 3 resources; no customers gives 5
     * resources. The title shows the sum of both server counts, not the number of entries listed.
     */
    private void showWeiyiResults(final SearchWeiyiListData weiyiData) {
        // Both counts must parse as integers, or NumberFormatException is thrown.
        int totalNum = Integer.parseInt(weiyiData.getResource_count()) + Integer.parseInt(weiyiData.getCustomer_count());
        tvSearchWeiyiResourceTitle.setText("唯医资源(" + totalNum + ")");

        List<WeiCustomerListData> list_customer = weiyiData.getCustomer_list();
        List<WeiyiResourceDataBean> list_resurce = weiyiData.getResource_list();

        weiyiSearchList = new ArrayList<>();
        if (list_customer != null && list_customer.size() > 0) {
            for (int i = 0; i < list_customer.size(); i++) {
                if (weiyiSearchList.size() < 2) {
                    WeiSearchListDataAll data = new WeiSearchListDataAll();
                    data.setType(WeiSearchListDataAll.TYPE_CUSTOMER);
                    data.setWeiCustomerListData(list_customer.get(i));
                    weiyiSearchList.add(data);
                } else {
                    break;
                }
            }
        }
        if (list_resurce != null && list_resurce.size() > 0) {
            for (int j = 0; j < list_resurce.size(); j++) {
                if (weiyiSearchList.size() < 5) {
                    WeiSearchListDataAll data = new WeiSearchListDataAll();
                    data.setType(WeiSearchListDataAll.TYPE_RESOURCE);
                    data.setWeiyiResourceDataBean(list_resurce.get(j));
                    weiyiSearchList.add(data);
                } else {
                    break;
                }
            }
        }


        SearchWeiyiAdapter2 adapter = new SearchWeiyiAdapter2(this, R.layout.item_search_weiyi_resource, weiyiSearchList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviewSearchWeiyiResource.setLayoutManager(layoutManager);
        recyclerviewSearchWeiyiResource.setAdapter(adapter);
        addDividerOnce(recyclerviewSearchWeiyiResource);
        recyclerviewSearchWeiyiResource.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // openWeiyiItem indexes weiyiSearchList, which is rebuilt on each call together
                // with this adapter, so positions match.
                openWeiyiItem(weiyiData, position);
            }
        });

    }

    /**
     * If the external app is installed, opens a deep link carrying the item's type, id and
     * template path. Otherwise it sends the user to the market listing, or to downloadUrl in a
     * browser if no app handles the market URI.
     */
    private void openWeiyiItem(SearchWeiyiListData data, int position) {
        if (DeviceUtil.isPackageInstalled("com.daldaro.social")) {//如果安装了微官网
            String resIdStr = "";
            if (weiyiSearchList.get(position).getType() == WeiSearchListDataAll.TYPE_CUSTOMER) {
                // Customer entries use type 0, the customer id as sourceId and template path 0.
                resIdStr = "allin://com.daldaro.social:75235?data={scene:3,type:" + 0 + ",sourceId:" + weiyiSearchList.get(position).getWeiCustomerListData().getCustomer_baseinfo().getCustomerId() + ",tplPath:" + 0 + "}";
            } else {
                String tplPath = "0";
                //资讯需要根据tplPath决定落地页
                if (weiyiSearchList.get(position).getWeiyiResourceDataBean().getTypeId().equals("2")) {
                    //资讯
                    tplPath = weiyiSearchList.get(position).getWeiyiResourceDataBean().getTplPath();
                    // For typeId "2" the item's own tplPath is used, with 31, 32 and 127 mapped to
                    // 1. Every other resource type sends 0.
                    if (tplPath.equals("31") || tplPath.equals("32") || tplPath.equals("127")) {
                        tplPath = "1";
                    }
                }

                resIdStr = "allin://com.daldaro.social:75235?data={scene:3,type:" + weiyiSearchList.get(position).getWeiyiResourceDataBean().getTypeId() + ",sourceId:" + weiyiSearchList.get(position).getWeiyiResourceDataBean().getResourceId() + ",tplPath:" + tplPath + "}";
            }
            Uri uri = Uri.parse(resIdStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 1);
        } else {//如果没有安装微官网
            try {
                //直接跳入应用市场
                Uri uri = Uri.parse("market://details?id=com.daldaro.social");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent viewIntent = new Intent();
                viewIntent.setAction(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(downloadUrl));
                startActivity(viewIntent);
            }
        }
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    /**
     * One handler for all bound clicks. The search button does nothing when the trimmed text is
     * empty.
     */
    @OnClick({R.id.tv_search_history_clear, R.id.ll_search_more_serize_classes, R.id.ll_search_more_perfect_classes, R.id.ll_search_weiyi_more_resource, R.id.iv_search_actionbar_left, R.id.iv_serach_clear_content, R.id.tv_search_title_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_history_clear:
                showClearHistoryDialog();
                break;
            case R.id.ll_search_more_serize_classes:
                expandSeriesList();
                break;
            case R.id.ll_search_more_perfect_classes:
                loadMoreCourses();
                break;
            case R.id.ll_search_weiyi_more_resource:
                openWeiyiMore();
                break;
            case R.id.iv_search_actionbar_left:
                finish();
                break;
            case R.id.iv_serach_clear_content:
                clearSearchText();
                break;
            case R.id.tv_search_title_search:
                if (getSearchText().length() > 0) {
                    resetPaging();
                    performSearch();
                }

                break;
        }
    }

    /**
     * Restores first-page paging. Each fresh search calls this before performSearch, so load-more
     * offsets never carry over to a new keyword.
     */
    private void resetPaging() {
        seriesFirstResult = "0";
        seriesMaxResult = "20";
        courseFirstResult = "0";
        courseMaxResult = "5";
    }

    private void expandSeriesList() {
        // Shows every series from the last search in place of the first 5 and hides the button,
        // which has no further use.
        ll_search_more_serize_classes.setVisibility(View.GONE);
        seriesAdapter.setDatas(seriesDataList);
    }

    private void openWeiyiMore() {
        if (DeviceUtil.isPackageInstalled("com.daldaro.social")) {//如果安装了微官网
            // A null or empty user id is sent as 0.
            String customerIdStr = UserControl.getInstance().getUserId() == null || UserControl.getInstance().getUserId().equals("") ? "0" : UserControl.getInstance().getUserId();
            String project_url_str = "allin://com.daldaro.social:75235?data={scene:1,type:0,searchParam:" + getSearchText() + ",customerId:" + customerIdStr + "}";
            Uri uri = Uri.parse(project_url_str);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 1);
        } else {//如果没有安装微官网
            try {
                //直接跳入应用市场
                Uri uri = Uri.parse("market://details?id=com.daldaro.social");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent viewIntent = new Intent();
                viewIntent.setAction(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(downloadUrl));
                startActivity(viewIntent);
            }
        }
    }

    private void loadMoreCourses() {
        // The next offset is the current offset plus the size of the last returned page, for
        // example 0 + 5 = 5, then 5 + 10 = 15. seriesMaxResult 0 stops the reply from touching the
        // series list, and courseMaxResult 10 asks for a larger page than the first 5.
        int beforeFirst = Integer.parseInt(courseFirstResult);
        int currentNum = searchResult.getCourse_data_list().size();
        int newFirst = beforeFirst + currentNum;
        courseFirstResult = "" + newFirst;

        seriesMaxResult = "0";//保持系列不改变
        courseMaxResult = "10";
        performSearch();
    }

    /**
     * Sends the current user and the trimmed text after every performSearch call, including
     * load-more. The reply is ignored.
     */
    private void recordSearchKeyword() {
        HashMap<String, Object> params = RequestParams.newParams();
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("keyWord", getSearchText());
        searchModel.querySearchPage(params, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * History is cleared only after the user confirms; cancel just closes the dialog.
     */
    private void showClearHistoryDialog() {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.search_clear_dialog_title));
        builder.setMessage(getResources().getString(R.string.search_clear_dialog_msg));
        builder.setBoldTitle(true);
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.search_clear_dialog_clear),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        clearSearchHistory();
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void clearSearchHistory() {
        // On success the adapter's rows are cleared and the history section is hidden. A false
        // status or error leaves history on screen.
        searchModel.getSearchHistory(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                if (historyAdapter != null) {
                    historyAdapter.clearHistory();
                }
                setHistoryVisible(false);
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setHistoryVisible(boolean isShow) {
        llHistorySearch.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void setWeiyiVisible(boolean isShow) {
        llSearchWeiyiResource.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void clearSearchText() {
        // Setting empty text triggers afterTextChanged, which returns the screen to hot keywords
        // and history.
        etSearchContent.setText("");
    }

    private void setSearchKeyword(String keyword) {
        // Triggers afterTextChanged like any edit, then puts the cursor after the inserted
        // keyword.
        etSearchContent.setText(keyword);
        etSearchContent.setSelection(keyword.length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // searchModel is still null if loadData never ran, so the check avoids a
        // NullPointerException during teardown.
        if (searchModel != null) {
            searchModel.onDestroy();
        }

    }

}
