package cn.net.norsaza.modules.classfy.event;

/**
 * Sent when a course's play time was saved, so lists showing it can reload.
 */
public class UpdatePlayTime {

    /**
     * The id as the sender passed it; a null is stored unchanged.
     */
    private String courseId;

    public UpdatePlayTime(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }
}
