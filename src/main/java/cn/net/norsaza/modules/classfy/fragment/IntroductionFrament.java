/*
 * Fills a course's introduction screen with the first author's details, the abstract with its
 * keywords, the review, the target audience, a numbered reference list, and a horizontal list of
 * downloadable attachments. initViews reads the course bean and total hours from the arguments,
 * fetches the user id, and registers for scroll callbacks. initData then runs showCourseData,
 * followed by initDownloadList, and both depend on the state that initViews set. courseData is
 * only assigned when arguments exist, yet initData dereferences it, so the fragment needs a
 * "result" argument. The scroll callbacks only log.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.commbll.widget.CustomScrollView;
import cn.net.norsaza.modules.classfy.adpater.CourseDownLoadListAdapter;
import cn.net.norsaza.modules.classfy.widget.MoreTextView;
import cn.net.norsaza.modules.entity.CourseAttListBean;
import cn.net.norsaza.modules.entity.CourseBookListBean;
import cn.net.norsaza.modules.entity.DataListBean;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.image.ImageLoader;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

/**
 * name: 课程简介
 */
public class IntroductionFrament extends BaseFragment implements CustomScrollView.OnScrollListener {

    /**
     * The bound fields are assigned by IntroductionFrament_ViewBinding using the same ids.
     */
    @BindView(R.id.rv_course_download)
    RecyclerViewFinal rv_course_download;
    @BindView(R.id.tv_introduction)
    MoreTextView mTvintroduction;
    @BindView(R.id.mtv_course_review)
    MoreTextView mtvCourseReview;
    @BindView(R.id.mtv_target)
    MoreTextView mtvTarget;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_medical_title)
    TextView tvMedicalTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.sv_root_introduction)
    CustomScrollView mSvRootIntroduction;
    @BindView(R.id.ll_refdocument)
    LinearLayout ll_refdocument;
    @BindView(R.id.tv_references)
    MoreTextView mTvReferences;
    @BindView(R.id.ll_course_introduction)
    LinearLayout mLlCourseIntroduction;


    private DownloadTaskManager contextManager;
    private String userId;
    private DiscussFragment.ScrollListener discussListener;

    private String seriesId;
    private String seriesTitle;
    private int totalHours;

    //课程简介
    private String keywordsText;
    private String englishKeywords;
    private DataListBean courseData;
    private List<CourseBookListBean> bookList;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_introduction;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This expects a DataListBean stored under "result". If getSerializable returns null,
            // the next line throws.
            courseData = (DataListBean) bundle.getSerializable("result");
            seriesId = courseData.getSeriesId();
            seriesTitle = courseData.getSeriesTitle();
            totalHours = bundle.getInt("courseTotalHours");
        }

        userId = UserControl.getInstance().getUserId();
        contextManager = DownloadTaskManager.getInstance(getContext());
        // After this registration, the scroll view delivers its onScroll and onScrollEnd callbacks
        // to this fragment.
        mSvRootIntroduction.setOnScrollListener(this);
    }

    @Override
    protected void initData() {
        // The attachment list reuses seriesId, seriesTitle, totalHours and userId, which initViews
        // stored earlier.
        showCourseData(courseData);
        initDownloadList(courseData.getCourseAttList());
    }

    /**
     * 课程简介界面数据加载
     */
    public void showCourseData(DataListBean dataListBean) {
        //作者信息
        if (dataListBean.getCourseAuthorList() != null && dataListBean.getCourseAuthorList().size() > 0) {
            // Only the first entry of the author list is shown. If the list is null or empty, the
            // author views keep whatever their layout sets.
            tvAuthorName.setText(dataListBean.getCourseAuthorList().get(0).getAuthorName());
            if (StringUtils.isValid(dataListBean.getCourseAuthorList().get(0).getMedicalTitle())) {
                tvMedicalTitle.setVisibility(View.VISIBLE);
                tvMedicalTitle.setText(dataListBean.getCourseAuthorList().get(0).getMedicalTitle());
            } else {
                tvMedicalTitle.setVisibility(View.GONE);
            }
            tvCompany.setText(dataListBean.getCourseAuthorList().get(0).getCompany());
            ImageLoader.getInstance().loadImage(getContext(), dataListBean.getCourseAuthorList().get(0).getAuthorLogoUrl(), ivHead);
        }
        // The whole block is hidden when the summary is empty, even if an abstract or keywords
        // exist. When shown, the text is built from the abstract rather than the summary.
        if (StringUtils.isEmpty(dataListBean.getSeriesCourse().getCourseSummary())) {
            mTvintroduction.setVisibility(View.GONE);
        } else {
            mTvintroduction.setVisibility(View.VISIBLE);
            mTvintroduction.setTestSize(15);

            //首先判断中文关键字是否存在
            if (StringUtils.isValid(dataListBean.getSeriesCourse().getSearchKeyword())) {
                keywordsText = dataListBean.getSeriesCourse().getSearchKeyword();
            } else {
                keywordsText = "";
            }
            //判断英文关键字是否存在，与中文关键字分隔
            if (StringUtils.isValid(dataListBean.getSeriesCourse().getSearchKeywordEn())) {
                englishKeywords = dataListBean.getSeriesCourse().getSearchKeywordEn();
                if (StringUtils.isValid(keywordsText)) {
                    // The blank-line separator is added only when Chinese keywords come before it.
                    englishKeywords = "\n\n" + englishKeywords;
                }
            } else {
                englishKeywords = "";
            }
            // With Chinese "a" and English "b", this gives "a\n\nb". With only English "b", it
            // gives "b". With neither, it gives "".
            keywordsText = keywordsText + englishKeywords;
            if (StringUtils.isEmpty(keywordsText)) {
                keywordsText = "";
            } else {
                // The label is added only when there is keyword text. For example, abstract "X"
                // with keywords "a" produces "X\n\n中/英关键词：a" on the next lines, while with no
                // keywords the abstract appears alone.
                keywordsText = "中/英关键词：" + keywordsText;
                if (StringUtils.isValid(dataListBean.getSeriesCourse().getCourseAbstract())) {
                    keywordsText = "\n\n" + keywordsText;
                }
            }
            mTvintroduction.setText(dataListBean.getSeriesCourse().getCourseAbstract() + keywordsText);
        }

        //老师点评
        mtvCourseReview.setTestSize(15);
        // The review and target texts are set without any empty check, unlike the introduction.
        mtvCourseReview.setText(dataListBean.getSeriesCourse().getCoursePreview());

        //适合对象
        mtvTarget.setTestSize(15);
        mtvTarget.setText(dataListBean.getSeriesCourse().getCourseTarget());

        //参考文献
        bookList = dataListBean.getBookList();
        if (bookList != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each book becomes one numbered line. Optional parts are prefixed with "，" and
            // skipped when null or empty, while the author is appended with no separator. For
            // example, name "N", edition "2" and author "A" give "1.N，2A\n". For the year, only
            // the first ten characters are kept, and a value shorter than ten characters is
            // dropped.
            for (int i = 0; i < bookList.size(); i++) {
                //格式化参考文献
                stringBuilder.append(i + 1)
                        .append(".")
                        .append(bookList.get(i).getBookName())
                        .append((bookList.get(i).getBookEdition() == null || bookList.get(i).getBookEdition().length() <= 0) ? "" : "，" + bookList.get(i).getBookEdition())
                        .append(bookList.get(i).getBookAuthor())
                        .append((bookList.get(i).getBookAuthorTitle() == null || bookList.get(i).getBookAuthorTitle().length() <= 0) ? "" : "，" + bookList.get(i).getBookAuthorTitle())
                        .append((bookList.get(i).getBookTranslator() == null || bookList.get(i).getBookTranslator().length() <= 0) ? "" : "，" + bookList.get(i).getBookTranslator())
                        .append((bookList.get(i).getBookSource() == null || bookList.get(i).getBookSource().length() <= 0) ? "" : "，" + bookList.get(i).getBookSource())
                        .append((bookList.get(i).getBookYear() == null || bookList.get(i).getBookYear().length() <= 0) ? "" : (bookList.get(i).getBookYear().length() < 10 ? "" : "，" + bookList.get(i).getBookYear().substring(0, 10)))
                        .append('\n');
            }
            // An empty book list leaves the builder empty. There is no else branch, so the section
            // keeps the visibility its layout gives it.
            if (StringUtils.isValid(stringBuilder.toString())) {
                ll_refdocument.setVisibility(View.VISIBLE);
                mTvReferences.setTestSize(15);
                mTvReferences.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * 资料下载列表
     */
    private void initDownloadList(List<CourseAttListBean> dataDownLoadWrapperLists) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The attachments scroll sideways as a single row.
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_course_download.setLayoutManager(manager);
        CourseDownLoadListAdapter adapter = new CourseDownLoadListAdapter(getContext(), R.layout.item_course_download, dataDownLoadWrapperLists);
        adapter.setSeriesCourseBean(courseData.getSeriesCourse());
        adapter.setUserId(userId);
        adapter.setCourseId(seriesId);
        adapter.setSeriesId(seriesTitle);
        adapter.setCourseTotalHours(totalHours);
        rv_course_download.setAdapter(adapter);
        adapter.setClassId(courseData.getSeriesClassifiedLogoUrl());
        // The adapter acts as both margin provider and paint provider, so each divider's spacing
        // and look are decided per item by the adapter.
        rv_course_download.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(getContext())
                .marginProvider(adapter).paintProvider(adapter).build());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onScroll(int scrollY) {
        // Every scroll offset is logged, and nothing else reacts to scrolling.
        Log.i("scroll", "scrollY" + scrollY);
    }

    @Override
    public void onScrollEnd(int scrollY) {

    }

    /**
     * Only stores the listener, and the shown code never calls it.
     */
    public void setDiscussListener(DiscussFragment.ScrollListener listener) {
        this.discussListener = listener;
    }
}
