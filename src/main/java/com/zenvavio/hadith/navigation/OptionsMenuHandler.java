package com.zenvavio.hadith.navigation;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.view.MenuItem;
import com.zenvavio.hadith.R;

/**
 * The home screen's drawer toggle. DrawerToggleListener hands it the drawer events, and the home
 * item of the action bar opens or closes the drawer through onMenuItemSelected.
 */
public final class OptionsMenuHandler extends ActionBarDrawerToggle {

	private final DrawerLayout drawerLayout;

	public OptionsMenuHandler(Activity activity, DrawerLayout drawerLayout) {
		super(activity, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		this.drawerLayout = drawerLayout;
	}

	/**
	 * Shows the drawer indicator in the state of the drawer.
	 */
	public final void setUp() {
		syncState();
	}

	/**
	 * Toggles the drawer for the home item, the way ActionBarDrawerToggle does for a platform
	 * item. Any other item is not handled.
	 */
	public final boolean onMenuItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home || !isDrawerIndicatorEnabled()) {
			return false;
		}
		if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			drawerLayout.openDrawer(GravityCompat.START);
		}
		return true;
	}
}
