package com.alnolor.j_libs.managers;

import com.a.a.ae;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(ae request, Exception e);

    void onProgress(int progress);
}
