// Stand-in for the Hyphenate IM SDK's EMCallBack: the result of a sign-in, sign-out or send.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
