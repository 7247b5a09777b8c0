package cn.net.norsaza.utils.obj;

import java.io.Serializable;

/**
 * A picture of a reply, a message or a case: its address, size and description.
 */
public class Image implements Serializable {

    /**
     * All fields are final and set once in the constructor.
     */
    private final String url;
    private final int width;
    private final int height;
    private final String desc;

    public Image(String url, int width, int height, String desc) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
