/*
 * Fills each row of the book list with a book's title and a description in the preferred
 * translation, and reuses recycled rows.
 */
package com.zenvavio.hadith.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvavio.hadith.R;
import com.zenvavio.hadith.model.Book;

import java.util.List;

/**
 * @description Adapter for book in Hadith Books 
 */
public final class BookAdapter extends ArrayAdapter
{

	/**
	 * @param context
	 * @param objects - list of book
	 */
	public BookAdapter(Context context, List<Book> objects) 
	{
		// The layout and text view id given to ArrayAdapter are the same ones that getView
		// inflates and fills.
		super(context, R.layout.hadith_book_item,
				  R.id.txt_hadith_book_title, objects);
		
	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) 
	{
		View view = convertView;
		
		// A recycled row is refilled as it is; a new row is inflated only when convertView is
		// null.
		if(view == null)
		{
			LayoutInflater inflater = (LayoutInflater) getContext()
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.hadith_book_item, parent, false);
		}
		Book book = (Book) getItem(position);
		((TextView) view.findViewById(R.id.txt_hadith_book_title)).setText(book.getTitle());
		
        TextView bookDescription = (TextView) view.findViewById(R.id.txt_hadith_book_description);
	
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
		// When no translation is stored, Indonesian is the default here, so a fresh install shows
		// descId.
		String prefLang = preference.getString(getContext().getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION),
									getContext().getString(R.string.indonesia));
		// Any value other than the Indonesian string, English for example, selects descEn.
		if(prefLang.equals(getContext().getString(R.string.indonesia))) {
			
			bookDescription.setText(book.getDescId());
		}
		else 
			bookDescription.setText(book.getDescEn());
		return view;
	}
}
