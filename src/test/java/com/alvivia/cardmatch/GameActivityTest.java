/*
 * Drives GameActivity through Play the way a player would. The tests cover New game's level and
 * category choice and the extras it sends. They also cover a full game's timer, deal, popup and
 * stored score. They check that the timer stops on Back, that the popup closes or replays, that
 * the music button controls the match sound, and that cards turn back with touch blocked or taps
 * are ignored. Every MediaPlayer the app creates is recorded so the sound checks can read its
 * state. The last test checks Shuffle directly.
 */
package com.alvivia.cardmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvivia.cardmatch.utility.Shuffle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The players are listed in the order the app creates them, so index 0 is the first player
     * made during the test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void listenForPlayers() {
        // Registered before each test so that every player created in that test is recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void newGameStartsWithTheChosenLevelAndDeck() {
        NewgameActivity newgame = Play.newgame();
        ImageView easy = newgame.findViewById(R.id.imgeasy);
        ImageView hard = newgame.findViewById(R.id.imghard);
        // Easy is the default: its image is ng12 while hard shows ng21.
        assertEquals(R.drawable.ng12, shadowOf(easy.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ng21, shadowOf(hard.getDrawable()).getCreatedFromResId());
        newgame.findViewById(R.id.btstart).performClick();
        Intent started = shadowOf(newgame).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The extras default to -1, so a missing extra fails the check. Starting at once sends 20
        // cards and category 0.
        assertEquals(20, started.getIntExtra("dif", -1));
        assertEquals(0, started.getIntExtra("cat", -1));

        hard.performClick();
        assertEquals(R.drawable.ng11, shadowOf(easy.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ng22, shadowOf(hard.getDrawable()).getCreatedFromResId());
        int[] categories = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};
        // The four radio buttons act as one group: clicking any one leaves only that one checked.
        for (int chosen = 0; chosen < 4; chosen++) {
            newgame.findViewById(categories[chosen]).performClick();
            for (int other = 0; other < 4; other++) {
                assertEquals(chosen == other, ((RadioButton) newgame.findViewById(categories[other])).isChecked());
            }
        }
        newgame.findViewById(R.id.r3).performClick();
        newgame.findViewById(R.id.btstart).performClick();
        started = shadowOf(newgame).getNextStartedActivity();
        assertEquals(30, started.getIntExtra("dif", -1));
        // Clicking r3 sends category 3, and later r2 sends 2, so each button's number is the value
        // sent.
        assertEquals(3, started.getIntExtra("cat", -1));
    }

    @Test
    public void aWholeGameIsPlayedToTheEnd() {
        GameActivity game = Play.next(Play.newgame(), R.id.btstart, GameActivity.class);
        GridView grid = game.findViewById(R.id.gridview);
        TextView timer = game.findViewById(R.id.txtClicks);
        // The grid stays hidden until bt_time is pressed. That press hides the button and the info
        // panel and shows the cards.
        assertEquals(View.INVISIBLE, grid.getVisibility());
        game.findViewById(R.id.bt_time).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.bt_time).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.infolayout).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        Play.runFor(1050);
        // 1050 ms shows as "00:01:05", so the timer text reads minutes, seconds and hundredths.
        assertEquals("00:01:05", timer.getText().toString());
        assertEquals(20, grid.getChildCount());
        for (int p = 0; p < 20; p++) {
            // All 20 easy cards are dealt face down as image_face.
            assertEquals(R.drawable.image_face, Play.face(game, p));
        }

        // After the last pair the popup shows and the timer stops. Two more seconds leave the text
        // unchanged, and that time is stored as easy rank 1 under "e1".
        Play.finish(game, 20);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String time = timer.getText().toString();
        Play.runFor(2000);
        assertEquals(time, timer.getText().toString());
        assertEquals(time, game.getSharedPreferences("Scoreseasy", 0).getString("e1", null));
    }

    @Test
    public void leavingAGameWithBackStopsItsTimer() {
        NewgameActivity newgame = Play.newgame();
        newgame.findViewById(R.id.btstart).performClick();
        // Built here rather than through Play.next so that the controller can drive pause, stop
        // and destroy.
        ActivityController<GameActivity> controller =
                Robolectric.buildActivity(GameActivity.class, shadowOf(newgame).getNextStartedActivity()).setup();
        GameActivity game = controller.get();
        game.findViewById(R.id.bt_time).performClick();
        Play.runFor(1050);
        game.onBackPressed();
        assertTrue(game.isFinishing());
        // Once the lifecycle ends, a further second of clock time must not change the timer text.
        controller.pause().stop().destroy();
        TextView timer = game.findViewById(R.id.txtClicks);
        String time = timer.getText().toString();
        Play.runFor(1000);
        assertEquals(time, timer.getText().toString());
    }

    @Test
    public void popupClosesTheGameOrPlaysItAgain() {
        NewgameActivity newgame = Play.newgame();
        // Hard with r2, so the replay Intent must carry dif 30 and cat 2.
        newgame.findViewById(R.id.imghard).performClick();
        newgame.findViewById(R.id.r2).performClick();
        GameActivity game = Play.playWholeGame(newgame, 30);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // dismiss finishes the game and closes the popup.
        popup.getContentView().findViewById(R.id.dismiss).performClick();
        assertTrue(game.isFinishing());
        assertFalse(popup.isShowing());

        // The same NewgameActivity starts a second game.
        game = Play.playWholeGame(newgame, 30);
        // replay finishes this game and starts a new GameActivity with the same extras.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.replay).performClick();
        assertTrue(game.isFinishing());
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(30, again.getIntExtra("dif", -1));
        assertEquals(2, again.getIntExtra("cat", -1));
    }

    @Test
    public void musicButtonSilencesMatchesAndTurnsTheSoundBackOn() {
        GameActivity game = Play.startGame(Play.newgame());
        ImageView music = game.findViewById(R.id.musicBtn);
        // Learning turns every card once; pairs returns the pairs left face down, which the steps
        // below turn up.
        List<int[]> pairs = Play.pairs(Play.learn(game, 20));
        // A match starts the sound, so the first player is STARTED.
        Play.turn(game, pairs.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // Turning the music off swaps the icon to m2 and leaves the player in END.
        music.performClick();
        assertEquals(R.drawable.m2, shadowOf(music.getDrawable()).getCreatedFromResId());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // While muted, a match creates no player, so there is still only one.
        Play.turn(game, pairs.get(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(1, players.size());

        // Turning the music back on creates a second player at once, before any match, and the
        // next match starts it.
        music.performClick();
        assertEquals(R.drawable.m1, shadowOf(music.getDrawable()).getCreatedFromResId());
        assertEquals(2, players.size());
        Play.turn(game, pairs.get(2));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
    }

    @Test
    public void differentCardsTurnBackAfterHalfASecondWithTouchBlocked() {
        GameActivity game = Play.startGame(Play.newgame());
        // Starting at -2 makes the first pass tap 0 and 1. Each pass moves on two cards until it
        // finds a pair that differs, and each tap waits 400 ms first.
        int first = -2;
        int firstPicture;
        int secondPicture;
        do {
            first += 2;
            firstPicture = Play.tap(game, first);
            secondPicture = Play.tap(game, first + 1);
        } while (firstPicture == secondPicture);
        int flags = game.getWindow().getAttributes().flags;
        // Right after a mismatch, the window ignores touches.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // At 400 ms the first card still shows. By 600 ms both cards are face down and touch works
        // again, so the turn-back comes between the two.
        Play.runFor(400);
        assertEquals(firstPicture, Play.face(game, first));
        Play.runFor(200);
        assertEquals(R.drawable.image_face, Play.face(game, first));
        assertEquals(R.drawable.image_face, Play.face(game, first + 1));
        flags = game.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void theSameCardTwiceAndTooQuickTapsAreIgnored() {
        GameActivity game = Play.startGame(Play.newgame());
        GridView grid = game.findViewById(R.id.gridview);
        Play.tap(game, 0);
        Play.tap(game, 0);
        // The second tap on the same card leaves fin at 0 and firstClickIndex at 0, so it is not
        // taken as the second card.
        assertEquals(0, game.fin);
        assertEquals(0, game.firstClickIndex);
        // Only 100 ms after the last tap, which is less than the wait Play.tap uses, a tap on card
        // 1 is ignored and the card stays face down.
        Play.runFor(100);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(R.drawable.image_face, Play.face(game, 1));
        assertEquals(0, game.firstClickIndex);
    }

    @Test
    public void everyDeckDealsItsCardsInPairs() {
        // The expected resource name prefix for each category index. Categories 0 and 1 share
        // img_.
        String[] decks = {"img_", "img_", "imgf_", "imgfl_", "imgw_"};
        for (int cat = 0; cat < decks.length; cat++) {
            for (int dif : new int[]{20, 30}) {
                // Shuffle is built straight from the category and card count. Each deck must have
                // dif cards, dif/2 distinct pictures each dealt twice, and names made of the
                // prefix plus digits.
                Integer[] cards = new Shuffle(cat, dif).Shuffling();
                assertEquals(dif, cards.length);
                Map<Integer, Integer> count = new HashMap<>();
                for (int card : cards) {
                    // merge counts how many times each resource id is dealt.
                    count.merge(card, 1, Integer::sum);
                    String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(card);
                    assertTrue(name, name.matches(decks[cat] + "\\d+"));
                }
                assertEquals(dif / 2, count.size());
                assertTrue(count.values().stream().allMatch(n -> n == 2));
            }
        }
    }
}
