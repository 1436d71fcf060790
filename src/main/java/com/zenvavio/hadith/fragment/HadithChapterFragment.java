/*
 * Pages through the hadiths of one chapter of one book, chosen by the "chapter" and "book" intent
 * extras. After loading the hadiths, the chapter and its book, it titles the window in the
 * preferred translation language and fills a ViewPager. It also adds a seek bar and an action bar
 * spinner that both jump to a position. Pager, seek bar and spinner share one zero-based index:
 * page changes move the seek bar, and seek bar or spinner changes move the pager.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.widget.IcsAdapterView;
import com.actionbarsherlock.internal.widget.IcsAdapterView.OnItemSelectedListener;
import com.actionbarsherlock.internal.widget.IcsLinearLayout;
import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.google.android.gms.ads.AdView;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.ads.AdBanner;
import com.zenvavio.hadith.adapter.HadithPagerAdapter;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.BookDao;
import com.zenvavio.hadith.db.dao.ChapterDao;
import com.zenvavio.hadith.db.dao.HadithDao;
import com.zenvavio.hadith.model.Book;
import com.zenvavio.hadith.model.Chapter;
import com.zenvavio.hadith.model.Hadith;

import java.util.List;

/**
 * Acts as its own page, seek bar and spinner listener. Subclasses that override onCreateView must
 * still assign pager and seekBar, because the callbacks below use them directly.
 */
public class HadithChapterFragment extends SherlockFragment implements ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener, OnItemSelectedListener {
    protected ViewPager pager;
    protected ChapterDao chapterDao;
    protected BookDao bookDao;
    protected HadithDao hadithListDao;
    protected HadithPagerAdapter pagerAdapter;
    protected SeekBar seekBar;
    protected AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hadith_chapter_fragment, container, false);
        pager = (ViewPager)view.findViewById(R.id.hadith_item_view_pager);
        pager.setOnPageChangeListener(this);

        Context appContext = getActivity().getApplicationContext();

        HadithDatabase database = HadithDatabase.getInstance(appContext);
        chapterDao = new ChapterDao(database, Chapter.class);
        bookDao = new BookDao(database, Book.class);
        hadithListDao = new HadithDao(database, Hadith.class);

        // Both extras default to 1 when missing. HadithBookFragment sends them under these exact
        // keys.
        int chapterId = getActivity().getIntent().getIntExtra("chapter", 1);
        int bookId = getActivity().getIntent().getIntExtra("book", 1);

        List<Hadith> hadiths = hadithListDao.getHadithsByChapter(bookId, chapterId);
        Chapter chapter = chapterDao.getChapter(bookId, chapterId);
        // The book is looked up through the chapter's own book id, not the extra.
        Book book = (Book) bookDao.findById(chapter.getBookId());


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // On Honeycomb and later, the book title becomes the action bar title and the chapter
        // title its subtitle. Earlier platforms only get the chapter title, as the activity title.
        // Any stored translation other than the English string selects the Indonesian chapter
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            String preferredLocale = preferences.getString(getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), getString(R.string.english));
            getSherlockActivity().getActionBar().setTitle(book.getTitle());
            if (preferredLocale.equals(getString(R.string.english))) {
                getSherlockActivity().getActionBar().setSubtitle(chapter.getEnglishTitle());
            } else {
                getSherlockActivity().getActionBar().setSubtitle(chapter.getIndonesianTitle());
            }
        }else {
            String preferredLocale = preferences.getString(getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), getString(R.string.english));
            if (preferredLocale.equals(getString(R.string.english))) {
                getActivity().setTitle(chapter.getEnglishTitle());
            } else {
                getActivity().setTitle(chapter.getIndonesianTitle());
            }
        }

        pagerAdapter = new HadithPagerAdapter(getActivity(),hadiths);
        pager.setAdapter(pagerAdapter);

        pagerAdapter.notifyDataSetChanged();

        seekBar = (SeekBar)view.findViewById(R.id.seek_bar_hadith_item);
        // With 12 hadiths the max is 11, so progress values 0 to 11 line up with pager indices 0
        // to 11.
        seekBar.setMax(hadiths.size()-1);
        seekBar.setOnSeekBarChangeListener(this);

        ActionBar mActionBar = getSherlockActivity().getSupportActionBar();

        // Numbered entries for the action bar spinner that jumps to a hadith
        String[] positions = new String[hadiths.size()];

        for( int i=0; i < hadiths.size(); i++ ) {
            // Labels are one-based and zero-padded to three digits: index 0 shows "001" and index
            // 11 shows "012".
            positions[i] = String.format("%03d", i+1);
        }

        ArrayAdapter<String> list = new ArrayAdapter<String>(mActionBar.getThemedContext(), R.layout.sherlock_spinner_item, android.R.id.text1, positions);
        IcsSpinner mSpinner = new IcsSpinner(getActivity(), null, R.attr.actionDropDownStyle);
        mSpinner.setAdapter(list);
        mSpinner.setOnItemSelectedListener(this);

        // The spinner is wrapped in a holder layout, aligned right and installed as the action
        // bar's custom view. setDisplayShowCustomEnabled makes that custom view visible.
        IcsLinearLayout mSpinnerHolder = (IcsLinearLayout)getActivity().getLayoutInflater().inflate(R.layout.abs__action_bar_tab_bar_view, null);
        mSpinnerHolder.addView(mSpinner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mSpinnerHolder.setGravity(Gravity.RIGHT);

        mActionBar.setCustomView(mSpinnerHolder, new ActionBar.LayoutParams(Gravity.RIGHT));
        mActionBar.setDisplayShowCustomEnabled(true);

        adView = AdBanner.createBanner(getActivity(), "ca-app-pub-0000000000000000/0000000000", (FrameLayout)view.findViewById(R.id.ad_frame));

        return view;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so this also runs when onPageSelected sets the progress. The
        // pager is then asked for the page it is already showing.
        pager.setCurrentItem(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the seek bar thumb to the page reached by swiping or by the spinner.
        seekBar.setProgress(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemSelected(IcsAdapterView<?> adapter, View view, int position, long id) {
        // The spinner position is the zero-based index, so the entry "001" goes to page 0.
        pager.setCurrentItem(position);
    }

    @Override
    public void onNothingSelected(IcsAdapterView<?> adapter) {
    }


}
