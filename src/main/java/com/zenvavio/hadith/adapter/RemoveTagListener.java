/*
 * Click handler for the remove button in the tag dialog. It clears the tag for one hadith code,
 * puts back the untagged icon on the tag button and dismisses the dialog.
 */
package com.zenvavio.hadith.adapter;

import android.app.Dialog;
import android.view.View;

import com.zenvavio.hadith.R;

final class RemoveTagListener implements View.OnClickListener {

	final HadithPagerAdapter adapter;
	final String hadithCode;
	final View view;
	final Dialog dialog;
	
	RemoveTagListener(HadithPagerAdapter adapter, String hadithCode, View view, Dialog dialog) {
		this.adapter = adapter;
		this.hadithCode = hadithCode;
		this.view = view;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.bookmarks.untagBookmark(hadithCode);
		view.setBackgroundResource(R.drawable.ic_action_collections_labels);
		dialog.dismiss();
	}
	
}
