package com.daldaro.aspectlibrary.config;

/**
 * The kinds of user action that a track record reports; the code is what goes into the record's
 * triggerType.
 */
public enum Event {
    /**
     * Records carry these explicit codes, not ordinal(), so constants may be reordered; changing a
     * code changes what already-stored records mean.
     */
    CLICK(1),
    BROWSE(2),
    BROWSE_END(3),
    SLIDE(4),
    JUMP(5),
    TOUCH_DOWN(6),
    TOUCH_UP(7),
    TOUCH_LEFT(8),
    TOUCH_RIGHT(9);

    private final int code;

    Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
