/* Stand-in for SimpleCropView's LoadCallback (not served). */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
