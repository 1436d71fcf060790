package com.zenvavio.hadith;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The preferences that the header of preference_headers opens when SettingActivity shows two panes.
 */
public class SettingFragment extends PreferenceFragment
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
