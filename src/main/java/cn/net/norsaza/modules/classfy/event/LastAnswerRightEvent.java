/*
 * Carries one boolean, isLastAnswerRight, set by the constructor and changeable afterwards through
 * setLastAnswerRight; the class keeps no other state.
 */
package cn.net.norsaza.modules.classfy.event;

public class LastAnswerRightEvent {
    private boolean isLastAnswerRight;

    public LastAnswerRightEvent(boolean isLastAnswerRight) {
        this.isLastAnswerRight = isLastAnswerRight;
    }

    public boolean isLastAnswerRight() {
        return isLastAnswerRight;
    }

    public void setLastAnswerRight(boolean lastAnswerRight) {
        isLastAnswerRight = lastAnswerRight;
    }
}
