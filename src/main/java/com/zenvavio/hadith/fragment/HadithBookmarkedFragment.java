/*
 * Reuses the chapter pager screen to page through bookmarked hadiths instead of one chapter's
 * hadiths. The bookmark store supplies the saved codes as a string, the hadith database turns them
 * into Hadith records, and the inherited listeners keep the pager and seek bar in step. Unlike the
 * parent, this onCreateView sets no title and adds no action bar spinner or ad banner. When
 * nothing is bookmarked, it hides the pager and shows a centered long message banner.
 */
package com.zenvavio.hadith.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zenvavio.hadith.R;
import com.zenvavio.hadith.db.BookmarkDatabase;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.BookDao;
import com.zenvavio.hadith.db.dao.ChapterDao;
import com.zenvavio.hadith.db.dao.HadithDao;
import com.zenvavio.hadith.model.Book;
import com.zenvavio.hadith.model.Chapter;
import com.zenvavio.hadith.model.Hadith;
import com.message.banner.MessageBanner;
import com.zenvavio.hadith.adapter.HadithPagerAdapter;

import java.util.List;

public class HadithBookmarkedFragment extends HadithChapterFragment {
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

        BookmarkDatabase bookmarkDatabase = BookmarkDatabase.getInstance(appContext);

        // Only the bookmark codes come from the bookmark database. The full hadith records are
        // fetched from the main hadith database.
        List<Hadith> hadiths = hadithListDao.getHadithsByCodes(bookmarkDatabase.getBookmarksAsString());
        pagerAdapter = new HadithPagerAdapter(getActivity(),hadiths);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        seekBar = (SeekBar)view.findViewById(R.id.seek_bar_hadith_item);
        // Progress runs from 0 to size-1, which matches the pager indices. For example, 5
        // bookmarks give a max of 4.
        seekBar.setMax(hadiths.size()-1);
        seekBar.setOnSeekBarChangeListener(this);

        if( hadiths.size() == 0 ) {
            // Only the pager is hidden here. The seek bar stays in the layout.
            pager.setVisibility(View.GONE);

            MessageBanner banner = MessageBanner.make(getActivity(), getString(R.string.no_bookmarked_yet), MessageBanner.DURATION_LONG);
            banner.setCentered();
            banner.show();
        }

        return view;

    }
}
