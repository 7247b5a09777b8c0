package cn.net.norsaza.comm.entity;

/**
 * The envelope that every app API answer comes in: the status, the error code and message, the primary key of a
 * created record and the data.
 */
public class BaseResponse<T> {

    /**
     * A primitive, so an answer that lacks the field reads as false.
     */
    private boolean responseStatus;
    private String responseCode;
    private String responseMessage;
    /**
     * Null when the answer carries no key, for instance when nothing was created.
     */
    private Long responsePk;
    /**
     * Its type comes from the caller's T; this class never checks or converts it.
     */
    private T responseData;

    public boolean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(boolean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Long getResponsePk() {
        return responsePk;
    }

    public void setResponsePk(Long responsePk) {
        this.responsePk = responsePk;
    }

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }
}
