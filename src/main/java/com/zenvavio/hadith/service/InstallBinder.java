/*
 * A Binder returned to clients that bind InstallDatabaseService; it holds a reference to that
 * service.
 */
package com.zenvavio.hadith.service;

import android.os.Binder;

public final class InstallBinder extends Binder {
	final InstallDatabaseService service;

	public InstallBinder(InstallDatabaseService service) {
		this.service = service;
	}
}
