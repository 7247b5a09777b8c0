/*
 * Wraps one double, noteTime, which is fixed at construction because no setter exists.
 */
package cn.net.norsaza.modules.classfy.event;

public class CourseNodeTime {

    private double noteTime;

    public CourseNodeTime(double noteTime) {
        this.noteTime = noteTime;
    }

    public double getNoteTime() {
        return noteTime;
    }
}
