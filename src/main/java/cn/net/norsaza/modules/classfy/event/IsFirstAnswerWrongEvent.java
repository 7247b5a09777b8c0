/*
 * Carries one boolean, isFirstWrong, taken from the constructor and changeable through
 * setFirstWrong; nothing else is held.
 */
package cn.net.norsaza.modules.classfy.event;

public class IsFirstAnswerWrongEvent {
    private boolean isFirstWrong;

    public IsFirstAnswerWrongEvent(boolean isFirstWrong) {
        this.isFirstWrong = isFirstWrong;
    }

    public boolean isFirstWrong() {
        return isFirstWrong;
    }

    public void setFirstWrong(boolean firstWrong) {
        isFirstWrong = firstWrong;
    }
}
