/*
 * Loads a banner ad and restyles three about-screen texts. Each text gets size 17 and the first
 * eleven characters of the first text turn bold. Two bundled fonts are applied, one shared by the
 * first two texts and the other used on the third.
 */
package com.alvivia.cardmatch;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends AppCompatActivity {
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // bold & font
        TextView mytxt1 = findViewById(R.id.txtabout1);
        TextView mytxt2 = findViewById(R.id.txtabout2);
        TextView mytxt3 = findViewById(R.id.txtabout3);

        mytxt1.setTextSize(17);
        mytxt2.setTextSize(17);
        mytxt3.setTextSize(17);

        SpannableStringBuilder str1 = new SpannableStringBuilder(mytxt1.getText());
        // The span covers indices 0 to 10, so the first text must hold at least eleven characters
        // or setSpan throws. The exclusive flags keep text inserted at either edge from turning
        // bold.
        str1.setSpan(new StyleSpan(Typeface.BOLD), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mytxt1.setText(str1);

        Typeface type = ResourcesCompat.getFont(this, R.font.caviardreams);
        Typeface type2 = ResourcesCompat.getFont(this, R.font.sansationbold);

        // textView'ların yazı tiplerini değiştir
        mytxt1.setTypeface(type);
        mytxt2.setTypeface(type);
        mytxt3.setTypeface(type2);
    }
}
