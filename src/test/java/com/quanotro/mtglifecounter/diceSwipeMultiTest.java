/*
 * Drives the four-counter screen. Each small counter starts at 20 on its own coloured die, the
 * large view mirrors whichever counter was last tapped, and swipes change only that counter.
 * Recreating the activity must bring back every total and the selection. A second test shows that
 * the stored total can go past 99, while the views keep the last value shown that was within
 * range.
 */
package com.quanotro.mtglifecounter;

import static com.quanotro.mtglifecounter.Screens.background;
import static com.quanotro.mtglifecounter.Screens.fling;
import static com.quanotro.mtglifecounter.Screens.text;
import static com.quanotro.mtglifecounter.Screens.windowBackground;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The four-counter screen. */
@RunWith(RobolectricTestRunner.class)
public class diceSwipeMultiTest {

	@Test
	public void tappedCounterIsShownLargeAndSwipedAndKeptWhenRecreated() {
		ActivityController<diceSwipeMulti> controller = Robolectric.buildActivity(diceSwipeMulti.class).setup();
		Activity screen = controller.get();
		int[] counters = { R.id.life1, R.id.life2, R.id.life3, R.id.life4 };
		// The order matches counters: by default counter 1 is red, 2 black, 3 blue and 4 purple.
		int[] dice = { R.drawable.smalldice, R.drawable.smalldiceblack, R.drawable.smalldiceblue,
				R.drawable.smalldicepurple };
		for (int i = 0; i < 4; i++) {
			assertEquals("20", text(screen, counters[i]));
			assertEquals(dice[i], background(screen, counters[i]));
		}
		// Counter 1 is selected at start, so the large view shows the large red die.
		assertEquals(R.drawable.largereddice, background(screen, R.id.largelife));
		assertEquals(R.drawable.green, windowBackground(screen));

		// Before any tap, swipes go to counter 1; an upward fling of 400 px adds 5 once, from 20
		// to 25, the same as a 200 px fling.
		fling(screen, 0, -400);
		assertEquals("25", text(screen, R.id.life1));
		// Tapping counter 3 selects it: the large view takes its blue die and its total of 20,
		// while counter 1 keeps 25.
		screen.findViewById(R.id.life3).performClick();
		assertEquals(R.drawable.largebluedice, background(screen, R.id.largelife));
		assertEquals("20", text(screen, R.id.largelife));
		fling(screen, -200, 0);
		assertEquals("19", text(screen, R.id.life3));
		assertEquals("19", text(screen, R.id.largelife));

		// recreate destroys and rebuilds the activity through saved state; the later swipe, 19 to
		// 20 on counter 3, shows that input still goes to the restored selection.
		controller.recreate();
		screen = controller.get();
		assertEquals("25", text(screen, R.id.life1));
		assertEquals("19", text(screen, R.id.life3));
		assertEquals("19", text(screen, R.id.largelife));
		assertEquals(R.drawable.largebluedice, background(screen, R.id.largelife));
		fling(screen, 200, 0);
		assertEquals("20", text(screen, R.id.life3));
	}

	@Test
	public void storedTotalIsNotClampedButOnlyZeroToNinetyNineIsShown() {
		Activity screen = Robolectric.buildActivity(diceSwipeMulti.class).setup().get();
		// 16 upward flings add 80 to the starting 20: after 15 flings the total is 95, and the
		// 16th makes it 100, which is not shown, so both views keep 95.
		for (int i = 0; i < 16; i++) {
			fling(screen, 0, -200);
		}
		assertEquals("95", text(screen, R.id.life1));
		assertEquals("95", text(screen, R.id.largelife));
		// The right swipe takes the hidden total to 101, which is still not shown; the downward
		// fling brings it to 96, which both views show again.
		fling(screen, 200, 0);
		assertEquals("95", text(screen, R.id.life1));
		fling(screen, 0, 200);
		assertEquals("96", text(screen, R.id.life1));
		assertEquals("96", text(screen, R.id.largelife));
	}
}
