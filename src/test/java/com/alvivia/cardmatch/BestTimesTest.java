/*
 * Checks how finished games' times are kept and shown. Times go into SharedPreferences named
 * "Scores" plus the level, and each key is the level's first letter plus a 1-based rank. The
 * helper keep writes a level's times, kept reads all five ranks back, and time reads the game's
 * timer text. Games are played through Play, and the default time zone is put back after each
 * test.
 */
package com.alvivia.cardmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BestTimesTest {

    private static SharedPreferences scores(String level) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Scores" + level, Context.MODE_PRIVATE);
    }

    private static void keep(String level, String... times) {
        SharedPreferences.Editor editor = scores(level).edit();
        for (int i = 0; i < times.length; i++) {
            // For "easy" with i = 0 the key is "e1"; for "hard" with i = 4 it is "h5".
            editor.putString(level.substring(0, 1) + (i + 1), times[i]);
        }
        // commit writes at once, so the game played next sees these values.
        editor.commit();
    }

    private static String[] kept(String level) {
        String[] times = new String[5];
        for (int i = 0; i < 5; i++) {
            // A rank with no key reads as null, which String.join prints as "null".
            times[i] = scores(level).getString(level.substring(0, 1) + (i + 1), null);
        }
        return times;
    }

    /**
     * Read when the test instance is built, before any test changes the zone, so restoreTimeZone
     * can undo setDefault.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    private static String time(GameActivity game) {
        return ((TextView) game.findViewById(R.id.txtClicks)).getText().toString();
    }

    @Test
    public void aGamesTimeJoinsTheBestOfItsLevelInOrder() {
        // The two kept easy times bracket the new game's time, so it must land at rank 2. The game
        // then fills the three empty ranks with "00:00:00" after the real times.
        keep("easy", "00:00:01", "59:00:00");
        String easy = time(Play.playWholeGame(Play.newgame(), 20));
        String[] expected = {"00:00:01", easy, "59:00:00", "00:00:00", "00:00:00"};
        assertEquals(String.join(" ", expected), String.join(" ", kept("easy")));

        NewgameActivity newgame = Play.newgame();
        newgame.findViewById(R.id.imghard).performClick();
        String hard = time(Play.playWholeGame(newgame, 30));
        // The hard preferences start empty, so the hard time takes rank 1 and the other four ranks
        // hold "00:00:00". The easy list is a separate file and is left as it was.
        expected = new String[]{hard, "00:00:00", "00:00:00", "00:00:00", "00:00:00"};
        assertEquals(String.join(" ", expected), String.join(" ", kept("hard")));
    }

    @Test
    public void aSlowerSixthTimeIsDroppedAndTheKeptTimesStayAsShown() {
        // a zone half an hour off UTC must not shift the minutes
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // All five ranks are taken, and the new time sorts after the last one, so nothing may
        // move.
        String[] best = {"00:00:01", "00:05:05", "00:10:10", "00:12:34", "00:13:99"};
        keep("easy", best);
        String slower = time(Play.playWholeGame(Play.newgame(), 20));
        // Both strings are zero-padded to the same width, so string order matches time order.
        assertTrue(slower.compareTo(best[4]) > 0);
        assertEquals(String.join(" ", best), String.join(" ", kept("easy")));
    }

    @Test
    public void scoreboardListsEachLevelsTimesOnItsButton() {
        // The "00:00:00" easy entry counts as empty, so the board shows only one real easy time.
        keep("easy", "00:21:40", "00:00:00");
        keep("hard", "01:02:03");
        ScoreboardActivity board = Play.next(Robolectric.setupActivity(MainActivity.class), R.id.btscoreboard,
                ScoreboardActivity.class);
        ImageView easy = board.findViewById(R.id.easyscore);
        ImageView hard = board.findViewById(R.id.hardscore);
        // The board opens on easy: easy shows its clicked image and hard its normal one.
        assertEquals(R.drawable.eclicked, shadowOf(easy.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.hnormal, shadowOf(hard.getDrawable()).getCreatedFromResId());
        assertRows(board, "00:21:40");

        // Clicking hard swaps both images and refills the list with the hard times.
        hard.performClick();
        assertEquals(R.drawable.enormal, shadowOf(easy.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.hclicked, shadowOf(hard.getDrawable()).getCreatedFromResId());
        assertRows(board, "01:02:03");

        easy.performClick();
        assertRows(board, "00:21:40");
    }

    private static void assertRows(ScoreboardActivity board, String first) {
        // Runs the pending main-looper work so the ListView has laid out its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = board.findViewById(R.id.scorelist);
        int[] ranks = {R.drawable.i1, R.drawable.i2, R.drawable.i3, R.drawable.i4, R.drawable.i5};
        // There are always five rows, ranked i1 to i5. Every rank after the first must show the
        // dash placeholder.
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            ImageView rank = list.getChildAt(i).findViewById(R.id.imgrank);
            TextView time = list.getChildAt(i).findViewById(R.id.txttime);
            assertEquals(ranks[i], shadowOf(rank.getDrawable()).getCreatedFromResId());
            assertEquals(i == 0 ? first : "--------------", time.getText().toString());
        }
    }
}
