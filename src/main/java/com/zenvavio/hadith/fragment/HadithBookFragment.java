/*
 * Shows the chapter list of one book. It reads a book id from the hosting activity's intent, loads
 * that book's title and its chapters from the hadith database, and lists the chapters. Tapping a
 * chapter opens HadithChapterActivity with the chapter and book numbers as extras. An ad banner
 * fills the layout's ad frame.
 */
package com.zenvavio.hadith.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdView;
import com.zenvavio.hadith.HadithChapterActivity;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.ads.AdBanner;
import com.zenvavio.hadith.adapter.ChapterAdapter;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.BookDao;
import com.zenvavio.hadith.db.dao.ChapterDao;
import com.zenvavio.hadith.model.Book;
import com.zenvavio.hadith.model.Chapter;

import java.util.List;

public class HadithBookFragment extends SherlockFragment implements AdapterView.OnItemClickListener {
	BookDao bookDao;
	ListView chapterList;
    ChapterAdapter chapterAdapter;
    ChapterDao chapterDao;
    private AdView adView;
	
	public HadithBookFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hadith_book_fragment, container, false);

        chapterDao = new ChapterDao(HadithDatabase.getInstance(this.getActivity().getApplicationContext()),Chapter.class);
        bookDao = new BookDao(HadithDatabase.getInstance(this.getActivity().getApplicationContext()), Book.class);

        // Falls back to book 1 when the launching intent has no "book_id" extra. MainFragment puts
        // the tapped book's id under this key.
        int bookId = getActivity().getIntent().getIntExtra("book_id", 1);

        // The book here only supplies the activity title. The chapters below are selected by the
        // same id.
        Book book = (Book) bookDao.findById(bookId);
        getActivity().setTitle(book.getTitle());

        // The book id goes in as a bound selection argument, turned into a string, rather than
        // being spliced into the where clause.
        List<Chapter> chapters = chapterDao.query("book_id = ?", new String[]{ String.valueOf(bookId) },"_id");

        chapterList = (ListView)view.findViewById(R.id.list_hadith_chapter);
        chapterAdapter = new ChapterAdapter(getActivity(),chapters);
        chapterList.setAdapter(chapterAdapter);
        chapterList.setOnItemClickListener(this);
        chapterAdapter.notifyDataSetChanged();

        adView = AdBanner.createBanner(getActivity(), "ca-app-pub-0000000000000000/0000000000", (FrameLayout)view.findViewById(R.id.ad_frame));
		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long itemId) {
		// The adapter was built from a List<Chapter>, so the item at any position is a Chapter.
		Chapter chapter = (Chapter)parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), HadithChapterActivity.class);
		// HadithChapterFragment reads these two extras back under "chapter" and "book", with 1 as
		// the default for each.
		intent.putExtra("chapter", chapter.getChapterId());
        intent.putExtra("book", chapter.getBookId());
		startActivity(intent);
	}
}
