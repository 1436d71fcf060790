/*
 * Screen that shows the tagged hadith layout, with behaviour inherited from BaseActivity.
 */
package com.zenvavio.hadith;

import android.os.Bundle;

public class TaggedHadithActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hadith_tagged_activity);
	}

}
