/*
 * Holds the picker's left-hand column as Gson reads it: one entry per specialty, each with a list
 * of second-level surgeries that setSurgeryList can replace.
 */
package com.daldaro.basefeature.modules.entity;

import java.util.ArrayList;

/**
 * The specialties of the surgery picker (comm/data/specialty/v1/getMapSearchList, read through Gson), each with the
 * second-level surgeries the picker fills in.
 */
public class SurgeryLeftEntity {

    private ArrayList<DataListBean> dataList;

    public ArrayList<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String id;
        private String specialtyId;
        private String specialtyName;
        /**
         * Holds SurgeryTwoEntity entries, so this list and the second-level answer share one bean
         * type; it is null until the answer or setSurgeryList supplies it.
         */
        private ArrayList<SurgeryTwoEntity.DataListBean> surgeryList;

        public void setId(String id) {
            this.id = id;
        }

        public String getSpecialtyId() {
            return specialtyId;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public ArrayList<SurgeryTwoEntity.DataListBean> getSurgeryList() {
            return surgeryList;
        }

        public void setSurgeryList(ArrayList<SurgeryTwoEntity.DataListBean> surgeryList) {
            this.surgeryList = surgeryList;
        }
    }
}
