/*
 * Click handler for the add button in the tag dialog. It saves the typed tag for one hadith code
 * through the adapter's bookmark database, switches the tag button to its tagged icon and
 * dismisses the dialog.
 */
package com.zenvavio.hadith.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zenvavio.hadith.R;

final class AddTagListener implements View.OnClickListener {

	final HadithPagerAdapter adapter;
	final TextView input;
	/**
	 * The hadith code that the tag is attached to.
	 */
	final String hadithCode;
	final View view;
	final Dialog dialog;
   
	AddTagListener(HadithPagerAdapter adapter, TextView input, String hadithCode, View view, Dialog dialog) {
		this.adapter = adapter;
		this.input = input;
		this.hadithCode = hadithCode;
		this.view = view;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Input needs at least 3 characters; shorter text leaves the dialog open and passes the
		// minimum-tag-characters string to com.b.a.a.a.
		if (input.getText().length() >= 3) {
			adapter.bookmarks.tagBookmark(input.getText().toString(), hadithCode);
			view.setBackgroundResource(R.drawable.ic_action_collections_labels_2);
			dialog.dismiss();
		} 
		else
			com.b.a.a.a((Activity) adapter.context,
					adapter.context.getString(R.string.minimum_tag_characters),
					com.b.a.a.a).h().a();
	}

}
