/*
 * Serializable wrapper for a list of records, each pairing two VideoPlayBean values: the maximum
 * play and the newest play.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The play progress of a course: the furthest and the latest play.
 */
public class PlayRecordData implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean implements Serializable {

        /**
         * Neither field has a default, so either one stays null unless filled.
         */
        private VideoPlayBean maxVideoPlay;
        private VideoPlayBean newVideoPlay;

        public VideoPlayBean getMaxVideoPlay() {
            return maxVideoPlay;
        }

        public VideoPlayBean getNewVideoPlay() {
            return newVideoPlay;
        }
    }
}
