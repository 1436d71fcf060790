/*
 * Drives the home screen: a grid of the books from the hadith database, a search box, and a side
 * drawer with entries for bookmarked and labeled hadiths. When a preference flag is unset, it
 * writes default display and translation preferences and starts InstallDatabaseService. Under the
 * same condition it binds to that service in onStart, and it unbinds in onStop while bound.
 * Tapping a book opens HadithBookActivity with its id, and a search of at least three non-blank
 * characters opens SearchResultActivity with the terms.
 */
package com.zenvavio.hadith.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.zenvavio.hadith.adapter.BookAdapter;
import com.zenvavio.hadith.HadithBookActivity;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.SearchResultActivity;
import com.zenvavio.hadith.navigation.OptionsMenuHandler;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.BookDao;
import com.zenvavio.hadith.model.Book;
import com.message.banner.MessageBanner;
import com.zenvavio.hadith.service.InstallDatabaseService;

public class MainFragment extends SherlockFragment implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
	private static String TAG = "HADITH";
    public static final String[] tabNames = {"Bookmarks"};
    
    GridView bookGrid;
	BookAdapter bookAdapter;
	BookDao bookDao;
	EditText searchText;
	ProgressDialog progressDialog;
	OptionsMenuHandler navigationHelper;
	
	DrawerLayout drawerLayout;
	ActionBarTitleHelper titleHelper;
	ListView drawerList;
	private SharedPreferences preferences;
	
	private HadithDatabase database = null;

	/**
	 * Holds the result of bindService, so onStop only unbinds a connection that was actually made.
	 */
	boolean isBound = false;
	ServiceConnection installConnection = new InstallServiceConnection(this);


	public MainFragment(){
        
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

        // The action bar shows the up affordance while the home button stays disabled at this
        // point.
        getSherlockActivity().getSupportActionBar().setHomeButtonEnabled(false);
        getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_fragment, container, false);
		database = HadithDatabase.getInstance(getActivity());
		progressDialog = new ProgressDialog(getActivity());

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // First run: store default preferences and start installing the database
        if (!preferences.getBoolean("com.zenvavio.hadith.ON_INSTALLING_DATABASE", false)) {
            // The two display flags and the translation choice are written together in one editor
            // and saved by the commit below.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_TRANSLATION), true);
            editor.putBoolean(getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_ARABIC), true);

            // A locale language code of "in", Java's legacy code for Indonesian, defaults the
            // translation to Indonesian. Every other locale gets English.
            if( getActivity().getResources().getConfiguration().locale.getLanguage().equals("in")) {
                editor.putString(getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), getString(R.string.indonesia));
            } else {
                editor.putString(getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), getString(R.string.english));
            }

            // commit writes synchronously, so the defaults are stored before the install service
            // is started and before other screens read the translation preference.
            editor.commit();

            Intent installIntent = new Intent(getActivity(), InstallDatabaseService.class);
            getActivity().startService(installIntent);
        }

		drawerList = (ListView) view.findViewById(R.id.left_drawer);
		drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(new DrawerToggleListener(this));
		// The shadow is drawn on the start edge, where the drawer opens from.
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		
		bookGrid = (GridView)view.findViewById(R.id.grid_hadiths_book);
		searchText = (EditText)view.findViewById(R.id.txt_search);

        bookGrid.setOnItemClickListener(this);
		searchText.setOnEditorActionListener(this);

		bookDao = new BookDao(database,Book.class);
		// The grid holds the books from findAll. onItemClick reads each Book back from the adapter
		// by its position.
		bookAdapter = new BookAdapter(getActivity(),bookDao.findAll());
		bookGrid.setAdapter(bookAdapter);
		bookAdapter.notifyDataSetChanged();
		
		// Drawer entries are positional: index 0 is bookmarked hadiths and index 1 is labeled
		// hadiths. DrawerItemClickListener receives that position.
		drawerList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new String[]{getString(R.string.bookmarked_hadith), getString(R.string.labeled_hadith)}));
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		// A cache color hint of 0 is transparent, so the list does not paint an opaque background
		// behind its rows while scrolling.
		drawerList.setCacheColorHint(0);
		drawerList.setScrollingCacheEnabled(false);		
		drawerList.setScrollContainer(false);
		drawerList.setFastScrollEnabled(true);
		drawerList.setSmoothScrollbarEnabled(true);
		
		titleHelper = new ActionBarTitleHelper(this);
		titleHelper.enableHomeAndSaveTitle();

		navigationHelper = new OptionsMenuHandler(getActivity(), drawerLayout);
		navigationHelper.setUp();
		return view;
	}
	
	/**
	 * Passes a menu item straight to the handler. Unlike onOptionsItemSelected, it ignores whether
	 * the handler consumed the item.
	 */
	public final void handleMenuItem(MenuItem item) {
		navigationHelper.onMenuItemSelected(item);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items the handler consumes stop here. All others fall through to the default handling.
		if (this.navigationHelper.onMenuItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
    public void onStart() {
        super.onStart();
        // Binds only under the same flag check that starts the service on first run.
        // BIND_AUTO_CREATE creates the service if it is not already running.
        if (!preferences.getBoolean("com.zenvavio.hadith.ON_INSTALLING_DATABASE", false)) {
            Intent intent = new Intent(getActivity(), InstallDatabaseService.class);
            isBound = getActivity().bindService(intent, installConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinding a connection that was never bound throws IllegalArgumentException, hence the
        // check. Clearing the flag keeps a later stop from unbinding twice.
        if (isBound) {
            getActivity().unbindService(installConnection);
            isBound = false;
        }
    }


    @Override
	public void onItemClick(AdapterView parent, View view, int position, long itemId) {
		Book book = (Book)parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), HadithBookActivity.class);
		// Sent as "book_id", the key HadithBookFragment reads.
		intent.putExtra("book_id", book.getId());
		startActivity(intent);
	}

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;

        // The Enter key comes here when pressed and again when released; only the press counts.
        if((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                && ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)){
            // Length is counted after trimming, so "  ab  " counts as 2 and is rejected. The
            // untrimmed text is what gets sent as the terms.
            if(textView.getText().toString().trim().length() < 3) {
                MessageBanner banner = MessageBanner.make(this.getActivity(), getString(R.string.minimum_search_characters), MessageBanner.DURATION_SHORT);
                banner.setPersistent().show();
            }else {
                Intent i = new Intent(this.getActivity().getApplicationContext(), SearchResultActivity.class);
                i.putExtra("terms", textView.getText().toString());
                startActivity(i);
            }

            // The action counts as handled even when the search is rejected, so the keyboard
            // action is consumed either way.
            handled = true;
        }

        return handled;
    }
}
