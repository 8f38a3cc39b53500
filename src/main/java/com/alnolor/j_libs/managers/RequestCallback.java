/*
 * Callback contract for a typed result, a failure with its request and exception, and progress as
 * an int.
 */
package com.alnolor.j_libs.managers;

import com.squareup.okhttp.Request;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(Request request, Exception e);

    void onProgress(int progress);
}
