/*
 * Shared base for the app's screens. It turns on the action bar's up button, inflates the main
 * menu and sends each menu item to settings, store rating, search tips or back navigation. Once
 * the installed flag is true in default preferences, it listens for preference changes and
 * relaunches the app's launch activity with CLEAR_TOP on any change. It unregisters that listener
 * in onDestroy.
 */
package com.zenvavio.hadith;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

@SuppressWarnings("unused")
public class BaseActivity extends SherlockFragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Do what normal activities do,
        super.onCreate(savedInstanceState);
        // Taps on the up button arrive as android.R.id.home in onMenuItemSelected, which handles
        // them as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
        // The listener is registered only when the installed flag is true; with the default of
        // false, preference changes do not relaunch the app.
        if(preference.getBoolean(getString(R.string.com_zenvavio_hadith_prefs_APPLICATION_INSTALLED), false))
        {
        	preference.registerOnSharedPreferenceChangeListener(this);
        }
	}
	
	/**
     * Inflates the main options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	MenuInflater inflater = getSupportMenuInflater();
    	inflater.inflate(R.menu.main_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
       // Every path returns true, including ids that match no case, so the event is always
       // reported as handled.
       switch(item.getItemId())
       {
       		case R.id.menu_settings:
       			Intent intent = new Intent(this, SettingActivity.class);
       			startActivity(intent);
       			break;
       		case R.id.menu_rate_app:
       			// market: URIs need an installed store app to handle them. Without one,
       			// nothing opens.
       			Uri uri = Uri.parse("market://details?id=com.zenvavio.hadith");
       			Intent openAppMarket = new Intent(Intent.ACTION_VIEW, uri);
       			try {
       				startActivity(openAppMarket);
       			} catch (ActivityNotFoundException e) {
       			}
       			break;
       		case R.id.menu_search_tips:
       			Intent searchTipsIntent = new Intent(this, SearchTipsActivity.class);
       			startActivity(searchTipsIntent);
       			break;
       		case android.R.id.home:
       			onBackPressed();
       			break;
       }
       return true;
    }

	@Override
	protected void onDestroy()
	{
		// Unregistering runs whether or not onCreate registered this activity.
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
		Intent intent = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage( getBaseContext().getPackageName() );
		// CLEAR_TOP makes the launch activity come forward and closes any activities above it when
		// it already runs in this task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);			
	}

}
