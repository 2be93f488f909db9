/*
 * What MyObserver passes on: each item of the observed stream, and its error.
 */
package com.brabevan.omtoolbox.network;

public interface ObserverOnNextListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
