/*
 * Stand-in for IUiListener of the Tencent QQ open SDK (com.tencent.tauth), a QQ sign-in service that
 * can't be had here: the listener the app hands to Tencent.login.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
