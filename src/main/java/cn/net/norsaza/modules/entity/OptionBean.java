/*
 * Represents one answer option of an exercise, combining the stored record fields and paging
 * parameters with two in-memory boolean states for selection and clickability. Strings pass
 * through their accessors untouched. The two booleans start false and change only through
 * setSelected and setNoClick.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields change. Both
 * booleans are serialized along with the strings because neither is transient.
 */
public class OptionBean implements Serializable {


    private String ids;
    private String sortId;
    private String maxResult;
    private String optionId;
    private String exercisesName;
    private String pageSize;
    private String id;
    private String firstResult;
    private String optionName;
    private String optionDesc;
    private String optionDescAtt; // 选项描述附言
    private String page;
    /**
     * Correctness is a string rather than a boolean, so it can be null or any text; checking for a
     * right answer requires agreeing on the exact value.
     */
    private String isRight;
    private String sortType;
    private String exercisesId;
    private String isValid;
    private String createTime;
    /**
     * Primitive booleans default to false, so a newly built option is neither selected nor marked
     * no-click.
     */
    private boolean isSelected;
    private boolean isNoClick;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public String getExercisesName() {
        return exercisesName;
    }

    public void setExercisesName(String exercisesName) {
        this.exercisesName = exercisesName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(String exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    /**
     * Under JavaBeans naming, isSelected() and setSelected() describe a property named "selected"
     * while the field is named isSelected. Tools that bind by property see "selected", and tools
     * that bind by field see "isSelected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isNoClick() {
        return isNoClick;
    }

    /**
     * Assigns to the field without "this." because the parameter is named noClick, not isNoClick,
     * so the names do not clash.
     */
    public void setNoClick(boolean noClick) {
        isNoClick = noClick;
    }

    public String getOptionDescAtt() {
        return optionDescAtt;
    }

    public void setOptionDescAtt(String optionDescAtt) {
        this.optionDescAtt = optionDescAtt;
    }
}
