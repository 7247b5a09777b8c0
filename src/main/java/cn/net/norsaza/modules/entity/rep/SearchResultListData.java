/*
 * Groups one search response: a list of course results and a list of series results, each paired
 * with its own total held as a string, plus three URL strings. Every field is set and read through
 * its own accessor, and none is derived from another.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.SearchRecultCourseDataListBean;
import cn.net.norsaza.modules.entity.SearchRecultSeriesDataListBean;

import java.util.List;

public class SearchResultListData {

    /**
     * The URL strings are stored exactly as given; nothing here checks their format.
     */
    private String allin_android_terminal_url;
    private String allin_android_search_url;
    private String allin_h5_url;
    /**
     * The totals are strings, not numbers, and nothing ties them to the list sizes. A total of
     * "25" can sit beside a course list of 10 entries, so parse the totals before doing arithmetic
     * and don't assume they match the lists.
     */
    private String course_data_total;
    private String series_data_total;
    private List<SearchRecultCourseDataListBean> course_data_list;
    private List<SearchRecultSeriesDataListBean> series_data_list;

    public String getSeries_data_total() {
        return series_data_total;
    }

    public void setSeries_data_total(String series_data_total) {
        this.series_data_total = series_data_total;
    }

    public String getCourse_data_total() {
        return course_data_total;
    }

    public void setCourse_data_total(String course_data_total) {
        this.course_data_total = course_data_total;
    }

    public String getAllin_h5_url() {
        return allin_h5_url;
    }

    public void setAllin_h5_url(String allin_h5_url) {
        this.allin_h5_url = allin_h5_url;
    }

    public String getAllin_android_search_url() {
        return allin_android_search_url;
    }

    public void setAllin_android_search_url(String allin_android_search_url) {
        this.allin_android_search_url = allin_android_search_url;
    }

    public String getAllin_android_terminal_url() {
        return allin_android_terminal_url;
    }

    public void setAllin_android_terminal_url(String allin_android_terminal_url) {
        this.allin_android_terminal_url = allin_android_terminal_url;
    }

    public List<SearchRecultCourseDataListBean> getCourse_data_list() {
        return course_data_list;
    }

    public void setCourse_data_list(List<SearchRecultCourseDataListBean> course_data_list) {
        this.course_data_list = course_data_list;
    }

    public List<SearchRecultSeriesDataListBean> getSeries_data_list() {
        return series_data_list;
    }

    public void setSeries_data_list(List<SearchRecultSeriesDataListBean> series_data_list) {
        this.series_data_list = series_data_list;
    }


}
