package com.zenvavio.hadith.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenvavio.hadith.R;

/**
 * Shows a non-cancelable progress dialog while the main fragment is bound to the install service.
 * It closes the activity when the connection is lost.
 */
final class InstallServiceConnection implements ServiceConnection {

	final MainFragment fragment;

	InstallServiceConnection(MainFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder binder) {
		fragment.progressDialog.setTitle(fragment.getString(R.string.install_database));
		fragment.progressDialog.setMessage(fragment.getString(R.string.installing_database));
		fragment.progressDialog.show();

		fragment.progressDialog.setCancelable(false);
		// isBound is set when the bind is made and again once the dialog is shown; it is cleared on
		// disconnect.
		fragment.isBound = true;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		fragment.progressDialog.dismiss();
		fragment.getActivity().finish();
		fragment.isBound = false;
	}
}
