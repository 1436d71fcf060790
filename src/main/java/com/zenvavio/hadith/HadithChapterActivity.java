/*
 * Screen that shows the hadith chapter layout, with behaviour inherited from BaseActivity.
 */
package com.zenvavio.hadith;

import android.os.Bundle;

public class HadithChapterActivity extends BaseActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hadith_chapter_activity);
	}
}
