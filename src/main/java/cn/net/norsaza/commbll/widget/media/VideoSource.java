package cn.net.norsaza.commbll.widget.media;

/**
 * One playable version of a course video: its clarity name (standard or high), its address and
 * the course title shown above it.
 */
public class VideoSource {
    /**
     * All fields start null, and no setter checks its argument, so callers must handle null
     * values.
     */
    private String name;
    private String url;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
