package com.zenvavio.hadith.fragment;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

//! Update the currently viewed content in action bar.
final class ActionBarTitleHelper {

	private final ActionBar actionBar;
	
	//! Save the initial title of action bar.
	private CharSequence initialTitle;
	
	//! Title to be shown when drawer is closed.
	private CharSequence drawerTitle;
	
	final MainFragment fragment;
	
	/**
	 * The fragment must be attached to a SherlockFragmentActivity, or this cast fails.
	 */
	ActionBarTitleHelper(MainFragment fragment){
		// Grab reference for the parent fragment
		this.fragment = fragment;
		
		// Grab the reference for action bar
		actionBar = ((SherlockFragmentActivity)fragment.getActivity()).getSupportActionBar();
	}
	
	public final void enableHomeAndSaveTitle() {
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// Both titles start as the current activity title. This must run before either show
		// method, or they would pass a null title.
		initialTitle = drawerTitle = fragment.getActivity().getTitle();
	}
	
	public final void showDrawerTitle() {
		actionBar.setTitle(drawerTitle);
	}
	
	public final void showInitialTitle() {
		actionBar.setTitle(initialTitle);
	}
}
