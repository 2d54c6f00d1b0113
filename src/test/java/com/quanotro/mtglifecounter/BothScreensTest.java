/*
 * Runs each menu behaviour against both counter screens by looping over the two activity classes.
 * Each pass builds a fresh activity through Robolectric and drives it with the Screens helpers,
 * which fling and pick menu items as a user would. The settings tests open the preferences
 * activity from the intent the menu fired, change values there, and then cycle the screen through
 * stop and start so it rereads them. Choices stay in shared preferences for the rest of a test, so
 * the wake-lock test switches its checkbox back off at the end of each pass.
 */
package com.quanotro.mtglifecounter;

import static com.quanotro.mtglifecounter.Screens.background;
import static com.quanotro.mtglifecounter.Screens.drawn;
import static com.quanotro.mtglifecounter.Screens.fling;
import static com.quanotro.mtglifecounter.Screens.menu;
import static com.quanotro.mtglifecounter.Screens.text;
import static com.quanotro.mtglifecounter.Screens.windowBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** The menu of the single-counter and of the four-counter screen. */
@RunWith(RobolectricTestRunner.class)
public class BothScreensTest {

	/**
	 * Every loop test runs its steps once per class here, building a new activity each time, so
	 * one screen can affect the next only through shared preferences.
	 */
	private static final Class<?>[] SCREENS = { mtglifecounter.class, diceSwipeMulti.class };

	/**
	 * setup() runs create, start and resume, so the views and the options menu exist before a test
	 * touches them; asSubclass throws ClassCastException if a listed class is not an Activity.
	 */
	private static ActivityController<? extends Activity> start(Class<?> screen) {
		return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
	}

	@Test
	public void resetSetsTwentyAgain() {
		for (Class<?> screen : SCREENS) {
			Activity activity = start(screen).get();
			// A 200 px rightward fling raises the first counter by one, from 20 to 21, which gives
			// reset a changed value to undo.
			fling(activity, 200, 0);
			assertEquals("21", text(activity, R.id.life1));
			menu(activity, R.id.reset);
			assertEquals("20", text(activity, R.id.life1));
		}
	}

