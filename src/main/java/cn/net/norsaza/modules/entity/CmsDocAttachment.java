/*
 * Holds an attachment's width, height and URL as three independent strings. The dimensions stay
 * text, so a caller needing numbers must parse them, and nothing checks that width and height are
 * set together.
 */
package cn.net.norsaza.modules.entity;

public class CmsDocAttachment {

    private String attWidth;
    private String attHeight;
    private String docAttUrl;

    public String getAttWidth() {
        return attWidth;
    }

    public void setAttWidth(String attWidth) {
        this.attWidth = attWidth;
    }

    public String getAttHeight() {
        return attHeight;
    }

    public void setAttHeight(String attHeight) {
        this.attHeight = attHeight;
    }

    public String getDocAttUrl() {
        return docAttUrl;
    }

    public void setDocAttUrl(String docAttUrl) {
        this.docAttUrl = docAttUrl;
    }
}
