/*
 * Gathers the static helpers the screen tests share. fling feeds a down, move and up sequence
 * straight into the activity's dispatchTouchEvent. menu fires an item from the options menu that
 * Robolectric captured. The read helpers turn views and drawables into text and resource ids for
 * assertions. Because images are compared by the resource they were loaded from, a test can name
 * the expected drawable directly.
 */
package com.quanotro.mtglifecounter;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Touches and menu choices as a person makes them, for the screen tests. */
final class Screens {

	private Screens() {
	}

	/** A fling of dx, dy px over 100 ms, from a spot that no counter covers. */
	static void fling(Activity screen, float dx, float dy) {
		// All three events share downTime t and advance eventTime by 50 ms steps, so they form one
		// 100 ms gesture; for a dx of 200 that is 2000 px/s.
		long t = SystemClock.uptimeMillis();
		float x = 160, y = 300;
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** Chooses an item of the options menu that the screen inflated. */
	static void menu(Activity screen, int item) {
		Menu menu = shadowOf(screen).getOptionsMenu();
		// A missing item fails here by name, instead of performIdentifierAction just returning
		// false.
		assertNotNull(menu.findItem(item));
		menu.performIdentifierAction(item, 0);
	}

	static String text(Activity screen, int view) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if no
		// view has that id.
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** The resource a drawable was loaded from. */
	static int drawn(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static int background(Activity screen, int view) {
		View v = screen.findViewById(view);
		return drawn(v.getBackground());
	}

	static int windowBackground(Activity screen) {
		return drawn(shadowOf(screen.getWindow()).getBackgroundDrawable());
	}
}
