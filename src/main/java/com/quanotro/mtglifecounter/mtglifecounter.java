/*
 * Single-player life counter screen that shows a life total on a dice-styled text view and changes
 * it with swipe flings, capping it between 0 and 99. Touch events go to a gesture detector, whose
 * fling callback adjusts Total1 and hands it to changeTotal for capping and display. onStart reads
 * preferences for dice colour, window background and a screen-awake flag, and the wake lock
 * follows that flag through onStart, onResume, onPause and onDestroy. The total survives
 * recreation through the saved-instance bundle, and the options menu offers reset, a roll dialog,
 * settings, help text, exit and a switch to the multi-dice screen.
 */
package com.quanotro.mtglifecounter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class mtglifecounter extends Activity
implements GestureDetector.OnGestureListener{
	DiceMethods m = new DiceMethods();
	
	/**
	 * Total1 is the current life total, held in 0 to 99 once changeTotal has run; random holds the
	 * last roll shown in the roll dialog.
	 */
	public int Total1, random;
	private TextView Life1;

	private PowerManager.WakeLock wl;
	/**
	 * PowerPreference mirrors the "checkboxPref" preference and decides whether the wake lock is
	 * held while the screen is visible.
	 */
	boolean PowerPreference, PowerSwitch;
	String customPref, ListPreference, ringtonePreference, Background,
			editTextPreference, secondEditTextPreference;


	private GestureDetector gestureScanner;

	/**
	 * Gesture thresholds: distances are in pixels and the velocity limit is compared against fling
	 * velocities in pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A full wake lock keeps the screen and keyboard light on while held; it is created here
		// but only acquired in onStart or onResume.
		wl = pm
				.newWakeLock(PowerManager.FULL_WAKE_LOCK,
						"DoNotDimScreen");
// A fresh start begins at 20 life; after recreation the total comes back under the same "die1" key
// that onSaveInstanceState writes.
if (savedInstanceState == null) {
		Total1 = 20;
}else{
	Total1 = savedInstanceState.getInt("die1");
}

		Life1 = (TextView) findViewById(R.id.life1);
		
		// The activity itself is the listener, so the detector calls back into onFling,
		// onLongPress and the other methods below.
		gestureScanner = new GestureDetector(this);
		// Life1 must be found before this call, because changeTotal writes straight into it.
		changeTotal(Total1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return gestureScanner.onTouchEvent(me);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// A fling counts as horizontal only if it drifts at most 250 px vertically, and as
			// vertical only if it drifts at most 250 px horizontally. Horizontal swipes are
			// tested before vertical ones, so a diagonal fling that qualifies both ways changes
			// life by one, not five.
			boolean alongX = Math.abs(e1.getY() - e2.getY()) <= SWIPE_MAX_OFF_PATH;
			boolean alongY = Math.abs(e1.getX() - e2.getX()) <= SWIPE_MAX_OFF_PATH;
			// right to left swipe
			if (alongX && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {		
				// Example: at 1 life, a leftward fling gives 0; at 0 it gives -1, which
				// changeTotal turns back into 0.
				Total1 = Total1 - 1;
				changeTotal(Total1);
				
			}// Add to Life, swipe left to right
			else if (alongX && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				Total1 = Total1 + 1;
				changeTotal(Total1);
				
			}// Add five to Life, swipe bottom to top
			else if (alongY && e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
				// Example: at 97, an upward fling gives 102, and changeTotal stores and shows 99.
				Total1 = Total1 + 5;
				changeTotal(Total1);
				
			}// Subtract five from Life, swipe top to bottom
			else if (alongY && e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
				Total1 = Total1 - 5;
				changeTotal(Total1);
				
			}
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		final Intent i = new Intent(this, diceSwipeMulti.class);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	public void onPause() {
		// The lock is released whenever the screen leaves the foreground, whatever the preference
		// says.
		if (wl.isHeld()) {
			wl.release();
		}

		super.onPause();
	}

	public void onResume() {
		super.onResume();
		// A pause released the lock, so it is taken again when the activity comes back.
		if (PowerPreference && !wl.isHeld()) {
			wl.acquire();
		}
	}

	public void onDestroy() {
		if (wl.isHeld()) {
			wl.release();
		}

		super.onDestroy();
	}

	public void onStart() {
		super.onStart();
		// getPrefs calls changeDice, which draws on Life1, so it relies on onCreate having already
		// found that view.
		getPrefs();
		// Preferences are read only here, so a preference change takes effect when the activity
		// next starts.
		if (PowerPreference && !wl.isHeld()) {
			wl.acquire();
		}
		// Releasing when the preference is off covers a lock still held after the user turns the
		// setting off.
		if (!PowerPreference && wl.isHeld()) {
			wl.release();
		}
	}

	/**
	 * Missing preferences default to no wake lock, red dice and a green background.
	 */
	private void getPrefs() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		PowerPreference = prefs.getBoolean("checkboxPref", false);
		ListPreference = prefs.getString("singleLargeDice", "red");
		Background = prefs.getString("background", "green");
		changeDice(ListPreference);
		changeBG(Background);
	}

	public void changeBG(String colour) {

		if (colour.equals("green")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.green));
		} else if (colour.equals("white")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.white));
		} else if (colour.equals("black")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.black));
		} else if (colour.equals("grey")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.grey));
		} else if (colour.equals("blackgradient")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.blackgradient));
		} else if (colour.equals("bluegradient")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.bluegradient));
		} else if (colour.equals("redgradient")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.redgradient));
		} else if (colour.equals("greengradient")) {
			getWindow().setBackgroundDrawable(
					getResources().getDrawable(R.drawable.greengradient));
		}
	}

	public void changeDice(String colour) {
		// Only the life view's background changes; an unmatched colour leaves the current dice
		// image in place.
		if (colour.equals("red")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largereddice));
		} else if (colour.equals("blue")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largebluedice));
		} else if (colour.equals("black")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largeblackdice));
		} else if (colour.equals("purple")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largepurpledice));
		} else if (colour.equals("green")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largegreendice));
		} else if (colour.equals("yellow")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largeyellowdice));
		} else if (colour.equals("orange")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largeorangedice));
		} else if (colour.equals("pink")) {
			Life1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.largepinkdice));
		} 
	}
	// Keeps the life total between 0 and 99 and shows it
	public void changeTotal(int Total) {
		if(Total>99){
			Total1=99;
			Life1.setText(new StringBuilder().append(Total1));
		}else if(Total<0){
			Total1=0;
			Life1.setText(new StringBuilder().append(Total1));
		}else{
			Life1.setText(new StringBuilder().append(Total));
		}		
	}
	

	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Stored under "die1" so that onCreate can restore the total after the activity is
		// recreated, such as on rotation.
		savedInstanceState.putInt("die1", Total1);
		super.onSaveInstanceState(savedInstanceState);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater mi = new MenuInflater(
				this.getApplication());
		mi.inflate(R.menu.option, menu);
		// The items come from the option menu resource, and the superclass result decides whether
		// the menu is shown.
		return (super.onCreateOptionsMenu(menu));
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
		case R.id.view:
			i = new Intent(this, diceSwipeMulti.class);
			startActivity(i);
			// As with a long press, this screen finishes and its total is not carried over to the
			// multi-dice screen.
			finish();
			break;
		case R.id.reset:
			// Reset writes 20 into Total1 before displaying it, since changeTotal only stores
			// values outside 0 to 99.
			Total1 = 20;
			changeTotal(Total1);
			break;
		case R.id.roll:
			random = m.random();
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custom_dialog,
					(ViewGroup) findViewById(R.id.layout_root));
			ImageView image = (ImageView) layout.findViewById(R.id.image);
			// Each roll from 1 to 20 selects the matching face image; any other value falls back
			// to the diceroll3 image.
			switch (random) {
			case 1:
				image.setImageResource(R.drawable.diceroll1);
				break;
			case 2:
				image.setImageResource(R.drawable.diceroll2);
				break;
			case 3:
				image.setImageResource(R.drawable.diceroll3);
				break;
			case 4:
				image.setImageResource(R.drawable.diceroll4);
				break;
			case 5:
				image.setImageResource(R.drawable.diceroll5);
				break;
			case 6:
				image.setImageResource(R.drawable.diceroll6);
				break;
			case 7:
				image.setImageResource(R.drawable.diceroll7);
				break;
			case 8:
				image.setImageResource(R.drawable.diceroll8);
				break;
			case 9:
				image.setImageResource(R.drawable.diceroll9);
				break;
			case 10:
				image.setImageResource(R.drawable.diceroll10);
				break;
			case 11:
				image.setImageResource(R.drawable.diceroll11);
				break;
			case 12:
				image.setImageResource(R.drawable.diceroll12);
				break;
			case 13:
				image.setImageResource(R.drawable.diceroll13);
				break;
			case 14:
				image.setImageResource(R.drawable.diceroll14);
				break;
			case 15:
				image.setImageResource(R.drawable.diceroll15);
				break;
			case 16:
				image.setImageResource(R.drawable.diceroll16);
				break;
			case 17:
				image.setImageResource(R.drawable.diceroll17);
				break;
			case 18:
				image.setImageResource(R.drawable.diceroll18);
				break;
			case 19:
				image.setImageResource(R.drawable.diceroll19);
				break;
			case 20:
				image.setImageResource(R.drawable.diceroll20);
				break;
			default:
				image.setImageResource(R.drawable.diceroll3);
				break;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			builder.setTitle("Roll Result");
			// The Ok button needs no action, because pressing a dialog button already closes the
			// dialog.
			builder.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			final AlertDialog alertDialog = builder.create();
			alertDialog.show();
		
			break;
		case R.id.settings:
			// Settings opens without finishing this screen, so returning calls onStart again and
			// the new preferences take effect.
			i = new Intent(this, preferences.class);
			startActivity(i);
			break;
		case R.id.info:
			new AlertDialog.Builder(this)
					.setTitle("Info")
					.setMessage(
							"- Right swipe increases life by one.\n\n"
									+ "- Left swipe decreases life by one.\n\n"
									+ "- Up swipe increases life by five.\n\n"
									+ "- Down swipe decreases life by five.\n\n"
									+ " - The switch view button or a long press will change the screen to include four dice. Tap a dice to enlarge it and use as above.\n\n"
									+ " - The role button will will generate a number between 1 and 20. \n\n\n\n"
									+ "You can also change the colour of dice and select new backgrounds."
									+ "Any ideas and suggestions welcome.")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
			break;

		case R.id.exit:
			// The lock is released here directly instead of waiting for onPause to run after
			// finish().
			if (wl.isHeld()) {
				wl.release();
			}
			finish();
			break;
		}
		// Every branch returns false, including after an item has been handled.
		return (false);
	}
	
}
