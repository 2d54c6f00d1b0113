/*
 * Resolves the launch activity from the manifest at run time instead of naming a class, and prints
 * its first counter's text; it asserts nothing, so it passes whenever the launch itself succeeds.
 */
package com.quanotro.mtglifecounter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start. Robolectric stands in as the Android host: like a launcher, this asks the package
 * manager for the app's launch intent, starts that activity and prints the life total it shows.
 * It is not part of the test suite; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class name comes from the launch intent's component, and asSubclass throws if that
		// class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The launch intent is passed to buildActivity so that getIntent returns it, and setup()
		// takes the screen through create, start and resume.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		TextView life = (TextView) activity.findViewById(R.id.life1);
		System.out.println(screen.getSimpleName() + " shows life " + life.getText());
	}
}
