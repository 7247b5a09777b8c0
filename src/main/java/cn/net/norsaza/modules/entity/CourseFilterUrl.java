/*
 * A single shared object, created on first use, whose public fields hold filter selections that
 * callers set and read directly.
 */
package cn.net.norsaza.modules.entity;

public class CourseFilterUrl {
    private volatile static CourseFilterUrl filterUrl;
    private CourseFilterUrl() {
    }
    public static CourseFilterUrl instance() {
        if (filterUrl == null) {
            synchronized (CourseFilterUrl.class) {
                if (filterUrl == null) {
                    filterUrl = new CourseFilterUrl();
                }
            }
        }
        return filterUrl;
    }
    public String styleType="0";
    public String orderType="5";
    public String positionTitle;
    public int position; //1：临床、2：教育、3：图集、4：视频、5：编辑
    public int orderPosition; //1:全部 2：最新 3：最多点赞 4：最多播放 5：默认（推荐）
    public int typePosition=0; //0：全部，1：音频、2：视频、3：图文

    /**
     * Drops the shared object, so the next instance() call builds a fresh one with the default
     * values; holders of the old one keep its values.
     */
    public void clear(){
        filterUrl=null;
    }
}
