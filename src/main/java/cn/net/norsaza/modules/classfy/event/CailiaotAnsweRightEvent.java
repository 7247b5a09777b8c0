/*
 * Holds one boolean, isCailiaoAnswerRight. The constructor always replaces the false default, and
 * the setter can change it later; no other state is kept.
 */
package cn.net.norsaza.modules.classfy.event;

public class CailiaotAnsweRightEvent {
    private boolean isCailiaoAnswerRight = false;

    public CailiaotAnsweRightEvent(boolean isCailiaoAnswerRight) {
        this.isCailiaoAnswerRight = isCailiaoAnswerRight;
    }

    public boolean isCailiaoAnswerRight() {
        return isCailiaoAnswerRight;
    }

    public void setCailiaoAnswerRight(boolean cailiaoAnswerRight) {
        isCailiaoAnswerRight = cailiaoAnswerRight;
    }
}
