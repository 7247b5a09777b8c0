/*
 * Pairs an exercise count and a sort value, both ints that default to 0, with a sub-major id and
 * name that default to null. Each accessor reads or writes a single field with no validation, so a
 * negative count is stored as given.
 */
package cn.net.norsaza.modules.entity;

public class CollectExercises {

    private int exercisesNum;
    private int sortId;
    private String subMajorId;
    private String subMajorName;

    public int getExercisesNum() {
        return exercisesNum;
    }

    public void setExercisesNum(int exercisesNum) {
        this.exercisesNum = exercisesNum;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getSubMajorId() {
        return subMajorId;
    }

    public void setSubMajorId(String subMajorId) {
        this.subMajorId = subMajorId;
    }

    public String getSubMajorName() {
        return subMajorName;
    }

    public void setSubMajorName(String subMajorName) {
        this.subMajorName = subMajorName;
    }
}
