package com.zenvavio.hadith;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.zenvavio.hadith.fragment.MainFragment;

/**
 * Launcher screen: the home grid of books, the search box and the drawer of MainFragment. The
 * options menu and the relaunch on preference change come from BaseActivity.
 */
public class MainActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// On the home screen the home button opens and closes the drawer instead of going back.
		if (item.getItemId() == android.R.id.home)
		{
			((MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment)).handleMenuItem(item);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
