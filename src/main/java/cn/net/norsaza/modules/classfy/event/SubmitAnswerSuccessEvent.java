package cn.net.norsaza.modules.classfy.event;

/**
 * Sent after answers were submitted, with the practice mode, so lists can reload.
 */
public class SubmitAnswerSuccessEvent {

    /**
     * The practice mode, copied unchecked from the sender; this class defines no valid range.
     */
    private int mode;

    public SubmitAnswerSuccessEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
