/*
 * Stand-in for UiError of the Tencent QQ open SDK (com.tencent.tauth), a QQ sign-in service that
 * can't be had here: the error handed to IUiListener.onError.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
