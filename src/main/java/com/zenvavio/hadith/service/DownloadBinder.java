/*
 * A Binder returned to clients that bind DownloadService; it holds a reference to that service.
 */
package com.zenvavio.hadith.service;

import android.os.Binder;

public final class DownloadBinder extends Binder {
	final DownloadService service;

	public DownloadBinder(DownloadService downloadService) {
		this.service = downloadService;
	}
}
