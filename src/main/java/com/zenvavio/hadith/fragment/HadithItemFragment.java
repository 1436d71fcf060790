/*
 * Shows one hadith in full, chosen by the "item" code in the hosting activity's intent. The Arabic
 * text uses a font bundled in assets, and the translation is rendered from HTML in the language
 * stored in the default shared preferences. On platforms before Honeycomb, the ArabicText helper
 * supplies both the Arabic typeface and the Arabic text. An ad banner fills the layout's ad frame.
 */
package com.zenvavio.hadith.fragment;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdView;
import com.zenvavio.hadith.R;
import com.zenvavio.hadith.ads.AdBanner;
import com.zenvavio.hadith.arabic.ArabicText;
import com.zenvavio.hadith.db.HadithDatabase;
import com.zenvavio.hadith.db.dao.HadithDao;
import com.zenvavio.hadith.model.Hadith;

public class HadithItemFragment extends SherlockFragment {
    private HadithDao hadithDao;
    private AdView adView;

    public HadithItemFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hadith_item_detail_fragment, container, false);

        String code = getActivity().getIntent().getStringExtra("item");

        hadithDao = new HadithDao(HadithDatabase.getInstance(getActivity()),Hadith.class);
        // The record is found by its string code, not by a numeric id.
        Hadith item = hadithDao.getHadith(code);

        TextView arabicContent = (TextView)view.findViewById(R.id.txt_hadith_arabic_content);
        TextView translation = (TextView)view.findViewById(R.id.txt_hadith_translation);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to the English label when no translation has been stored. MainFragment writes
        // a default on first run.
        String language = preferences.getString(getActivity().getString(R.string.com_zenvavio_hadith_prefs_DEFAULT_TRANSLATION),getString(R.string.english));

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "ScheherazadeRegOT.ttf");
        // English is the starting choice. Only a value equal to the Indonesia string switches to
        // the Indonesian text, so any other stored value keeps English.
        String translationContent = item.getEnglish();
        if( language.contentEquals(getActivity().getString(R.string.indonesia))){
            translationContent = item.getIndonesian();
        }

        arabicContent.setTypeface(tf);
        arabicContent.setText(item.getArabic());
        // The translation is parsed as HTML, so tags in it render as formatting instead of showing
        // as literal text.
        translation.setText(Html.fromHtml(translationContent));

        // Older platforms get the Arabic text through the helper instead
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // These calls run after the generic ones above, so they replace both the typeface and
            // the text set there.
            ArabicText.applyTypeface(getActivity(),arabicContent);
            arabicContent.setText(ArabicText.formatArabic(item.getArabic()));
        }


        adView = AdBanner.createBanner(getActivity(), "ca-app-pub-0000000000000000/0000000000", (FrameLayout)view.findViewById(R.id.ad_frame));

        return view;
    }
}
