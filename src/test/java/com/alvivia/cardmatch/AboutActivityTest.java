/*
 * Starts AboutActivity under Robolectric and checks that the ad view exists. It also checks the
 * three about texts: their size, the bold span at the start of the first text, and the font each
 * one uses.
 */
package com.alvivia.cardmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheThreeTextsInTheirFonts() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertNotNull(about.findViewById(R.id.adView));
        TextView[] texts = {about.findViewById(R.id.txtabout1), about.findViewById(R.id.txtabout2),
                about.findViewById(R.id.txtabout3)};
        for (TextView text : texts) {
            // At Robolectric's default density, getTextSize returns pixels, so 17 is the size each
            // text must report.
            assertEquals(17f, text.getTextSize(), 0f);
        }
        // The cast requires the first text to carry spans. It must have exactly one StyleSpan,
        // which is bold and covers characters 0 to 11.
        Spanned first = (Spanned) texts[0].getText();
        StyleSpan[] bold = first.getSpans(0, first.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(0, first.getSpanStart(bold[0]));
        assertEquals(11, first.getSpanEnd(bold[0]));
        // assertSame needs each view to hold the very Typeface object that getFont returns for
        // that font resource.
        assertSame(ResourcesCompat.getFont(about, R.font.caviardreams), texts[0].getTypeface());
        assertSame(ResourcesCompat.getFont(about, R.font.caviardreams), texts[1].getTypeface());
        assertSame(ResourcesCompat.getFont(about, R.font.sansationbold), texts[2].getTypeface());
    }
}
