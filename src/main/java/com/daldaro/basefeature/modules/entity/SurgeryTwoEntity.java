/*
 * Models a two-level tree of operation entries. SurgeryTwoEntity holds a list of DataListBean
 * items, and each item holds a list of ThreeEntity children. Both levels carry a selection flag,
 * and the parent level also carries an open flag, alongside name, tree level, operation id and
 * major fields. Both levels implement Parcelable, but neither majorKey nor the children list is
 * written to the Parcel. After unparcelling, those fields are null, and getChildren then supplies
 * an empty list.
 */
package com.daldaro.basefeature.modules.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SurgeryTwoEntity {
    /**
     * Null until setDataList is called. The getter hands out this same list, not a copy.
     */
    private ArrayList<DataListBean> dataList;

    public ArrayList<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Parent node: it holds its own selection and open flags plus a lazily created list of
     * ThreeEntity children.
     */
    public static class DataListBean implements Parcelable {
        private String operationName;
        private String treeLevel;
        private String majorKey;

        public String getMajorKey() {
            return majorKey;
        }

        public void setMajorKey(String majorKey) {
            this.majorKey = majorKey;
        }

        private String operationId;
        private String majorId;
        private boolean isSelect;
        /**
         * Not parcelled. It is null until set or until getChildren first creates it.
         */
        private List<ThreeEntity> children;
        private boolean isOpen;

        public String getOperationName() {
            return operationName;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public String getTreeLevel() {
            return treeLevel;
        }

        public void setTreeLevel(String treeLevel) {
            this.treeLevel = treeLevel;
        }

        public String getOperationId() {
            return operationId;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        /**
         * Reads fields in the order writeToParcel writes them: three strings, a selection byte,
         * majorId, then an open byte. majorKey and children stay null.
         */
        protected DataListBean(Parcel in) {
            operationName = in.readString();
            treeLevel = in.readString();
            operationId = in.readString();
            // A byte of 0 reads as false and any other value as true. writeToParcel only writes 0
            // or 1.
            isSelect = in.readByte() != 0;
            majorId = in.readString();
            isOpen = in.readByte() != 0;
        }

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        /**
         * Required by Parcelable so readers can rebuild DataListBean objects. newArray returns an
         * array of nulls.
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
         * Any field added here must also be read at the same position in the Parcel constructor.
         * Otherwise every later read shifts into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(operationName);
            dest.writeString(treeLevel);
            dest.writeString(operationId);
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeString(majorId);
            dest.writeByte((byte) (isOpen ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public DataListBean() {

        }

        /**
         * Creates and stores an empty list when none is set, so callers can add children directly
         * and never receive null. After setChildren(null), the next call creates a fresh list.
         */
        public List<ThreeEntity> getChildren() {
            if (children == null) {
                children = new ArrayList<>();
            }
            return children;
        }

        /**
         * Stores the caller's list itself, so later changes to that list are seen through
         * getChildren.
         */
        public void setChildren(List<ThreeEntity> children) {
            this.children = children;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }
    }

    /**
     * Leaf node. Unlike DataListBean it has its own id field and no children or open flag.
     */
    public static class ThreeEntity implements Parcelable {
        private String operationName;
        private String treeLevel;
        private String operationId;
        private String majorId;
        private String id;
        private boolean isSelected;
        private String majorKey;

        public ThreeEntity() {

        }

        public String getMajorKey() {
            return majorKey;
        }

        public void setMajorKey(String majorKey) {
            this.majorKey = majorKey;
        }

        /**
         * Mirrors writeToParcel order: operationName, treeLevel, operationId, selection byte
         * (non-zero is true), majorId, id. majorKey stays null.
         */
        protected ThreeEntity(Parcel in) {
            operationName = in.readString();
            treeLevel = in.readString();
            operationId = in.readString();
            isSelected = in.readByte() != 0;
            majorId = in.readString();
            id = in.readString();
        }

        public static final Creator<ThreeEntity> CREATOR = new Creator<ThreeEntity>() {
            @Override
            public ThreeEntity createFromParcel(Parcel in) {
                return new ThreeEntity(in);
            }

            @Override
            public ThreeEntity[] newArray(int size) {
                return new ThreeEntity[size];
            }
        };

        /**
         * The six writes must stay in step with the Parcel constructor above. majorKey is not
         * included.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(operationName);
            dest.writeString(treeLevel);
            dest.writeString(operationId);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(majorId);
            dest.writeString(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getOperationName() {
            return operationName;
        }

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public void setOperationName(String operationName) {
            this.operationName = operationName;
        }

        public String getTreeLevel() {
            return treeLevel;
        }

        public void setTreeLevel(String treeLevel) {
            this.treeLevel = treeLevel;
        }

        public String getOperationId() {
            return operationId;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
