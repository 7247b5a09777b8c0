/*
 * Checked exception that carries an integer authorization code next to its detail text, and puts
 * that code in front of the text returned by getMessage.
 */
package com.daldaro.aspectlibrary.authority.exception;

/**
 * 权限异常类
 */

public class AuthorityException extends Exception {

    /**
     * 权限码
     */
    private final int authorizationCode;

    public AuthorityException(int authorizationCode, String detailMessage) {
        super(detailMessage);
        this.authorizationCode = authorizationCode;
    }

    @Override
    public String getMessage() {
        return authorizationCode + " - " + super.getMessage();
    }

    public int getCode() {
        return authorizationCode;
    }
}
