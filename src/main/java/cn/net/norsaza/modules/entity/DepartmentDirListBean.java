/*
 * Holds a list of DirParentBean entries together with a Position that records a tree level and a
 * series dir id. The outer class and Position both implement Serializable.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class DepartmentDirListBean implements Serializable{

    private Position position;

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getData_list.
     */
    private List<DirParentBean> data_list;

    public List<DirParentBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DirParentBean> data_list) {
        this.data_list = data_list;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public static class Position implements Serializable{

        /**
         * treeLevel is text, not a number, so a caller comparing levels must parse it.
         */
        private String treeLevel;
        private String seriesDirId;

        public String getTreeLevel() {
            return treeLevel;
        }

        public void setTreeLevel(String treeLevel) {
            this.treeLevel = treeLevel;
        }

        public String getSeriesDirId() {
            return seriesDirId;
        }

        public void setSeriesDirId(String seriesDirId) {
            this.seriesDirId = seriesDirId;
        }
    }


}
