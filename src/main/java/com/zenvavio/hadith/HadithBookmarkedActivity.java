/*
 * Screen that shows the bookmarked hadith layout, with behaviour inherited from BaseActivity.
 */
package com.zenvavio.hadith;

import android.os.Bundle;

public class HadithBookmarkedActivity extends BaseActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hadith_bookmarked_activity);		
	}
	
}
