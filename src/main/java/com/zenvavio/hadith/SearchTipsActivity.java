package com.zenvavio.hadith;

import android.os.Bundle;

/**
 * @description This is the activity responsible for showing the tips and indications
 * 				on how to search in the application
 */
public class SearchTipsActivity extends BaseActivity 
{
	
	/**
	 * The menu and up navigation come from BaseActivity, and the layout holds the tips themselves.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_tips_activity);
	}
}
