/*
 * Base observer with empty onComplete and onSubscribe, so subclasses need only implement onNext
 * and onError.
 */
package com.yang.potato.papermall.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T> implements Observer<T> {

	@Override
	public void onComplete() {

	}

	@Override
	public void onSubscribe(Disposable d) {

	}

}
