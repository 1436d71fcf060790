/*
 * Lists every tag stored in BookmarkDatabase. Tapping a tag starts HadithTaggedListActivity with
 * that tag in the "tag" extra. An info banner appears when no tags exist yet.
 */
package com.zenvavio.hadith.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.message.banner.MessageBanner;
import com.zenvavio.hadith.HadithTaggedListActivity;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.db.BookmarkDatabase;

public class TaggedHadithFragment extends SherlockListFragment {

	private ArrayAdapter tagAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BookmarkDatabase bookmarkDatabase = BookmarkDatabase
				.getInstance(getActivity());

		tagAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_list_item_1,
				bookmarkDatabase.getAllTags());
		
		// getAllTags is queried a second time here, only to test whether the list is empty.
		if(bookmarkDatabase.getAllTags().size() == 0){
			MessageBanner messageBanner = MessageBanner.make(getActivity(),
					getString(R.string.no_tagged_yet),
					MessageBanner.STYLE_INFO);

			messageBanner.show();
			messageBanner.hide();
		}

		setListAdapter(tagAdapter);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The cast holds because the adapter was filled from getAllTags, so each item is a tag
		// string.
		String tag = (String) tagAdapter.getItem(position);

		Intent intent = new Intent(getActivity(), HadithTaggedListActivity.class);
		intent.putExtra("tag", tag);
		startActivity(intent);
	}
}
