/*
 * Holds the customer profile as Gson reads it: the single data_list object carries text fields,
 * two operation counts, a list of illnesses and a list of surgery specialties. The surgery entries
 * can also be written to and read from an Android Parcel, field by field in one fixed order.
 * Setters exist for only some fields, so the rest stay as the server sent them.
 */
package com.daldaro.basefeature.modules.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer profile that customer/auth/v1/getCustomerAuth answers (read through Gson): address, clinical year,
 * introduction, logo, surgery numbers, and the illnesses and surgeries the doctor is good at.
 */
public class CustomerInfoEntity {

    /**
     * Null when the answer has no data_list key, so a caller must check it before reading any
     * field.
     */
    private DataListBean data_list;

    public DataListBean getData_list() {
        return data_list;
    }

    public static class DataListBean {
        private String addressFull;
        private String addressId;
        private String baseName;
        /**
         * baseId has a setter but no getter here; -1 stays when the key is missing, because Gson
         * builds DataListBean through its default constructor, which keeps these initializers.
         */
        private int baseId = -1;
        private String clinicalYear;
        private String summary;
        private String logoUrl;
        /**
         * illnessNameList and operationNameList are single strings kept beside the structured
         * illnessList and surgeryList; nothing in this class keeps the two forms in step.
         */
        private String illnessNameList;
        private String operationNameList;
        /**
         * -1 marks a count the answer did not carry, as distinct from a real count of 0;
         * precedingYearOperationNum follows the same rule.
         */
        private int yesteryearOperationNum = -1;
        private int precedingYearOperationNum = -1;
        private List<IllBean> illnessList;
        private ArrayList<SurgeryBean> surgeryList;

        public String getAddressFull() {
            return addressFull;
        }

        public void setAddressFull(String addressFull) {
            this.addressFull = addressFull;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public void setBaseId(int baseId) {
            this.baseId = baseId;
        }

        public String getClinicalYear() {
            return clinicalYear;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getIllnessNameList() {
            return illnessNameList;
        }

        public String getOperationNameList() {
            return operationNameList;
        }

        public int getYesteryearOperationNum() {
            return yesteryearOperationNum;
        }

        public void setYesteryearOperationNum(int yesteryearOperationNum) {
            this.yesteryearOperationNum = yesteryearOperationNum;
        }

        public int getPrecedingYearOperationNum() {
            return precedingYearOperationNum;
        }

        public void setPrecedingYearOperationNum(int precedingYearOperationNum) {
            this.precedingYearOperationNum = precedingYearOperationNum;
        }

        public List<IllBean> getIllnessList() {
            return illnessList;
        }

        public ArrayList<SurgeryBean> getSurgeryList() {
            return surgeryList;
        }

        public static class IllBean {
            private String illnessId;
            private String illnessName;

            public String getIllnessId() {
                return illnessId;
            }

            public String getIllnessName() {
                return illnessName;
            }
        }

        /**
         * One specialty of the doctor's surgeries: its record id, the specialty and the surgery ids (comma separated).
         */
        public static class SurgeryBean implements Parcelable {
            private String id;
            private String specialtyId;
            private String operationIdList;

            public String getId() {
                return id;
            }

            public String getSpecialtyId() {
                return specialtyId;
            }

            public String getOperationIdList() {
                return operationIdList;
            }

            /**
             * Reads the three strings in exactly the order writeToParcel writes them; a new field
             * must go at the same place in both, or every later field is read shifted.
             */
            protected SurgeryBean(Parcel in) {
                id = in.readString();
                specialtyId = in.readString();
                operationIdList = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(specialtyId);
                dest.writeString(operationIdList);
            }

            /**
             * 0 because the parcel holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this creator by the field name CREATOR when it unparcels a
             * SurgeryBean, also inside lists; newArray sizes the array for such lists.
             */
            public static final Creator<SurgeryBean> CREATOR = new Creator<SurgeryBean>() {
                @Override
                public SurgeryBean createFromParcel(Parcel in) {
                    return new SurgeryBean(in);
                }

                @Override
                public SurgeryBean[] newArray(int size) {
                    return new SurgeryBean[size];
                }
            };
        }
    }
}
