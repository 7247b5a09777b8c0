package cn.net.norsaza.modules.classfy.event;

/**
 * Asks the course screen to change the video's play state (2 resumes, 3 pauses).
 */
public class ChangePlayStatusEvent {

    /**
     * Values other than 2 and 3 are passed on unchecked.
     */
    private int status;

    public ChangePlayStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
