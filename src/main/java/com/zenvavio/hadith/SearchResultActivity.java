/*
 * Screen that shows the search result layout, with behaviour inherited from BaseActivity.
 */
package com.zenvavio.hadith;

import android.os.Bundle;

public class SearchResultActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_activity);
	}
}
