/*
 * Runs one round of a memory card game. The category and difficulty from the launching intent pick
 * a shuffled array of drawable ids, and a start button reveals the grid and starts a repeating
 * timer. Taps on grid cells open cards in pairs: matches stay open and mismatches close after half
 * a second. When the match count reaches half the difficulty value, the timer stops, a popup
 * offers exit or replay, and the shown time is parsed and slotted into a five-entry best-time list
 * in shared preferences. firstClickIndex, img and fin carry the pair state between taps and the
 * delayed close.
 */
package com.alvivia.cardmatch;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alvivia.cardmatch.utility.ImageAdapter;
import com.alvivia.cardmatch.utility.Shuffle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GameActivity extends AppCompatActivity {
    private long mLastClickTime;
    ImageButton musicBtn;
    ImageView img;
    private AdView mAdView;
    private MediaPlayer mp;
    private TextView timerValue;
    private long startTime = 0L;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    /**
     * -1 means no card is waiting for its partner; otherwise this is the grid position of the
     * first card of the current pair.
     */
    int firstClickIndex = -1;
    /**
     * Count of matched pairs; the round ends when it equals dif / 2, e.g. 10 for 20 and 15 for 30.
     */
    int fin = 0;
    // kontrol et müzik durumunu
    Boolean checkMp = false;
    /**
     * Each run recomputes elapsed time from startTime plus any banked timeSwapBuff and splits it
     * into minutes, seconds and hundredths, e.g. 65,347 ms gives 1, 5 and 34. Reposting itself
     * with zero delay keeps the display refreshing until the callback is removed in the finish
     * branch or in onDestroy.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int hundredths = (int) (updatedTime % 1000 / 10);
            // şuan ki zamanı göster
            String txtshow = getResources().getString(R.string.gametime, mins, secs, hundredths);
            timerValue.setText(txtshow);
            customHandler.postDelayed(this, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // reklamı getir ve göster
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // oyun başlayana kadar grid i gizle
        final GridView gridview = findViewById(R.id.gridview);
        gridview.setVisibility(View.INVISIBLE);
        timerValue = findViewById(R.id.txtClicks);
        // müzik butonunu getir
        musicBtn = findViewById(R.id.musicBtn);
        // müziği getir(resource olarak)
        mp = MediaPlayer.create(this, R.raw.mm0);
        // intentden oyun zorluk ve kategorisini kontrol et
        Bundle extras = getIntent().getExtras();
        int cat = extras.getInt("cat");
        int dif = extras.getInt("dif");
        // kartları karıştır ve diziye koy
        Shuffle sh = new Shuffle(cat, dif);
        // Each grid position indexes this array; two positions form a match when they hold the
        // same drawable id.
        final Integer[] cards = sh.Shuffling();
        // süre başlatma butonu
        final Button startButton = findViewById(R.id.bt_time);

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startButton.setVisibility(View.GONE);
                // uptimeMillis taken here is the baseline for elapsed time, so the clock starts on
                // this tap, not when the screen opens.
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);
                gridview.setVisibility(View.VISIBLE);
                findViewById(R.id.infolayout).setVisibility(View.GONE);
            }
        });
        // gridview için adaptör
        gridview.setAdapter(new ImageAdapter(this, dif));
        // kart tıklanınca olacaklar
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // Taps within 300 ms of the last accepted one are ignored, so a fast double tap
                // cannot open extra cards.
                if ((SystemClock.elapsedRealtime() - mLastClickTime) < 300) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // ikinci kez aynı karta tıklanmasın
                if (firstClickIndex != position) {
                    // seçilen kartı aç
                    img = (ImageView) v;
                    img.setImageResource(cards[position]);
                    // A clickable child view consumes its own touches, so while this card is face
                    // up, further taps on it no longer reach this item listener. Closing the card
                    // sets clickable back to false.
                    img.setClickable(true);
                    // ilk seçim mi?(objeyi saklar)
                    if (-1 == firstClickIndex) {
                        firstClickIndex = position;
                    } else {
                        // ılk secilen ve ikinci secilen image id alnır
                        int fstDrawable = cards[firstClickIndex];
                        int sndDrawable = cards[position];
                        // id eşitse ilk seçimi sıfırla
                        // diğer seçim için sıranı sil
                        if (fstDrawable == sndDrawable) {
                            // On a match both cards stay open, and firstClickIndex is reset so the
                            // next tap starts a new pair.
                            fin++;
                            if (!checkMp) {
                                // kartlar eşleştirildiğinde çalan müzik
                                mp.start();
                            }
                            firstClickIndex = -1;
                        } else {
                            // dokunmayı kapat, zamanlayıcı ile iki kartı kapat
                            getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // kartları gizle
                                    img.setImageResource(R.drawable.image_face);
                                    img.setClickable(false);
                                    img = (ImageView) gridview.getChildAt(firstClickIndex);
                                    img.setImageResource(R.drawable.image_face);
                                    img.setClickable(false);
                                    // seçimi temizle
                                    firstClickIndex = -1;
                                    // Touch input comes back only after both cards are face down
                                    // and firstClickIndex is cleared.
                                    getWindow().clearFlags(
                                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                            }, 500);
                        }
                    }
                    // tüm kartlar açıkken süreyi durdur
                    if (fin == dif / 2) {
                        // Banks the elapsed time and removes the runnable so the shown text stops
                        // changing before it is read and saved.
                        timeSwapBuff += timeInMilliseconds;
                        customHandler.removeCallbacks(updateTimerThread);
                        // geçen süreyi al
                        String timenow = timerValue.getText().toString();
                        // pop up menü
                        popup();
                        // skoru kaydet
                        savetime(timenow, dif);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes any pending timer run so no more updates are posted once the activity is gone.
        super.onDestroy();
        // oyundan çıkınca zamanlayıcıyı durdur
        customHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * Shows the end-of-round popup centred on screen. Dismiss closes it and this activity. Replay
     * finishes this activity and starts it again with the same intent, so a new round begins with
     * the same category and difficulty extras.
     */
    private void popup() {
        // popup menüyü göster
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageButton btnDismiss = popupView.findViewById(R.id.dismiss);
        ImageButton btnReplay = popupView.findViewById(R.id.replay);
        // basıldığında ana menüye dön
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each button removes its own listener before acting, so a second tap cannot run
                // finish or startActivity again.
                btnDismiss.setOnClickListener(null);
                popupWindow.dismiss();
                finish();
            }
        });
        // basıldığında yeniden başlat
        btnReplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnReplay.setOnClickListener(null);
                finish();
                startActivity(getIntent());

            }
        });

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    // skoru kaydetmek için kullanılan fonksiyon
    private void savetime(String s, int d) {
        float b = toSeconds(s);
        float c;
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        if (d == 20) {
            //kaydetmek için SharedPreferences ı getir skor allanı easy level için "Scoreseasy"
            prefs = getSharedPreferences("Scoreseasy", MODE_PRIVATE);
            float b1 = toSeconds(prefs.getString("e1", null));
            float b2 = toSeconds(prefs.getString("e2", null));
            float b3 = toSeconds(prefs.getString("e3", null));
            float b4 = toSeconds(prefs.getString("e4", null));
            float b5 = toSeconds(prefs.getString("e5", null));
            Float[] bestTimes = new Float[]{b1, b2, b3, b4, b5};
            // skoru sırala ve en iyisini kaydet
            for (int i = 0; i < 5; i++) {
                // Once the carried value is 0, only empty slots match, and swapping 0 for 0 leaves
                // the trailing empty slots empty.
                if (b <= bestTimes[i] && b != 0 || bestTimes[i] == 0) {
                    c = bestTimes[i];
                    bestTimes[i] = b;
                    b = c;
                }
            }
            editor = prefs.edit();
            // Empty slots are written as toString(0), "00:00:00", which the scoreboard shows as a
            // placeholder.
            editor.putString("e1", toString(bestTimes[0]));
            editor.putString("e2", toString(bestTimes[1]));
            editor.putString("e3", toString(bestTimes[2]));
            editor.putString("e4", toString(bestTimes[3]));
            editor.putString("e5", toString(bestTimes[4]));
            editor.apply();
        } else {
            prefs = getSharedPreferences("Scoreshard", MODE_PRIVATE);
            float b1 = toSeconds(prefs.getString("h1", null));
            float b2 = toSeconds(prefs.getString("h2", null));
            float b3 = toSeconds(prefs.getString("h3", null));
            float b4 = toSeconds(prefs.getString("h4", null));
            float b5 = toSeconds(prefs.getString("h5", null));
            Float[] bestTimes = new Float[]{b1, b2, b3, b4, b5};
            // skoru sırala ve en iyisini kaydet
            for (int i = 0; i < 5; i++) {
                if (b <= bestTimes[i] && b != 0 || bestTimes[i] == 0) {
                    c = bestTimes[i];
                    bestTimes[i] = b;
                    b = c;
                }
            }
            editor = prefs.edit();
            editor.putString("h1", toString(bestTimes[0]));
            editor.putString("h2", toString(bestTimes[1]));
            editor.putString("h3", toString(bestTimes[2]));
            editor.putString("h4", toString(bestTimes[3]));
            editor.putString("h5", toString(bestTimes[4]));
            editor.apply();
        }
    }

    // Bu fonksiyon zaman yazısını saniyeye çevirir
    private static float toSeconds(String s) {
        // Expects three colon-separated integers for minutes, seconds and hundredths, so
        // "01:05:30" gives 60 + 5 + 0.30 = 65.3. Null, an unset preference, gives 0, the
        // empty-slot value. A string with fewer parts or non-digits throws.
        float f;
        if (s == null) {
            f = 0;
        } else {
            String[] parts = s.split(":");
            int mins = Integer.parseInt(parts[0]);
            int sec = Integer.parseInt(parts[1]);
            float hundredths = Integer.parseInt(parts[2]);
            float timetoSecond = mins * 60;
            f = timetoSecond + sec + hundredths / 100;
        }
        return f;
    }

    // Bu fonksiyon sayıyı seconds dan zaman formuna güzelce çevirmek için kullanılır
    private static String toString(Float f) {
        // Rounds the seconds to hundredths and scales back to milliseconds, e.g. 65.3 becomes 6530
        // and then 65300 ms. Formatting in UTC keeps any zone offset out of the minutes. The last
        // field is milliseconds / 10 padded to two digits, giving "01:05:30".
        Date date = new Date(Math.round(f * 100) * 10);
        SimpleDateFormat fm = new SimpleDateFormat("mm:ss:", Locale.US);
        fm.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fm.format(date) + String.format(Locale.US, "%02d", date.getTime() % 1000 / 10);
    }

    /**
     * Muting releases the player and unmuting builds a new one from the raw resource. checkMp
     * records which state applies, so the match handler never starts a released player.
     */
    public void musicBtn(View v) {
        // müziği durdur ve başlat
        if (!checkMp) {
            musicBtn.setImageResource(R.drawable.m2);
            mp.release();
            checkMp = true;
        } else {
            musicBtn.setImageResource(R.drawable.m1);
            mp = MediaPlayer.create(this, R.raw.mm0);
            checkMp = false;
        }
    }
}
