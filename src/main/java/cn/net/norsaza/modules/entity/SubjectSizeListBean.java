/*
 * Wraps a list of per-series size records, each pairing a series id with a size, behind plain
 * accessors.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectSizeListBean implements Serializable {

    private List<SubjectSize> data_list;

    public void setData_list(List<SubjectSize> data_list) {
        this.data_list = data_list;
    }

    public List<SubjectSize> getData_list() {
        return data_list;
    }

    public static class SubjectSize {
        private long seriesId;
        private long size;

        public void setSeriesId(long seriesId) {
            this.seriesId = seriesId;
        }

        /**
         * Takes an int and widens it into the long field, so values set here stay within int range
         * even though getSize returns long.
         */
        public void setSize(int size) {
            this.size = size;
        }

        public long getSeriesId() {
            return seriesId;
        }

        public long getSize() {
            return size;
        }
    }
}
