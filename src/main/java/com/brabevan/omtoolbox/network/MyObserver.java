/*
 * Adapts an RxJava Observer to a listener: each item and any error are passed on to it, while
 * subscription and completion are ignored.
 */
package com.brabevan.omtoolbox.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyObserver<T> implements Observer<T> {

    private ObserverOnNextListener listener;

    public MyObserver(ObserverOnNextListener listener) {
        this.listener = listener;

    }



    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T t) {
        // The constructor does not check the listener, so a null listener throws here on the first
        // item.
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }

    @Override
    public void onComplete() {

    }
}
