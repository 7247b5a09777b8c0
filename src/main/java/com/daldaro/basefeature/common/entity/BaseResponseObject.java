/*
 * Mutable answer envelope. ResponseParser.parse builds one through the no-argument constructor and
 * the setters. The three-argument constructor makes an answer with status, code and message only,
 * leaving responsePk and responseData null. getResponseStatus and isResponseStatus read the same
 * field, so either accessor style finds it.
 */
package com.daldaro.basefeature.common.entity;

import java.util.Map;

/**
 * The envelope of every answer of the shared API: status, code, message, the primary key of a created record and the
 * data as a map (see ResponseParser).
 */
public class BaseResponseObject {

    private boolean responseStatus;
    private String responseCode;
    private String responseMessage;
    /**
     * Boxed, so an answer without a primary key leaves it null rather than 0.
     */
    private Long responsePk;
    /**
     * Holds the map as set, nested maps and lists included; null when ResponseParser found the
     * data absent or not a JSON object.
     */
    private Map<String, Object> responseData;

    public BaseResponseObject() {
    }

    public BaseResponseObject(boolean responseStatus, String responseCode, String responseMessage) {
        this.responseStatus = responseStatus;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public boolean getResponseStatus() {
        return responseStatus;
    }

    public boolean isResponseStatus() {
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

    public Map<String, Object> getResponseData() {
        return responseData;
    }

    public void setResponseData(Map<String, Object> responseData) {
        this.responseData = responseData;
    }
}
