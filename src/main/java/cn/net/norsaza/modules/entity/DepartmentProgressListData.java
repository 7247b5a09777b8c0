/*
 * Wraps a list of per-series progress entries, each with a series id and title, a play time, a
 * total time and an int join flag. The outer class is Serializable and keeps the caller's list
 * itself rather than a copy.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class DepartmentProgressListData implements Serializable{


    private List<DepartmentProgress> data_list;

    public void setData_list(List<DepartmentProgress> data_list) {
        this.data_list = data_list;
    }

    public List<DepartmentProgress> getData_list() {
        return data_list;
    }

    public static class DepartmentProgress {

        /**
         * playTime and totalTime are long fields, but their setters take an int, so the largest
         * value a setter can store is 2147483647; setTotalTime(Integer.MAX_VALUE) reads back as
         * 2147483647L from getTotalTime.
         */
        private long playTime;
        private String seriesTitle;
        private String seriesId;
        private long totalTime;
        /**
         * isJoin is an int flag that reads 0 when never set.
         */
        private int isJoin;

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public void setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public long getPlayTime() {
            return playTime;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }
    }
}
