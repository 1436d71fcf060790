/*
 * Pages through the hadiths that carry one tag, named by the "tag" intent extra. It reuses the
 * chapter pager layout and the parent's page, seek bar and spinner listeners. The hadiths come
 * straight from the bookmark database. The tag becomes the activity title, and the action bar gets
 * the same numbered jump spinner as a chapter, with an ad banner in the ad frame.
 */
package com.zenvavio.hadith.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.widget.IcsLinearLayout;
import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.ads.AdBanner;
import com.zenvavio.hadith.adapter.HadithPagerAdapter;
import com.zenvavio.hadith.db.BookmarkDatabase;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.BookDao;
import com.zenvavio.hadith.db.dao.ChapterDao;
import com.zenvavio.hadith.db.dao.HadithDao;
import com.zenvavio.hadith.model.Book;
import com.zenvavio.hadith.model.Chapter;
import com.zenvavio.hadith.model.Hadith;

import java.util.List;

public class HadithTaggedListFragment extends HadithChapterFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.hadith_chapter_fragment, container, false);

        pager = (ViewPager)view.findViewById(R.id.hadith_item_view_pager);
        pager.setOnPageChangeListener(this);

        Context appContext = getActivity().getApplicationContext();

        HadithDatabase mainDatabase = HadithDatabase.getInstance(appContext);
        chapterDao = new ChapterDao(mainDatabase, Chapter.class);
        bookDao = new BookDao(mainDatabase, Book.class);
        hadithListDao = new HadithDao(mainDatabase, Hadith.class);

        // The tag string is used as given, both for the lookup and as the title.
        String tag = getActivity().getIntent().getStringExtra("tag");
        BookmarkDatabase bookmarkDatabase = BookmarkDatabase.getInstance(getActivity());

        // Unlike the bookmark list, the bookmark database itself returns the Hadith objects here,
        // with no second lookup in the hadith database.
        List<Hadith> hadiths = bookmarkDatabase.getHadithsByTag(tag);
        pagerAdapter = new HadithPagerAdapter(getActivity(),hadiths);
        pager.setAdapter(pagerAdapter);
        // The tag names the list, since there is no book or chapter to show.
        getActivity().setTitle(tag);
        pagerAdapter.notifyDataSetChanged();

        seekBar = (SeekBar)view.findViewById(R.id.seek_bar_hadith_item);
        // With 7 tagged hadiths the max is 6, so progress 0 to 6 maps onto pager pages 0 to 6.
        seekBar.setMax(hadiths.size()-1);
        seekBar.setOnSeekBarChangeListener(this);

        ActionBar mActionBar = getSherlockActivity().getSupportActionBar();

        // Numbered entries for the action bar spinner that jumps to a hadith
        String[] positions = new String[hadiths.size()];

        for( int i=0; i < hadiths.size(); i++ ) {
            // One-based, three-digit labels: position 0 reads "001" and position 6 reads "007". A
            // selection still passes the zero-based position to the pager.
            positions[i] = String.format("%03d", i+1);
        }

        ArrayAdapter<String> list = new ArrayAdapter<String>(mActionBar.getThemedContext(), R.layout.sherlock_spinner_item, android.R.id.text1, positions);
        IcsSpinner mSpinner = new IcsSpinner(getActivity(), null, R.attr.actionDropDownStyle);
        mSpinner.setAdapter(list);
        mSpinner.setOnItemSelectedListener(this);

        // The spinner is wrapped in a holder layout inflated from an ActionBarSherlock resource
        // and pushed to the right.
        IcsLinearLayout mSpinnerHolder = (IcsLinearLayout)getActivity().getLayoutInflater().inflate(R.layout.abs__action_bar_tab_bar_view, null);
        mSpinnerHolder.addView(mSpinner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mSpinnerHolder.setGravity(Gravity.RIGHT);

        // Installs the holder as the action bar's custom view, right-aligned. The next call makes
        // custom views visible.
        mActionBar.setCustomView(mSpinnerHolder, new ActionBar.LayoutParams(Gravity.RIGHT));
        mActionBar.setDisplayShowCustomEnabled(true);

        adView = AdBanner.createBanner(getActivity(), "ca-app-pub-0000000000000000/0000000000", (FrameLayout)view.findViewById(R.id.ad_frame));

        return view;

    }
}
