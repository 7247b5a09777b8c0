/*
 * Holds a list of disease entries, each a DataListBean with twenty string fields and plain getters
 * and setters. Only illnessName and illnessId cross a Parcel: writeToParcel writes them in that
 * order and the Parcel constructor reads them back in the same order. Every other field is
 * therefore null after unparcelling. Equality and hashCode both depend on illnessId alone, so two
 * entries with the same illnessId count as one in a HashSet and match each other in List.contains.
 */
package com.daldaro.basefeature.modules.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DiseaseEntity {
    /**
     * Null until setData_list is called. The getter returns this same list object, so changes made
     * through it show up here.
     */
    private ArrayList<DataListBean> data_list;

    public ArrayList<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(ArrayList<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * Parcelable so that entries can be put into a Bundle or Intent. Only the name and id survive
     * that trip.
     */
    public static class DataListBean implements Parcelable {
        private String createTime;
        private String effectLimit;
        private String flid;
        private String fm;
        private String icdNum;
        private String id;
        private String illnessAlias;
        private String illnessCode;
        private String illnessId;
        private String illnessName;
        private String illnessNum;
        private String isValid;
        private String lb;
        private String mnemonicCode;
        private String sexLimit;
        private String sm;
        private String sortId;
        private String source;
        private String xh;
        private String xybs;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEffectLimit() {
            return effectLimit;
        }

        public void setEffectLimit(String effectLimit) {
            this.effectLimit = effectLimit;
        }

        public String getFlid() {
            return flid;
        }

        public void setFlid(String flid) {
            this.flid = flid;
        }

        public String getFm() {
            return fm;
        }

        public void setFm(String fm) {
            this.fm = fm;
        }

        public String getIcdNum() {
            return icdNum;
        }

        public void setIcdNum(String icdNum) {
            this.icdNum = icdNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIllnessAlias() {
            return illnessAlias;
        }

        public void setIllnessAlias(String illnessAlias) {
            this.illnessAlias = illnessAlias;
        }

        public String getIllnessCode() {
            return illnessCode;
        }

        public void setIllnessCode(String illnessCode) {
            this.illnessCode = illnessCode;
        }

        public String getIllnessId() {
            return illnessId;
        }

        public void setIllnessId(String illnessId) {
            this.illnessId = illnessId;
        }

        public String getIllnessName() {
            return illnessName;
        }

        public void setIllnessName(String illnessName) {
            this.illnessName = illnessName;
        }

        public String getIllnessNum() {
            return illnessNum;
        }

        public void setIllnessNum(String illnessNum) {
            this.illnessNum = illnessNum;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getLb() {
            return lb;
        }

        public void setLb(String lb) {
            this.lb = lb;
        }

        public String getMnemonicCode() {
            return mnemonicCode;
        }

        public void setMnemonicCode(String mnemonicCode) {
            this.mnemonicCode = mnemonicCode;
        }

        public String getSexLimit() {
            return sexLimit;
        }

        public void setSexLimit(String sexLimit) {
            this.sexLimit = sexLimit;
        }

        public String getSm() {
            return sm;
        }

        public void setSm(String sm) {
            this.sm = sm;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public String getXybs() {
            return xybs;
        }

        public void setXybs(String xybs) {
            this.xybs = xybs;
        }

        /**
         * Reads illnessName and then illnessId, matching the write order in writeToParcel.
         * Changing one order without the other would swap the two values.
         */
        protected DataListBean(Parcel in) {
            illnessName = in.readString();
            illnessId = in.readString();
        }

        /**
         * Parcel readers use this to rebuild entries. newArray returns an array of the given size
         * whose slots are all null.
         */
        public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel in) {
                return new DataListBean(in);
            }

            @Override
            public DataListBean[] newArray(int size) {
                return new DataListBean[size];
            }
        };

        /**
         * 0 because the parcelled data holds only two strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The same instance is always equal. Null or a different runtime class, including a
         * subclass, is never equal. Otherwise the result is illnessId.equals on the other entry's
         * id. For example, two beans with illnessId "A" and different names compare equal.
         */
        @Override
        public boolean equals(Object o) {
            boolean flag = true;
            if (this != o) {
                if (o == null) {
                    flag = false;
                }else if(getClass() != o.getClass()) {
                    flag = false;
                }else {
                    DiseaseEntity.DataListBean other = (DiseaseEntity.DataListBean)o;
                    // Precondition: this entry's illnessId must be non-null, since equals is
                    // called on it directly.
                    if (!this.illnessId.equals(other.getIllnessId())){
                        flag = false;
                    }
                }
            }
            return flag;
        }

        /**
         * Consistent with equals because both use only illnessId, which must be non-null here as
         * well.
         */
        @Override
        public int hashCode() {
            return illnessId.hashCode();
        }

        /**
         * Writes exactly the two fields the Parcel constructor reads. Adding a parcelled field
         * means adding it at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(illnessName);
            dest.writeString(illnessId);
        }

        /**
         * The no-arg constructor leaves every field null, so an entry can be built up through its
         * setters.
         */
        public DataListBean() {

        }
    }
}
