package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Recommendation entry that carries a series and its course count. It is Serializable, so
 * CmsSeriesBeanX and the MultiItemEntity state must serialize too.
 */
public class RecommendBean extends MultiItemEntity implements Serializable {
    private CmsSeriesBeanX cmsSeries;
    /**
     * courseNum is 0 until set.
     */
    private int courseNum;

    public CmsSeriesBeanX getCmsSeries() {
        return cmsSeries;
    }

    public void setCmsSeries(CmsSeriesBeanX cmsSeries) {
        this.cmsSeries = cmsSeries;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }
}
