package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A play of a course video: how far it got and whether it finished.
 */
public class VideoPlayBean implements Serializable {

    /**
     * Both fields stay strings, so any number or flag parsing is left to the caller.
     */
    private String playTime;
    private String isFinish;

    public String getPlayTime() {
        return playTime;
    }

    public String getIsFinish() {
        return isFinish;
    }
}
