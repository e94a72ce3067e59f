/*
 * Lets the player pick a difficulty and one of four categories, then starts the game screen with
 * both as intent extras. easygame and hardgame swap the two difficulty button images and set dif
 * to 20 or 30. Each category button records 1 to 4 in cat.
 */
package com.alvivia.cardmatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NewgameActivity extends AppCompatActivity {

    private ImageButton imgeasy;
    private ImageButton imghard;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private int cat;
    private int dif;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newgame);

        // ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // zorluk butonları ve kategori seçimleri
        imgeasy = findViewById(R.id.imgeasy);
        imghard = findViewById(R.id.imghard);
        // varsayılan olarak easy seçili
        imgeasy.performClick();
        rb1 = findViewById(R.id.r1);
        rb2 = findViewById(R.id.r2);
        rb3 = findViewById(R.id.r3);
        rb4 = findViewById(R.id.r4);
        rb1.setChecked(true);
        // Each of the four listeners unchecks the other three buttons itself, so only one category
        // shows as checked and cat holds the last one clicked.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                // ilk item seçildi
                cat = 1;
            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb1.setChecked(false);
                rb3.setChecked(false);
                rb4.setChecked(false);
                // ikinci item seçildi
                cat = 2;
            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb1.setChecked(false);
                rb2.setChecked(false);
                rb4.setChecked(false);
                // üçüncü item seçildi
                cat = 3;
            }
        });
        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb2.setChecked(false);
                rb3.setChecked(false);
                rb1.setChecked(false);
                // dördüncü item seçildi
                cat = 4;
            }
        });
    }


    public void easygame(View v) {
        // seçilen easy level
        imgeasy.setImageResource(R.drawable.ng12);
        imghard.setImageResource(R.drawable.ng21);
        // 20 means the game screen ends a round after 10 matches and saves its score in the easy
        // list, which is used only when dif equals 20.
        dif = 20;
    }


    public void hardgame(View v) {
        // seçilen hard level
        imgeasy.setImageResource(R.drawable.ng11);
        imghard.setImageResource(R.drawable.ng22);
        // 30 selects hard: 15 pairs to finish, with scores stored in the hard list.
        dif = 30;
    }

    public void startgame(View v) {
        // oyunu başlat dif(zorluk ayarla) ve cat(kategori ayarla)
        Intent i = new Intent(this, GameActivity.class);
        Bundle extras = new Bundle();
        // These key names must match the getInt calls in the game screen; a key that was never put
        // reads as 0 there.
        extras.putInt("dif", dif);
        extras.putInt("cat", cat);
        i.putExtras(extras);
        startActivity(i);
    }
}
