package cn.net.norsaza.modules.entity.rep;

/**
 * The reply to an uploaded certificate photo: where the server stored the file.
 */
public class AuthCardUpload {

    /**
     * Unlike most beans here, this class is not Serializable, so it cannot be put into a Bundle as
     * one object.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
