/*
 * Pairs a CourseInfoBean with a join flag, its text form and a collection id, all through plain
 * getters and setters.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class CustomerInfoBean  implements Serializable{

    private String isJoinContent;
    private int collectionId;
    /**
     * Because the class is Serializable, serializing it also writes courseInfo, so CourseInfoBean
     * must be serializable too unless the field is null.
     */
    private CourseInfoBean courseInfo;
    private int isJoin;

    public String getIsJoinContent() {
        return isJoinContent;
    }

    public void setIsJoinContent(String isJoinContent) {
        this.isJoinContent = isJoinContent;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }


}
