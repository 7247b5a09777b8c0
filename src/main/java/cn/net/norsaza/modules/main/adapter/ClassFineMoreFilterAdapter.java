/*
 * Supplies the two drop-down panels of a course filter menu. Menu titles come from the
 * constructor's array, and each panel is a single-choice list built from the course type map under
 * key "11" or "12". Picking an item records the panel index and item text in the shared
 * CourseFilterUrl instance. It then routes the item to a category or sort handler that writes
 * styleType or orderType there, and finally fires the done listener so the host can react.
 * setCourseTypeMap has to be called before any panel is requested, because getView reads the map
 * without a null check.
 */
package cn.net.norsaza.modules.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.CourseFilterType;
import cn.net.norsaza.modules.entity.CourseFilterUrl;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassFineMoreFilterAdapter implements MenuAdapter {
    private OnFilterDoneListener callback;
    private String[] titles;
    private final Context context;
    private HashMap<String, ArrayList<CourseFilterType>> courseTypeMap;
    /**
     * Page path exposed to the tracking annotation under the field name classpath; the host sets
     * it through setCurrentPagePath.
     */
    @FieldTrack(fieldName = "classpath")
    private String currentPagePath;

    public ClassFineMoreFilterAdapter(Context context, String[] titles, OnFilterDoneListener result) {
        this.context = context;
        this.callback = result;
        this.titles = titles;
    }

    public void setCurrentPagePath(String currentPagePath) {
        this.currentPagePath = currentPagePath;
    }

    @Override public int getMenuCount() {
        return titles.length;
    }

    @Override public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override public int getBottomMargin(int position) {
        return 0;
    }

    /**
     * Panel 0 is built from map key "11" and panel 1 from key "12". Any other position returns
     * whatever child the container already holds at that index, which is null when there is none.
     */
    @Override public View getView(int position, final FrameLayout parentContainer) {
        View view = parentContainer.getChildAt(position);

            switch (position) {
                case 0:
                        view = buildFilterView(courseTypeMap.get("11"), 0);
                    break;
                case 1:
                        view = buildFilterView(courseTypeMap.get("12"),1);
                    break;
                default:
                    break;
            }
        return view;
    }

    /**
     * Builds a single-choice list whose rows show each item's desc, padded 15dp on every side with
     * the drop-down selector background. The click listener captures filterIndex to decide which
     * handler receives the chosen item.
     */
    private View buildFilterView(ArrayList<CourseFilterType> typeList, final int filterIndex) {
        SingleListView<CourseFilterType> singleListView = new SingleListView<CourseFilterType>(context)
                .adapter(new FilterAdapter<CourseFilterType>(null,context) {
                    @Override
                    public String getItemText(CourseFilterType item) {
                        return item.desc;
                    }

                    @Override
                    protected void initView(FilterCheckedTextView ctv) {
                        int padding = UIUtil.dp(context, 15);
                        ctv.setPadding(padding, padding, padding, padding);
                        ctv.setBackgroundResource(R.drawable.selector_down_menu);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<CourseFilterType>() {
                    @Override
                    public void onItemClick(CourseFilterType result) {
                        // The panel index and label are stored before dispatch, so the done
                        // listener fired afterwards can read them from the shared instance.
                        CourseFilterUrl.instance().position = filterIndex;
                        CourseFilterUrl.instance().positionTitle = result.desc;

                        switch (filterIndex) {
                            case  0://课程分类
                                dispatchCourseStyle(result);
                                break;
                            case  1:
                                dispatchOrderType(result);
                                break;
                        }

                        notifySelectionChanged();
                    }
                });


        // With no list for this key, ten entries labelled "0" to "9" are shown and -1 is passed as
        // the checked position.
        if(typeList == null) {
            List<CourseFilterType> dataList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                CourseFilterType newData = new CourseFilterType();
                 newData.setDesc("" + i);
                dataList.add(newData);
            }
            singleListView.setList(dataList, -1);
        }else{
            if(filterIndex == 1){
                singleListView.setList(typeList, CourseFilterUrl.instance().typePosition);
            }else{
                singleListView.setList(typeList, CourseFilterUrl.instance().orderPosition);
            }
        }
        return singleListView;
    }

    /**
     * 排序
     */
    private void dispatchOrderType(CourseFilterType type){

        // Only ref ids "4", "5" and "1" are handled; any other id leaves orderType unchanged. The
        // three setters store the same value and differ only in the click tracking action id they
        // carry.
        if("4".equals(type.getRefId())) {
            setFilterIntelligentOrder(type);
        } else if("5".equals(type.getRefId())) {
            setFilterIntelligentDiscuss(type);
        } else if("1".equals(type.getRefId())) {
            setFilterIntelligentRelease(type);
        }

    }

    //最新发布
    @ClickTrack(actionId = "91",desc = "列表页排序最新发布")
    private void setFilterIntelligentRelease(CourseFilterType result){
        CourseFilterUrl.instance().orderType = result.getRefId();
    }

    //最多评论
    @ClickTrack(actionId = "90",desc = "列表页排序最多评论")
    private void setFilterIntelligentDiscuss(CourseFilterType result){
        CourseFilterUrl.instance().orderType = result.getRefId();
    }


    //智能排序
    @ClickTrack(actionId = "89",desc = "列表页排序智能排序")
    private void setFilterIntelligentOrder(CourseFilterType result){
        CourseFilterUrl.instance().orderType = result.getRefId();
    }

    /**
     * 课程分类
     */
    private void dispatchCourseStyle(CourseFilterType type){
        // A null or empty ref id counts as the all-courses choice. Both branches store the ref id
        // as styleType, so that choice sets styleType to the null or empty value, and the branch
        // only decides which tracking action is recorded.
        if (type.getRefId() == null || type.getRefId().length() <= 0) {
            setFilterAllCourse(type);
        }else{
            setFilterSingleCourse(type);
        }
    }

    //筛选单个课程
    @ClickTrack(actionId = "87",desc = "列表页筛选单个课程")
    private void setFilterSingleCourse(CourseFilterType result){
        CourseFilterUrl.instance().styleType = result.getRefId();
    }

    //筛选全部系列课程
    @ClickTrack(actionId = "86",desc = "列表页筛选全部系列课程")
    private void setFilterAllCourse(CourseFilterType result){
        CourseFilterUrl.instance().styleType = result.getRefId();
    }


    /**
     * Keys "11" and "12" supply the lists for panels 0 and 1; the map must be set before getView
     * runs.
     */
    public void setCourseTypeMap(HashMap<String, ArrayList<CourseFilterType>> map){
        this.courseTypeMap = map;
    }

    /**
     * Sends the fixed arguments 0 and two empty strings, so the selection itself travels only
     * through CourseFilterUrl.
     */
    private void notifySelectionChanged() {
        if (callback != null) {
            callback.onFilterDone(0, "", "");
        }
    }
}
