/*
 * Tests the single-counter screen as the launcher opens it. launch asks the package manager for
 * the app's launch intent, asserts that it names this screen, and builds the activity with it. The
 * tests check the default look, swipe steps of one sideways and five vertically, the 0 to 99
 * limits, a total kept across recreation, and the long press that moves to the four-counter
 * screen.
 */
package com.quanotro.mtglifecounter;

import static com.quanotro.mtglifecounter.Screens.background;
import static com.quanotro.mtglifecounter.Screens.fling;
import static com.quanotro.mtglifecounter.Screens.text;
import static com.quanotro.mtglifecounter.Screens.windowBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The single-counter screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class mtglifecounterTest {

	private ActivityController<mtglifecounter> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Every test fails here first if the launch intent stops naming this screen.
		assertEquals(mtglifecounter.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(mtglifecounter.class, intent).setup();
	}

	@Test
	public void launcherShowsTwentyOnRedDieOverGreen() {
		Activity screen = launch().get();
		assertEquals("20", text(screen, R.id.life1));
		assertEquals(R.drawable.largereddice, background(screen, R.id.life1));
		assertEquals(R.drawable.green, windowBackground(screen));
	}

	@Test
	public void swipesChangeTheTotal() {
		Activity screen = launch().get();
		fling(screen, 200, 0);
		assertEquals("21", text(screen, R.id.life1));
		fling(screen, -200, 0);
		assertEquals("20", text(screen, R.id.life1));
		fling(screen, 0, -200);
		assertEquals("25", text(screen, R.id.life1));
		fling(screen, 0, 200);
		assertEquals("20", text(screen, R.id.life1));
		fling(screen, 0, -400);
		assertEquals("25", text(screen, R.id.life1));
	}

	@Test
	public void totalStaysWithinZeroAndNinetyNineAndDriftingFlingsAreIgnored() {
		Activity screen = launch().get();
		// 20 upward flings would add 100, but the total is held at 99: the 16th fling would take
		// it to 100.
		for (int i = 0; i < 20; i++) {
			fling(screen, 0, -200);
		}
		assertEquals("99", text(screen, R.id.life1));
		fling(screen, 0, 200);
		assertEquals("94", text(screen, R.id.life1));
		for (int i = 0; i < 20; i++) {
			// Each downward fling subtracts 5 from 94, and the total stops at 0 instead of going
			// negative.
			fling(screen, 0, 200);
		}
		assertEquals("0", text(screen, R.id.life1));
		fling(screen, 200, 0);
		assertEquals("1", text(screen, R.id.life1));
		// Neither the 300 by 300 diagonal fling nor the 100 px sideways one changes the total,
		// which stays 1, whereas a 200 px sideways fling does count.
		fling(screen, 300, 300);
		fling(screen, 100, 0);
		assertEquals("1", text(screen, R.id.life1));
	}

	@Test
	public void totalIsKeptWhenRecreated() {
		ActivityController<mtglifecounter> controller = launch();
		fling(controller.get(), 0, -200);
		// The fling set the total to 25 before recreate, so reading 25 afterwards shows that it
		// survived the rebuild rather than resetting to 20.
		controller.recreate();
		assertEquals("25", text(controller.get(), R.id.life1));
	}

	@Test
	public void longPressSwitchesToFourCounters() {
		Activity screen = launch().get();
		long t = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, with no up, so the press stays down; idling the main looper
		// for a second lets the long-press timeout fire.
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 300, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The long press must start the four-counter screen and finish this one, just as the view
		// menu item does.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(diceSwipeMulti.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
