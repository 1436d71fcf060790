/*
 * Screen that shows the hadith book layout, with behaviour inherited from BaseActivity.
 */
package com.zenvavio.hadith;

import android.os.Bundle;

public class HadithBookActivity extends BaseActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hadith_book_activity);
	}
}
