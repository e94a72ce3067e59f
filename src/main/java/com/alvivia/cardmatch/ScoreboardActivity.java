/*
 * Shows the saved best times for one difficulty in a list. The easy and hard buttons swap their
 * images, read the five stored strings from that difficulty's preferences file, and hand them with
 * rank icons to TimeAdapter. Unset or zero entries are replaced with a dash placeholder before
 * display, and the easy list is shown when the screen opens.
 */
package com.alvivia.cardmatch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alvivia.cardmatch.utility.Time;
import com.alvivia.cardmatch.utility.TimeAdapter;

import java.util.ArrayList;

public class ScoreboardActivity extends AppCompatActivity{

    private AdView mAdView;

    private ImageButton imgb1;

    private ImageButton imgb2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard);

        // ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // image buttonlar ım
        imgb1 = findViewById(R.id.easyscore);
        imgb2 = findViewById(R.id.hardscore);

        // A simulated tap on the easy button, so its click handling fills the list at startup.
        imgb1.performClick();

    }

    public void imgeasy(View view){
        // seçilen easy level
        imgb1.setImageResource(R.drawable.eclicked);
        imgb2.setImageResource(R.drawable.hnormal);
        ArrayList<Time> arrayOfTimes = new ArrayList<Time>();

        // This is the same file and the same keys e1 to e5 that the game writes after an easy
        // round, best time first.
        SharedPreferences prefs = getSharedPreferences("Scoreseasy", MODE_PRIVATE);
        arrayOfTimes.add(new Time(R.drawable.i1, prefs.getString("e1", null)));
        arrayOfTimes.add(new Time(R.drawable.i2, prefs.getString("e2", null)));
        arrayOfTimes.add(new Time(R.drawable.i3, prefs.getString("e3", null)));
        arrayOfTimes.add(new Time(R.drawable.i4, prefs.getString("e4", null)));
        arrayOfTimes.add(new Time(R.drawable.i5, prefs.getString("e5", null)));

        for (Time tm : arrayOfTimes) {
            // A null entry means the slot was never saved, and "00:00:00" is how the game writes
            // an empty slot, so both show the placeholder.
            if (tm.getTime() == null || tm.getTime().equals("00:00:00"))
                tm.setTime("--------------");
        }
        // A new adapter is set on each switch, replacing the rows of the other difficulty.
        TimeAdapter adapter = new TimeAdapter(this, arrayOfTimes);
        ListView listview =  findViewById(R.id.scorelist);
        listview.setAdapter(adapter);
    }

    public void imghard(View view) {
        // seçilen hard level
        imgb1.setImageResource(R.drawable.enormal);
        imgb2.setImageResource(R.drawable.hclicked);

        // Hard times live in their own file under keys h1 to h5, written by the game for any
        // difficulty other than 20.
        SharedPreferences prefs = getSharedPreferences("Scoreshard", MODE_PRIVATE);
        ArrayList<Time> arrayOfTimes = new ArrayList<Time>();
        arrayOfTimes.add(new Time(R.drawable.i1, prefs.getString("h1", null)));
        arrayOfTimes.add(new Time(R.drawable.i2, prefs.getString("h2", null)));
        arrayOfTimes.add(new Time(R.drawable.i3, prefs.getString("h3", null)));
        arrayOfTimes.add(new Time(R.drawable.i4, prefs.getString("h4", null)));
        arrayOfTimes.add(new Time(R.drawable.i5, prefs.getString("h5", null)));

        for (Time tm : arrayOfTimes) {
            if (tm.getTime() == null || tm.getTime().equals("00:00:00"))
                tm.setTime("--------------");
        }

        TimeAdapter adapter = new TimeAdapter(this, arrayOfTimes);
        ListView listview =  findViewById(R.id.scorelist);
        listview.setAdapter(adapter);
    }
}
