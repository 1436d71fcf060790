/*
 * Shows the hadiths that match a search term as swipeable pages. It reads the term from the
 * activity's "terms" extra and the translation from preferences, then runs the search through
 * HadithDao. The results feed a ViewPager, a seek bar and a numbered spinner in the action bar.
 * All three send their events to this fragment's inherited listener methods. An alert banner
 * appears when nothing matches.
 */
package com.zenvavio.hadith.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.widget.IcsLinearLayout;
import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.message.banner.MessageBanner;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.adapter.HadithPagerAdapter;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.HadithDao;
import com.zenvavio.hadith.model.Hadith;

import java.util.List;

public class SearchResultFragment extends HadithChapterFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.hadith_chapter_fragment, container,
				false);
		pager = (ViewPager) v.findViewById(R.id.hadith_item_view_pager);

		Context context = getActivity().getApplicationContext();
		hadithListDao = new HadithDao(HadithDatabase.getInstance(context),
				Hadith.class);

		String keyword = getActivity().getIntent().getStringExtra("terms");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// When no translation preference has been saved, the english string resource is used as
		// the default.
		final String translation = prefs.getString(getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), getString(R.string.english));
		
		final List<Hadith> hadithList = hadithListDao.searchHadiths(keyword, translation ,getActivity());
		// On Honeycomb and later, the title and a subtitle go on the platform action bar. For
		// example, "prayer" with 12 results gives the subtitle "PRAYER (12)". Older versions
		// instead put one string, formatted from search_result, into the activity title.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			getSherlockActivity().getActionBar().setTitle(getString(R.string.search));
			getSherlockActivity().getActionBar().setSubtitle(keyword.toUpperCase() + " (" + hadithList.size() + ")");
		}else{ 
			getActivity().setTitle(String.format(getString(R.string.search_result),keyword.toUpperCase(), hadithList.size()));
		}
		
		pagerAdapter = new HadithPagerAdapter(getActivity(), hadithList);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		pagerAdapter.notifyDataSetChanged();

		seekBar = (SeekBar) v.findViewById(R.id.seek_bar_hadith_item);
		// The maximum is size minus 1, so seek positions 0 through size-1 map one to one onto
		// pager pages. One result gives a maximum of 0 and zero results give -1, which is why the
		// bar is hidden below.
		seekBar.setMax(hadithList.size() - 1);
		seekBar.setOnSeekBarChangeListener(this);

		if (hadithList.size() == 1 || hadithList.size() == 0)
			seekBar.setVisibility(View.INVISIBLE);

		final ActionBar ab = getSherlockActivity().getSupportActionBar();
		ArrayAdapter<String> spinnerAdapter;

		String[] data = new String[hadithList.size()];

		// Labels are 1-based and zero-padded to three digits, followed by the platform line
		// separator. Index 0 gives "001" and index 11 gives "012".
		for (int i = 0; i < hadithList.size(); i++)
			data[i] = String.format("%03d%n", i + 1);

		spinnerAdapter = new ArrayAdapter<String>(ab.getThemedContext(),
				R.layout.sherlock_spinner_item, android.R.id.text1, data);

		IcsSpinner mSpinner = new IcsSpinner(getActivity(), null,
				R.attr.actionDropDownStyle);
		mSpinner.setAdapter(spinnerAdapter);
		mSpinner.setOnItemSelectedListener(this);

		// The spinner is wrapped in a tab-bar layout and set as the action bar's right-aligned
		// custom view, so it sits beside the title.
		IcsLinearLayout customNav = (IcsLinearLayout) getActivity()
				.getLayoutInflater().inflate(
						R.layout.abs__action_bar_tab_bar_view, null);
		customNav.addView(mSpinner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		customNav.setGravity(Gravity.RIGHT);
		ab.setCustomView(customNav, new ActionBar.LayoutParams(
				Gravity.RIGHT));
		ab.setDisplayShowCustomEnabled(true);
		
		// With no results the pager is removed from the layout, and the banner message includes
		// the translation that was searched.
		if(hadithList.size() == 0){
			pager.setVisibility(View.GONE);
			MessageBanner messageBanner = MessageBanner.make(getActivity(), String.format(
					getString(R.string.result_not_found),prefs.getString(
							getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION),
							getString(R.string.english)))
					, MessageBanner.STYLE_ALERT);

			messageBanner.show();
			messageBanner.hide();
		}

		return v;
	}
}
