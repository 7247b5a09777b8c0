package com.daldaro.aspectlibrary.http;

/**
 * The envelope of every API answer: a status, a code and message, and the data.
 */
public class BaseResponse<T> {
    /**
     * With no setters or constructor, these fields are set only through reflection, as Gson does
     * when reading JSON.
     */
    private boolean responseStatus;
    private String responseCode;
    private String responseMessage;
    private T responseData;

    public boolean getResponseStatus() {
        return responseStatus;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public T getResponseData() {
        return responseData;
    }
}
