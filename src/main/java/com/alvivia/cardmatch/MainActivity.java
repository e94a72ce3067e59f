/*
 * The app's main menu. It shows activity_main, and each public handler takes the clicked View and
 * starts one other screen through an explicit Intent. No state is kept between clicks.
 */
package com.alvivia.cardmatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * MainActivityTest clicks btnewgame, btscoreboard and btabout, and they reach these three
     * handlers in that order.
     */
    public void newgame(View v) {
        // yeni oyun ekranını aç
        startActivity(new Intent(this, NewgameActivity.class));
    }

    public void scoreboard(View v) {
        // skor tablosunu aç
        startActivity(new Intent(this, ScoreboardActivity.class));
    }

    public void about(View v) {
        // hakkında ekranını aç
        startActivity(new Intent(this, AboutActivity.class));
    }
}
