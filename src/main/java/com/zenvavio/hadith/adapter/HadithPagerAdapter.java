/*
 * Builds one pager page per Hadith in the list, with Arabic text, a translation or note, and
 * buttons for detail, bookmark, copy, share, book info and tag. Display choices are read from
 * default preferences once, in the constructor. The adapter is the click listener for every
 * button, and each button's view tag carries the input its handler needs. Bookmark and tag state
 * live in the shared BookmarkDatabase, which the dialog listeners reach through package-visible
 * fields.
 */
package com.zenvavio.hadith.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvavio.hadith.HadithItemActivity;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.arabic.ArabicText;
import com.zenvavio.hadith.db.BookmarkDatabase;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.BookDao;
import com.zenvavio.hadith.db.dao.ChapterDao;
import com.zenvavio.hadith.model.Book;
import com.zenvavio.hadith.model.Chapter;
import com.zenvavio.hadith.model.Hadith;

import java.util.List;

public final class HadithPagerAdapter extends PagerAdapter implements View.OnClickListener {

	private List items;
	private boolean isIndonesian = false;
	private boolean showArabic = true;
	private boolean showTranslation = true;
	
	/**
	 * Package-visible for the tag listeners; onClick and AddTagListener cast it to Activity, so it
	 * must be an Activity.
	 */
	Context context;
	BookmarkDatabase bookmarks;
	private SharedPreferences preferences;

	public HadithPagerAdapter(Context context, List items) {
		this.items = items;
		this.context = context;

		bookmarks = BookmarkDatabase.getInstance(context);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		showArabic = preferences
				.getBoolean(
						context.getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_ARABIC),
						true);
		showTranslation = preferences
				.getBoolean(
						context.getString(R.string.com_zenvavio_hadith_prefs_IS_SHOWED_TRANSLATION),
						true);
		