	@Test
	public void switchViewOpensTheOtherScreen() {
		for (Class<?> screen : SCREENS) {
			Activity activity = start(screen).get();
			menu(activity, R.id.view);
			// The view item of each screen must start the other screen and finish itself, so the
			// expected class is whichever one is not under test.
			Class<?> other = screen == mtglifecounter.class ? diceSwipeMulti.class : mtglifecounter.class;
			assertEquals(other.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}

	/**
	 * Overrides only random, so every roll returns the given number and the dialog image is
	 * predictable; all other behaviour is inherited from DiceMethods.
	 */
	private static class Rolled extends DiceMethods {
		private final int value;

		Rolled(int value) {
			this.value = value;
		}

		@Override
		public int random() {
			return value;
		}
	}

	@Test
	public void rollShowsTheImageOfTheNumberRolled() {
		// 1 and 20 are the two ends of the die's range, so both the lowest and the highest image
		// are checked.
		for (int rolled : new int[] { 1, 20 }) {
			mtglifecounter single = (mtglifecounter) start(mtglifecounter.class).get();
			// The model field is replaced after setup, so the roll made from the menu calls
			// Rolled.random instead of a real roll.
			single.m = new Rolled(rolled);
			diceSwipeMulti multi = (diceSwipeMulti) start(diceSwipeMulti.class).get();
			multi.m = new Rolled(rolled);
			for (Activity activity : new Activity[] { single, multi }) {
				menu(activity, R.id.roll);
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals("Roll Result", shadowOf(dialog).getTitle());
				ImageView image = (ImageView) dialog.findViewById(R.id.image);
				// drawn compares the resource id the image was loaded from, so this checks which
				// picture was chosen, not its pixels.
				assertEquals(rolled == 1 ? R.drawable.diceroll1 : R.drawable.diceroll20, drawn(image.getDrawable()));
				dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
				// The dismissal that follows the button click runs through the main looper, so the
				// looper is idled before asserting that the dialog is gone.
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(dialog.isShowing());
			}
		}
	}

	@Test
	public void infoShowsTheSwipes() {
		for (Class<?> screen : SCREENS) {
			menu(start(screen).get(), R.id.info);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Info", shadowOf(dialog).getTitle());
			// Only one sentence of the message is matched, so the rest of the info text can change
			// without failing this test.
			assertTrue(shadowOf(dialog).getMessage().toString().contains("Right swipe increases life by one."));
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
	}

	/** Opens the settings from the screen, as its menu does. */
	private static preferences settings(Activity activity) {
		menu(activity, R.id.settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(preferences.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so the settings activity is built from that
		// intent here.
		return Robolectric.buildActivity(preferences.class, intent).setup().get();
	}

	@Test
	public void settingsChosenAreAppliedWhenAScreenStartsAgain() {
		ActivityController<? extends Activity> single = start(mtglifecounter.class);
		preferences chosen = settings(single.get());
		((ListPreference) chosen.findPreference("singleLargeDice")).setValue("blue");
		((ListPreference) chosen.findPreference("background")).setValue("bluegradient");
		// Cycling through stop and start makes the screen apply the new values; without this step
		// the default large red die and green background would still show.
		single.pause().stop().start();
		assertEquals(R.drawable.largebluedice, background(single.get(), R.id.life1));
		assertEquals(R.drawable.bluegradient, windowBackground(single.get()));

		ActivityController<? extends Activity> multi = start(diceSwipeMulti.class);
		chosen = settings(multi.get());
		// The four-counter screen opens the same settings, so these keys must be present there
		// too; only the second counter's die and this screen's background are changed.
		for (String key : new String[] { "checkboxPref", "smallDice1", "smallDice3", "smallDice4" }) {
			assertNotNull(chosen.findPreference(key));
		}
		((ListPreference) chosen.findPreference("smallDice2")).setValue("yellow");
		((ListPreference) chosen.findPreference("backgroundmulti")).setValue("white");
		multi.pause().stop().start();
		// smallDice2 set to yellow recolours the second small counter, and backgroundmulti set to
		// white sets this screen's window background.
		assertEquals(R.drawable.smalldiceyellow, background(multi.get(), R.id.life2));
		assertEquals(R.drawable.white, windowBackground(multi.get()));
	}

	@Test
	public void keepScreenOnHoldsTheWakeLockUntilPauseOrExit() {
		// Each pass turns the checkbox on and, at its end, off again, so the second screen starts
		// from the same unheld state as the first.
		for (Class<?> screen : SCREENS) {
			ActivityController<? extends Activity> controller = start(screen);
			// A wake lock already exists after setup, but it is not held while the keep-screen-on
			// checkbox is off.
			PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
			assertFalse(lock.isHeld());
			((CheckBoxPreference) settings(controller.get()).findPreference("checkboxPref")).setChecked(true);

			// A new screen is started so that it reads the checkbox that was just set.
			controller = start(screen);
			lock = ShadowPowerManager.getLatestWakeLock();
			assertTrue(lock.isHeld());
			// The lock follows the screen's foreground life: pause releases it, and stop followed
			// by start takes it again.
			controller.pause();
			assertFalse(lock.isHeld());
			controller.resume().stop().start();
			assertTrue(lock.isHeld());
			// Exit only marks the screen as finishing, so the controller is then driven through
			// pause, stop and destroy, as the host would do, before checking the lock is released.
			menu(controller.get(), R.id.exit);
			assertTrue(controller.get().isFinishing());
			controller.pause().stop().destroy();
			assertFalse(lock.isHeld());
			((CheckBoxPreference) settings(start(screen).get()).findPreference("checkboxPref")).setChecked(false);
		}
	}

	@Test
	public void exitFinishesTheScreen() {
		for (Class<?> screen : SCREENS) {
			Activity activity = start(screen).get();
			menu(activity, R.id.exit);
			assertTrue(activity.isFinishing());
		}
	}
}
