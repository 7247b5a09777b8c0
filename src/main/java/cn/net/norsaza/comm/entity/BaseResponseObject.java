package cn.net.norsaza.comm.entity;

/**
 * The envelope of the app API answers that the review, message, praise and upload calls read; the same JSON fields as
 * {@link BaseResponse}: responseStatus, responseCode, responseMessage, responsePk, responseData.
 */
public class BaseResponseObject<T> extends BaseResponse<T> {
}
