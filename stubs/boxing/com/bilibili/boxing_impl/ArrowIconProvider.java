// Stand-in for this app's boxing fork's icon provider: the camera cell icon and the album arrow icons.
package com.bilibili.boxing_impl;

public class ArrowIconProvider {

    private ArrowIconProvider() {
    }

    public static int getCameraRes() {
        return R.drawable.boxing_ic_camera;
    }

    /** The arrow while the album list is open. */
    public static int getOpenArrowRes() {
        return R.drawable.boxing_ic_arrow_up;
    }

    /** The arrow while the album list is closed. */
    public static int getClosedArrowRes() {
        return R.drawable.boxing_ic_arrow_down;
    }
}
