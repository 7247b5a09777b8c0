package com.daldaro.basefeature.common.entity.bean;

/**
 * The same envelope as BaseResponseObject, with typed data for answers read through Gson.
 */
public class BaseResponse<T> {

    /**
     * There are no setters, so Gson fills these fields by reflection. responseData has type T only
     * when the caller passes Gson the full generic type.
     */
    private boolean responseStatus;
    private String responseCode;
    private String responseMessage;
    private Long responsePk;
    private T responseData;

    public boolean isResponseStatus() {
        return responseStatus;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Long getResponsePk() {
        return responsePk;
    }

    public T getResponseData() {
        return responseData;
    }
}
