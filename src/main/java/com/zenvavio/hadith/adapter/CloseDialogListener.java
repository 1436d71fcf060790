/*
 * Click handler that cancels the given dialog; the stored adapter is never read in this class.
 */
package com.zenvavio.hadith.adapter;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

	final HadithPagerAdapter adapter;
	final Dialog dialog;

	CloseDialogListener(HadithPagerAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}

}
