/*
 * Fills each chapter row with the chapter number, a title in the preferred translation and the
 * Arabic title. On platforms older than Honeycomb it adds a formatting step for the Arabic title.
 */
package com.zenvavio.hadith.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvavio.hadith.R;
import com.zenvavio.hadith.arabic.ArabicText;
import com.zenvavio.hadith.model.Chapter;

import java.util.List;

/**
 * @description Adapter for Chapter in Hadith Chapters
 */
public final class ChapterAdapter extends ArrayAdapter
{

	/**
	 * @param context
	 * @param objects - List of chapter
	 */
	public ChapterAdapter(Context context, List<Chapter> objects) 
	{
		super(context, R.layout.hadith_chapter_item,
				  R.id.txt_hadith_chapter_title, objects);
	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) 
	{
		View view = convertView;
		// Inflation happens only when convertView is null; recycled rows keep their layout and are
		// refilled below.
		if(view == null)
		{
			LayoutInflater inflater = (LayoutInflater) getContext()
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.hadith_chapter_item, parent, false);
		}
		
		// This raw ArrayAdapter returns Object from getItem, so the cast relies on the list
		// holding Chapter items.
		Chapter chapter = (Chapter) getItem(position);
		
		String title;
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
		// When no translation is stored, English is the default here, so only an explicit
		// Indonesian choice selects the Indonesian title.
		String prefLang = preference.getString(getContext().getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION), 
				getContext().getString(R.string.english));
		
		if(prefLang.equals(getContext().getString(R.string.indonesia))) {
			title = chapter.getIndonesianTitle();
		} else {
			title = chapter.getEnglishTitle();
		}
		
		((TextView)view.findViewById(R.id.txt_hadith_chapter_number)).setText(String.valueOf(chapter.getChapterId()));
		((TextView)view.findViewById(R.id.txt_hadith_chapter_title)).setText(title);
		TextView arabicTitle = (TextView)view.findViewById(R.id.txt_hadith_arabic_chapter_title);
		// The raw Arabic title is set first, so Honeycomb and later show it unchanged.
		arabicTitle.setText(chapter.getArabicTitle());
		
		// For SDK below honeycomb we need to make it readable by formatting it
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) 
		{
			// On older platforms the typeface is applied and the output of ArabicText.formatArabic
			// replaces the raw title set above.
			ArabicText.applyTypeface(this.getContext(), arabicTitle);
			arabicTitle.setText(ArabicText.formatArabic(chapter.getArabicTitle()));
		}
		
		return view;
	}

}