		String lang = preferences
				.getString(
						context.getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION),
						context.getString(R.string.english));
		// Only an exact match with the Indonesian string selects Indonesian; a missing value falls
		// back to English.
		if (lang.equals(context.getString(R.string.indonesia)))
			this.isIndonesian = true;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Hadith info = (Hadith) items.get(position);
		// With chapter number 3 and hadith number 12, the title is the book string, a space, 3, a
		// comma, the hadith string, a space and 12.
		StringBuilder title = new StringBuilder()
				.append(context.getString(R.string.book))
				.append(" ").append(info.getChapterNumber()) // Buku = Chapter
				.append(", ").append(context.getString(R.string.hadith))
				.append(" ").append(info.getHadithNumber());
		return title.toString();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.hadith_item, container, false);

		Hadith hadith = (Hadith) items.get(position);
		TextView arabicText = (TextView) view
				.findViewById(R.id.txt_hadith_arabic_content);
		TextView hadithTxt = (TextView) view
				.findViewById(R.id.txt_hadith_translation);
		Typeface fontFace = Typeface.createFromAsset(context.getAssets(),
				"ScheherazadeRegOT.ttf");
		// Older platforms use ArabicText's typeface and formatted text; newer ones use the asset
		// font loaded above with the raw Arabic.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ArabicText.applyTypeface(context, arabicText);
			arabicText.setText(ArabicText.formatArabic(hadith.getArabic()));
		} else {
			arabicText.setTypeface(fontFace);
			arabicText.setText(hadith.getArabic());
		}

		String hadithStr = (isIndonesian) ? hadith.getIndonesian() : hadith
				.getEnglish();
		// A non-empty note replaces the chosen translation entirely, and that same text goes into
		// the copy and share tags.
		if (!hadith.getNote().isEmpty()) {
			hadithStr = hadith.getNote();
		}
		// The text is parsed as HTML, so any markup in it is rendered and not shown as tags.
		hadithTxt.setText(Html.fromHtml(hadithStr));

		/* Additional hadith text feature, bookmark, detail & send */
		ImageButton bookmarkHadithBtn = (ImageButton) view
				.findViewById(R.id.btn_add_hadith_bookmark);
		ImageButton detailHadithBtn = (ImageButton) view
				.findViewById(R.id.btn_view_hadith_detail);
		ImageButton copyHadithBtn = (ImageButton) view
				.findViewById(R.id.btn_copy_hadith_item);
		ImageButton sendHadithBtn = (ImageButton) view
				.findViewById(R.id.btn_send_hadith_share);
		ImageButton informationHadithBtn = (ImageButton) view
				.findViewById(R.id.btn_hadith_info);
		ImageButton tagHadithBtn = (ImageButton) view
				.findViewById(R.id.btn_hadith_add_tag);

		// Only the marked states are set here; pages that are not bookmarked or tagged keep the
		// layout's default backgrounds.
		if (bookmarks.isBookmarked(hadith.getCode())) {
			bookmarkHadithBtn
					.setBackgroundResource(R.drawable.ic_action_rating_important);
		}

		String tagName = bookmarks.getTagName(hadith.getCode());
		if (tagName != null) {
			tagHadithBtn
					.setBackgroundResource(R.drawable.ic_action_collections_labels_2);
		}

		detailHadithBtn.setOnClickListener(this);
		copyHadithBtn.setOnClickListener(this);
		bookmarkHadithBtn.setOnClickListener(this);
		sendHadithBtn.setOnClickListener(this);
		informationHadithBtn.setOnClickListener(this);
		tagHadithBtn.setOnClickListener(this);

		// Codes go to the detail, bookmark and tag buttons, the Arabic text plus the shown text
		// goes to copy and share, and the Hadith object goes to info.
		detailHadithBtn.setTag(hadith.getCode());
		bookmarkHadithBtn.setTag(hadith.getCode());
		copyHadithBtn.setTag(hadith.getArabic() + "\n" + hadithStr);
		sendHadithBtn.setTag(hadith.getArabic() + "\n" + hadithStr);
		informationHadithBtn.setTag(hadith);
		tagHadithBtn.setTag(hadith.getCode());

		if (!showArabic) {
			arabicText.setVisibility(View.GONE);
		}

		if (!showTranslation) {
			hadithTxt.setVisibility(View.GONE);
		}

		// PagerAdapter leaves adding the page to instantiateItem, and destroyItem removes the same
		// view.
		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// The objects passed in are the views returned by instantiateItem; when indexOf finds no
		// match, POSITION_NONE tells the pager to drop and recreate that page on
		// notifyDataSetChanged.
		int position = items.indexOf(object);
		if (position == -1)
			return POSITION_NONE;
		else
			return position;
	}

	@Override
	public void onClick(View view) {
		View v = null;
		Dialog dialog = null;
		TextView input = null;
		
		// Dispatches on the button id and reads its input from the tag set in instantiateItem; ids
		// with no case do nothing.
		switch (view.getId()) {
		case R.id.btn_view_hadith_detail:
			Intent intent = new Intent(context, HadithItemActivity.class);
			// The detail screen receives the hadith code under the extra key item.
			intent.putExtra("item", (String) view.getTag());
			context.startActivity(intent);
			break;
		case R.id.btn_add_hadith_bookmark:
			String code = (String) view.getTag();
			// The bookmark toggles: an existing one is removed and the icon reset, otherwise one
			// is added; each path passes its message string to com.b.a.a.a.
			if (bookmarks.isBookmarked(code)) {
				bookmarks.removeBookmark(code);
				view.setBackgroundResource(R.drawable.ic_action_rating_not_important);
				com.b.a.a.a(
						(Activity) context,
						context.getString(R.string.hadith_unbookmarked),
						com.b.a.a.c_3).h().a();
			} 
			else {
				bookmarks.addBookmark(code);
				view.setBackgroundResource(R.drawable.ic_action_rating_important);
				com.b.a.a.a(
						(Activity) context,
						context.getString(R.string.hadith_bookmarked),
						com.b.a.a.c_3).h().a();
			}
			break;
		case R.id.btn_copy_hadith_item:
			// This is the older android.text ClipboardManager, which holds plain text.
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText((String) view.getTag());
			com.b.a.a.a(
					(Activity) context,
					context.getString(R.string.hadith_copied),
					com.b.a.a.c_3).h().a();
			break;
		case R.id.btn_send_hadith_share:
			// The same Arabic-plus-text string is sent as a plain-text ACTION_SEND, with no
			// chooser.
			Intent sendItem = new Intent();
			sendItem.setAction(Intent.ACTION_SEND);
			sendItem.putExtra(Intent.EXTRA_TEXT, (String) view.getTag());
			sendItem.setType("text/plain");
			context.startActivity(sendItem);
			break;

		case R.id.btn_hadith_info:
			dialog = new Dialog(context);
			dialog.setTitle(context.getString(R.string.hadith_info));
			dialog.setContentView(R.layout.hadith_information);

			Hadith hadith = (Hadith) view.getTag();
			HadithDatabase dbHadith = HadithDatabase.getInstance(context);

			BookDao bookDao = new BookDao(dbHadith, Book.class);
			// The book is found by the hadith's book number, and the chapter by book number and
			// chapter number together.
			Book book = (Book) bookDao.findById(hadith.getBookNumber());
			String title = book.getTitle();

			ChapterDao chapterDao = new ChapterDao(dbHadith, Chapter.class);
			Chapter chapter = chapterDao.getChapter(hadith.getBookNumber(),
					hadith.getChapterNumber());

			// The book title replaces the generic title set earlier; the chapter line always uses
			// the Indonesian chapter title, written as title/number.
			dialog.setTitle(title);
			((TextView) dialog.findViewById(R.id.txt_book)).setText(title);

			((TextView) dialog.findViewById(R.id.txt_chapter_and_number))
					.setText(chapter.getIndonesianTitle() + "/" + hadith.getHadithNumber());

			v = dialog.findViewById(R.id.btn_close);
			v.setOnClickListener(new CloseDialogListener(this, dialog));
			dialog.show();
			break;

		case R.id.btn_hadith_add_tag:
			dialog = new Dialog(context); // Custom Android Dialog
			dialog.setTitle(context.getString(R.string.hadith_label));

			dialog.setContentView(R.layout.hadith_tagged_dialog);

			input = (TextView) dialog.findViewById(R.id.txt_hadith_tag);
			String hadithCode = (String) view.getTag();
			// An existing tag is filled into the field; a null result leaves it empty.
			String hadithTag = bookmarks.getTagName(hadithCode);
			if (hadithTag != null) {
				input.setText(hadithTag);
			}
			
			v = dialog.findViewById(R.id.btn_add_label);
			// Both listeners get the tag button so they can switch its icon after saving or
			// removing.
			v.setOnClickListener(new AddTagListener(this, input, hadithCode, view, dialog));

			v = dialog.findViewById(R.id.btn_remove_label);
			v.setOnClickListener(new RemoveTagListener(this, hadithCode, view, dialog));
			
			dialog.show();
			break;
		}
	}

}
