package com.alvivia.cardmatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Plays the app as a user does: from the main menu through New game to a game, card by card. */
class Play {

    /* Clicks the view with the given id and opens the screen that it starts. */
    static <T extends Activity> T next(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        // The started intent is passed on so the new screen gets its extras, such as dif and cat;
        // setup runs it up to resumed.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static NewgameActivity newgame() {
        // the host's part: frames are drawn at once, so that only the test moves the clock,
        // and Robolectric plays the match sound only when it knows its media info
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // Media info for the raw mm0 sound: 100 ms long, prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.alvivia.cardmatch/" + R.raw.mm0),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        return next(Robolectric.setupActivity(MainActivity.class), R.id.btnewgame, NewgameActivity.class);
    }

    /* Moves the clock on and runs what is due; the timer posts itself again at once, so tasks are run one by one. */
    static void runFor(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cap of 50 stops a task that reposts itself as already due from looping forever.
        for (int i = 0; i < 50 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
            looper.runOneTask();
        }
    }

    static int face(GameActivity game, int position) {
        ImageView card = (ImageView) ((GridView) game.findViewById(R.id.gridview)).getChildAt(position);
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    /* Taps a card after a pause longer than the 300 ms guard and returns the picture it shows. */
    static int tap(GameActivity game, int position) {
        // Each tap also moves the game clock 400 ms, so the timer grows with every tap.
        runFor(400);
        GridView grid = game.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return face(game, position);
    }

    static GameActivity startGame(NewgameActivity newgame) {
        GameActivity game = next(newgame, R.id.btstart, GameActivity.class);
        game.findViewById(R.id.bt_time).performClick();
        return game;
    }

    /* Turns the cards two by two, remembering them, and returns each card's picture. */
    static int[] learn(GameActivity game, int dif) {
        int[] pictures = new int[dif];
        for (int p = 0; p < dif; p++) {
            pictures[p] = tap(game, p);
            // After each two taps, a pair of different cards must turn back and touch come back
            // before the next tap.
            if (p % 2 == 1) {
                runFor(600);
            }
        }
        return pictures;
    }

    /* The pairs that learning left face down, each as the positions of its two cards. */
    static List<int[]> pairs(int[] pictures) {
        Map<Integer, Integer> open = new HashMap<>();
        List<int[]> pairs = new ArrayList<>();
        for (int p = 0; p < pictures.length; p += 2) {
            // Two cards that matched while learning stay up and are skipped.
            if (pictures[p] != pictures[p + 1]) {
                for (int q : new int[]{p, p + 1}) {
                    // open maps a picture to the position of its first card still down; e.g. A,B
                    // then B,A give pairs (1,2) and (0,3).
                    Integer other = open.remove(pictures[q]);
                    if (other == null) {
                        open.put(pictures[q], q);
                    } else {
                        pairs.add(new int[]{other, q});
                    }
                }
            }
        }
        return pairs;
    }

    static void turn(GameActivity game, int[] pair) {
        tap(game, pair[0]);
        tap(game, pair[1]);
    }

    /* Learns the cards of a started game, then turns up all its pairs. */
    static void finish(GameActivity game, int dif) {
        for (int[] pair : pairs(learn(game, dif))) {
            turn(game, pair);
        }
    }

    static GameActivity playWholeGame(NewgameActivity newgame, int dif) {
        GameActivity game = startGame(newgame);
        finish(game, dif);
        return game;
    }
}
