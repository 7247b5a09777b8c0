/*
 * Carries a customer's study statistics inside one nested holder object, reached through
 * getData_list and setData_list. Values are only stored and returned, with no checks, defaults or
 * arithmetic.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class CustomerStatisticsBean implements Serializable {

    /**
     * Null until setData_list is called; getData_list then returns that same object, not a copy.
     */
    private DataListBean data_list;

    public DataListBean getData_list() {
        return data_list;
    }

    public void setData_list(DataListBean data_list) {
        this.data_list = data_list;
    }

    /**
     * Inside this file the name DataListBean means this nested class, which shadows the top-level
     * DataListBean of the same package.
     */
    public static class DataListBean {

        private int sumSeriesNum;
        private int joinSeriesNum;
        private int studyTime;
        private int studyCourseNum;
        private int sumCourseNum;
        /**
         * Unlike the int counters above, which read 0 when never set, this count is held as text
         * and reads null when unset.
         */
        private String exercisesCount;

        public int getSumSeriesNum() {
            return sumSeriesNum;
        }

        public void setSumSeriesNum(int sumSeriesNum) {
            this.sumSeriesNum = sumSeriesNum;
        }

        public int getJoinSeriesNum() {
            return joinSeriesNum;
        }

        public void setJoinSeriesNum(int joinSeriesNum) {
            this.joinSeriesNum = joinSeriesNum;
        }

        public String getExercisesCount() {
            return exercisesCount;
        }

        public void setExercisesCount(String exercisesCount) {
            this.exercisesCount = exercisesCount;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public int getStudyCourseNum() {
            return studyCourseNum;
        }

        public void setStudyCourseNum(int studyCourseNum) {
            this.studyCourseNum = studyCourseNum;
        }

        public int getSumCourseNum() {
            return sumCourseNum;
        }

        public void setSumCourseNum(int sumCourseNum) {
            this.sumCourseNum = sumCourseNum;
        }
    }
}
