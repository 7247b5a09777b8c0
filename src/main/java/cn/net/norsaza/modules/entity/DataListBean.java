/*
 * Gathers the data for one course series: a series id and title, a video id with two video URLs,
 * nested CourseCollectionBean, SeriesCourseBean, SeriesJoinBean and NextMapBean objects, and
 * several lists. The class and its two nested classes implement Serializable. Every accessor only
 * stores or returns a reference, so nothing is loaded, validated or derived here, and unset fields
 * stay null.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class DataListBean implements Serializable {

    private CourseCollectionBean courseCollection;
    private String videoAttUrlSD;
    private SeriesCourseBean seriesCourse;
    private String videoAttUrlHD;
    private String seriesId;
    private SeriesJoinBean seriesJoin;
    private String videoId;
    private NextMapBean nextMap;
    private String seriesTitle;
    private String seriesClassifiedLogoUrl;
    /**
     * List fields are held by reference: each setter keeps the caller's list itself and each
     * getter hands it back, so changes made through either side show up in this object.
     */
    private List<SeriesSizeBean> seriesSize;
    private List<CourseAuthorListBean> courseAuthorList;
    private List<CourseAttListBean> courseAttList;
    /**
     * The accessors for this field are named getBookList and setBookList, while its element type
     * is CourseBookListBean.
     */
    private List<CourseBookListBean> bookList;
    private List<CourseNodeListBean> courseNodeList;

    public CourseCollectionBean getCourseCollection() {
        return courseCollection;
    }

    public void setCourseCollection(CourseCollectionBean courseCollection) {
        this.courseCollection = courseCollection;
    }

    /**
     * The SD and HD URLs are independent fields; setting one never fills in the other, so either
     * may be null while the other is set.
     */
    public String getVideoAttUrlSD() {
        return videoAttUrlSD;
    }

    public void setVideoAttUrlSD(String videoAttUrlSD) {
        this.videoAttUrlSD = videoAttUrlSD;
    }

    public SeriesCourseBean getSeriesCourse() {
        return seriesCourse;
    }

    public void setSeriesCourse(SeriesCourseBean seriesCourse) {
        this.seriesCourse = seriesCourse;
    }

    public String getVideoAttUrlHD() {
        return videoAttUrlHD;
    }

    public void setVideoAttUrlHD(String videoAttUrlHD) {
        this.videoAttUrlHD = videoAttUrlHD;
    }

    public List<CourseAuthorListBean> getCourseAuthorList() {
        return courseAuthorList;
    }

    public void setCourseAuthorList(List<CourseAuthorListBean> courseAuthorList) {
        this.courseAuthorList = courseAuthorList;
    }

    public List<CourseAttListBean> getCourseAttList() {
        return courseAttList;
    }

    public void setCourseAttList(List<CourseAttListBean> courseAttList) {
        this.courseAttList = courseAttList;
    }

    public List<CourseBookListBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<CourseBookListBean> bookList) {
        this.bookList = bookList;
    }

    public List<CourseNodeListBean> getCourseNodeList() {
        return courseNodeList;
    }

    public void setCourseNodeList(List<CourseNodeListBean> courseNodeList) {
        this.courseNodeList = courseNodeList;
    }

    /**
     * This top-level seriesId is separate from the seriesId inside each SeriesSizeBean; nothing
     * here keeps them equal.
     */
    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public SeriesJoinBean getSeriesJoin() {
        return seriesJoin;
    }

    public void setSeriesJoin(SeriesJoinBean seriesJoin) {
        this.seriesJoin = seriesJoin;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public NextMapBean getNextMap() {
        return nextMap;
    }

    public void setNextMap(NextMapBean nextMap) {
        this.nextMap = nextMap;
    }

    public String getSeriesClassifiedLogoUrl() {
        return seriesClassifiedLogoUrl;
    }

    public void setSeriesClassifiedLogoUrl(String seriesClassifiedLogoUrl) {
        this.seriesClassifiedLogoUrl = seriesClassifiedLogoUrl;
    }

    public List<SeriesSizeBean> getSeriesSize() {
        return seriesSize;
    }

    public void setSeriesSize(List<SeriesSizeBean> seriesSize) {
        this.seriesSize = seriesSize;
    }

    /**
     * Carries only an id and an isValid flag; isValid is a string, so a caller tests its text
     * rather than a boolean.
     */
    public static class CourseCollectionBean implements Serializable{

        private String id;
        private String isValid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }
    }


    /**
     * Pairs a series id with an int size; size reads 0 when never set, so an unset size looks the
     * same as a size of zero.
     */
    public static class SeriesSizeBean implements Serializable{

        private String seriesId;
        private int size;

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
