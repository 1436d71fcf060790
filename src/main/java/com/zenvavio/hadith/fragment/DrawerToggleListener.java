package com.zenvavio.hadith.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

//! Forward drawer events to the drawer toggle
// and update the action bar title when the drawer opens or closes.
final class DrawerToggleListener implements DrawerLayout.DrawerListener {
	
	final MainFragment fragment;
	
	DrawerToggleListener(MainFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		// Every drawer event goes to navigationHelper. The title changes only when the drawer is
		// fully opened or fully closed.
		fragment.navigationHelper.onDrawerOpened(drawerView);
		fragment.titleHelper.showInitialTitle();
	}

	@Override
	public final void onDrawerClosed(View drawerView) {
		fragment.navigationHelper.onDrawerClosed(drawerView);
		fragment.titleHelper.showDrawerTitle();
	}

	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset) {
		// Slide and state changes only keep the toggle in step; they never touch the title.
		fragment.navigationHelper.onDrawerSlide(drawerView, slideOffset);
	}

	@Override
	public final void onDrawerStateChanged(int newState) {
		fragment.navigationHelper.onDrawerStateChanged(newState);
	}
}
