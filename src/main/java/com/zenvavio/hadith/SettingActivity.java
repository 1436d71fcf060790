package com.zenvavio.hadith;

import android.os.Build;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

import java.util.List;

/**
 * @description - Handles setting of the application, default view is two pane, but it will fall back to
 * 				  a single list of preferences when headers are hidden or the device is not multi pane
 */
public class SettingActivity extends SherlockPreferenceActivity
{
	/**
	 * Set only by onBuildHeaders. onCreate reads it to decide whether to load the flat preference
	 * list.
	 */
	private boolean legacyMode = false;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Before Honeycomb, or when headers are not shown, load the preferences directly
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || legacyMode)
		{
			addPreferencesFromResource(R.xml.preferences);
		}
	}

	@Override
	public void onBuildHeaders(List<Header> target)
	{
		// With hidden headers or a single pane, no headers are loaded, and legacyMode asks for the
		// flat list instead.
		if(onIsHidingHeaders() || !onIsMultiPane())
		{
			legacyMode = true;
		}
		else
		{
			loadHeadersFromResource(R.xml.preference_headers, target);
		}
	}
}
