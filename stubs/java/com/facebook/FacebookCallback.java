// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): told how a login or share went.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
