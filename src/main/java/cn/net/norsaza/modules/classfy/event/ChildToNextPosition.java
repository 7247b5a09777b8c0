/*
 * Carries one int, nextChildPositin, set at construction and replaceable through the setter; no
 * range check is made, so negative values are stored as given.
 */
package cn.net.norsaza.modules.classfy.event;

public class ChildToNextPosition {

    private int nextChildPositin;

    public ChildToNextPosition(int nextChildPositin) {
        this.nextChildPositin = nextChildPositin;
    }

    public int getNextChildPositin() {
        return nextChildPositin;
    }

    public void setNextChildPositin(int nextChildPositin) {
        this.nextChildPositin = nextChildPositin;
    }
}
