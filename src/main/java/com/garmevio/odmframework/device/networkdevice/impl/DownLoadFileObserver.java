/*
 * Abstract RxJava observer for download updates: it keeps the subscription handle and latest
 * DownloadFileInfo for subclasses, prints errors, and leaves onComplete for subclasses to
 * implement.
 */
package com.garmevio.odmframework.device.networkdevice.impl;

import com.garmevio.odmframework.device.bean.DownloadFileInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownLoadFileObserver implements Observer<DownloadFileInfo> {

	protected Disposable d;

	protected DownloadFileInfo downloadInfo;

	@Override
	public void onSubscribe(Disposable d) {
		this.d = d;
	}

	@Override
	public void onNext(DownloadFileInfo downloadFileInfo) {
		// Overwritten on every emission, so it holds only the most recent update.
		downloadInfo = downloadFileInfo;
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
	}
}
