/*
 * Opens the main menu and clicks its three buttons in turn. The buttons and screens arrays run in
 * parallel, so click i must leave screens[i] as the next started activity.
 */
package com.alvivia.cardmatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachMenuButtonStartsItsScreen() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btnewgame, R.id.btscoreboard, R.id.btabout};
        Class<?>[] screens = {NewgameActivity.class, ScoreboardActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
