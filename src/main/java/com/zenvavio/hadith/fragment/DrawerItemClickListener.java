/*
 * Handles taps on the navigation drawer list. Position 0 opens HadithBookmarkedActivity and
 * position 1 opens TaggedHadithActivity. Any other position starts nothing. In every case the
 * drawer is then closed through the owning fragment's drawerLayout and drawerList.
 */
package com.zenvavio.hadith.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvavio.hadith.HadithBookmarkedActivity;
import com.zenvavio.hadith.TaggedHadithActivity;

//! Respond to the item click in drawer layout.
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainFragment fragment;
	
	DrawerItemClickListener(MainFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// The case numbers must match the order of entries shown in the drawer list.
		switch (position) {
		case 0:
			// HadithBookmarkedActivity
			Intent bookmarkIntent = new Intent(fragment.getActivity(),
					HadithBookmarkedActivity.class);
			fragment.startActivity(bookmarkIntent);
			break;
		case 1:
			// TaggedHadithActivity
			Intent tagIntent = new Intent(fragment.getActivity(),
					TaggedHadithActivity.class);
			fragment.startActivity(tagIntent);
			break;
		default:
			break;
		}

		// close the drawer
		fragment.drawerLayout.closeDrawer(fragment.drawerList);
	}
}
