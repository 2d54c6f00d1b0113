/*
 * Runs a four-player life counter. Four small counters each hold a total, and one large counter
 * mirrors whichever is selected. A tap on a small counter selects it through diceSwap. A fling
 * anywhere else goes through gestureScanner to onFling, which turns the direction into a step for
 * diceAmount, which changes the Total field and then redraws through changeTotal. The totals and
 * the selection are saved in the instance-state bundle and read back in onCreate. Colours,
 * background and the keep-screen-on lock come from shared preferences each time onStart runs. The
 * options menu can reset, switch view, roll, open settings, show info or exit.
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

/**
 * The activity is its own GestureDetector listener. Only onFling changes state; the other
 * callbacks just return true or do nothing.
 */
public class diceSwipeMulti extends Activity implements GestureDetector.OnGestureListener {

	 /**
	  * Each of the four small counters shows its own total and, after getPrefs, its own colour. A
	  * tap on one makes it the selected counter.
	  */
	 private TextView Life1;
	 private TextView Life2;
	 private TextView Life3;
	 private TextView Life4;
	 /**
	  * The enlarged counter. It shows the total and colour of the counter chosen by CurrentDice.
	  */
	 private TextView LargeLife1;
	 /**
	  * Totals start at 20 and move by 1 or 5 per swipe. The field is changed even when changeTotal
	  * declines to display a value outside 0..99.
	  */
	 private int Total1;
	 private int Total2;
	 private int Total3;
	 private int Total4;
	 /**
	  * Holds 1 to 4 and picks the total that swipes change. It is set by diceSwap and restored
	  * from the bundle.
	  */
	 private int CurrentDice;
	 String ListPreference;
	 /**
	  * Used only by the roll menu item.
	  */
	 DiceMethods m = new DiceMethods();
	 /**
	  * Result of the most recent roll, mapped to an image in onOptionsItemSelected.
	  */
	 public int random;
	 private PowerManager.WakeLock wl;


	 /**
	  * Dice1 holds the raw preference string. Dice1Colour is set only when changeDice1 recognises
	  * that string, and diceSwap reads the Colour field, not the raw one.
	  */
	 String Dice1Colour;
	 String Dice1;

	 String Dice2;
	 String Dice2Colour;

	 String Dice3;
	 String Dice3Colour;

	 String Dice4;
	 String Dice4Colour;

	 /**
	  * Preference name that getPrefs passes to changeBG.
	  */
	 String Background;

	 /**
	  * Read from "checkboxPref" in getPrefs and decides whether wl is held while the activity is
	  * visible.
	  */
	 boolean PowerPreference;

	private GestureDetector gestureScanner;
	/**
	 * Distances are in pixels. The velocity limit is compared with GestureDetector's velocities,
	 * which are in pixels per second.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main1);

        final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is only created here. onStart and onResume acquire it when the preference is
        // on, and onPause and onDestroy release it.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        // A fresh start puts every counter at 20 and selects the first one.
        if (savedInstanceState == null)
        {    Total1 = 20;
             Total2 = 20;
             Total3 = 20;
             Total4 = 20;
             CurrentDice = 1;
        }
        else
        {    Total1 = savedInstanceState.getInt("die1");
             Total2 = savedInstanceState.getInt("die2");
             Total3 = savedInstanceState.getInt("die3");
             Total4 = savedInstanceState.getInt("die4");
             CurrentDice = savedInstanceState.getInt("current");
        }

        LargeLife1 = (TextView) findViewById(R.id.largelife);

        Life1 = (TextView) findViewById(R.id.life1);
        // These backgrounds match getPrefs' default colours (red, black, blue, purple). onStart
        // runs after onCreate, so getPrefs then replaces them with the stored choices.
        Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldice));

        Life2 = (TextView) findViewById(R.id.life2);
        Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblack));

        Life3 = (TextView) findViewById(R.id.life3);
        Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblue));

        Life4 = (TextView) findViewById(R.id.life4);
        Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepurple));

        // Passing the activity makes its onFling receive the flings detected from touches routed
        // in onTouchEvent.
        gestureScanner = new GestureDetector(this);

        Life1.setText(""+ Total1);
        Life2.setText(""+ Total2);
        Life3.setText(""+ Total3);
        Life4.setText(""+ Total4);
        // The large counter shows the selected counter's total, which a restore may have changed.
        if(CurrentDice == 1) LargeLife1.setText(""+ Total1);
        if(CurrentDice == 2) LargeLife1.setText(""+ Total2);
        if(CurrentDice == 3) LargeLife1.setText(""+ Total3);
        if(CurrentDice == 4) LargeLife1.setText(""+ Total4);



        // Each tap handler selects its counter, so later swipes change that counter's total.
        Life1.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v){

                		diceSwap(1);


                    }
                    });

        Life2.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v){

                		diceSwap(2);

                    }
                    });

        Life3.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v){

                    	diceSwap(3);

                    }
                    });

        Life4.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v){

                		diceSwap(4);

                    }
                    });


    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // The activity's onTouchEvent only receives touches that no view consumed. Taps on the
        // small counters go to their click listeners instead of the gesture detector.
        return gestureScanner.onTouchEvent(me);
    }



    /**
     * Returning true reports the down event as handled, and the detector goes on to track the
     * gesture that ends in onFling.
     */
    public boolean onDown(MotionEvent e) {
            return true;
    }


    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fling counts as horizontal only if it drifts at most 250 px vertically, and as
            // vertical only if it drifts at most 250 px horizontally.
            boolean alongX = Math.abs(e1.getY() - e2.getY()) <= SWIPE_MAX_OFF_PATH;
            boolean alongY = Math.abs(e1.getX() - e2.getX()) <= SWIPE_MAX_OFF_PATH;
            // right to left swipe
            if(alongX && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

            	 // A left swipe takes 1 from the selected counter, and a right swipe adds 1.
            	 diceAmount(CurrentDice, "left");
            }  else if (alongX && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            			diceAmount(CurrentDice, "right");
            }
            else if (alongY && e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
				 // An upward swipe (Y decreasing on screen) adds 5, and a downward swipe takes 5.
				 diceAmount(CurrentDice, "up");
            } else if (alongY && e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
            	diceAmount(CurrentDice, "down");

            }

        } catch (Exception e) {
            // nothing
        }
        // The fling is reported as consumed whether or not it matched a direction.
        return true;

    }
    /**
     * Long presses are ignored and change nothing.
     */
    public void onLongPress(MotionEvent e) {

        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }


        public void onShowPress(MotionEvent e) {

            }


        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

		/**
		 * The lock is released before the activity leaves the foreground, so the screen may dim
		 * while another screen is shown.
		 */
		@Override
		public void onPause() {

	        if (wl.isHeld()) {
	          wl.release();
	        }
			super.onPause();
		}

		@Override
		public void onResume() {
			super.onResume();
	        // A pause released the lock, so it is taken again when the activity comes back.
	        if (PowerPreference && !wl.isHeld()) {
	          wl.acquire();
	        }
		}

		@Override
		public void onDestroy() {

	        // Releases the lock if onPause has not already done so, so it is not left held after
	        // the activity ends.
	        if (wl.isHeld()) {
	          wl.release();
	        }
			super.onDestroy();
		}


		@Override
		public void onStart() {
			super.onStart();
	        // Runs on every start, so changes made in the preferences activity are applied when
	        // the user comes back to this one.
	        getPrefs();

	        // The isHeld checks matter because wake locks count references by default. A second
	        // acquire would need a second release before the screen could dim.
	        if(PowerPreference == true)
	        {
	        	if (!wl.isHeld()) {
		          wl.acquire();
		        }
	        }
	        if(PowerPreference == false)
	        {
	        	if (wl.isHeld()) {
			          wl.release();
			        }
	        }



		}
		private void getPrefs() {

	        // Get the default shared preferences
	        SharedPreferences prefs = PreferenceManager
	                .getDefaultSharedPreferences(getBaseContext());
	        // Defaults to off, so the screen follows the normal timeout unless the box is ticked.
	        PowerPreference = prefs.getBoolean("checkboxPref", false);

	        // These defaults match the backgrounds that onCreate sets on the four small counters.
	        Dice1 = prefs.getString("smallDice1", "red");
	        Dice2 = prefs.getString("smallDice2", "black");
	        Dice3 = prefs.getString("smallDice3", "blue");
	        Dice4 = prefs.getString("smallDice4", "purple");

	        Background = prefs.getString("backgroundmulti", "green");


	        // Besides setting each background, these calls record the Dice1Colour to Dice4Colour
	        // fields that diceSwap uses later.
	        changeDice1(Dice1);
	        changeDice2(Dice2);
	        changeDice3(Dice3);
	        changeDice4(Dice4);

	        changeBG(Background);

	    	// The large counter's colour comes from the raw preference of the selected counter. An
	    	// unrecognised name leaves its current background.
	    	if(CurrentDice == 1)
	    	{
	    		changeLargeDice(Dice1);
	    	}
	    	if(CurrentDice == 2)
	    	{
	    		changeLargeDice(Dice2);
	    	}
	    	if(CurrentDice == 3)
	    	{
	    		changeLargeDice(Dice3);
	    	}
	    	if(CurrentDice == 4)
	    	{
	    		changeLargeDice(Dice4);
	    	}


	        }

	     public void changeBG(String colour){

	     // Maps a preference name to a window background drawable. An unrecognised name leaves the
	     // window background as it was.
	     if(colour.equals("green")){
	    	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.green));
	     }

	     else if  (colour.equals("white")){
	   	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
	     }

	     else if (colour.equals("black")){
	   	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.black));
	     }

	     else if (colour.equals("grey")){
	   	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.grey));
	     }
	     else if (colour.equals("blackgradient")){
		   	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.blackgradient));
		     }
	     else if (colour.equals("bluegradient")){
		   	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bluegradient));
		     }
	     else if (colour.equals("redgradient")){
		   	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.redgradient));
		     }
	     else if (colour.equals("greengradient")){
		   	   getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.greengradient));
		     }
	     }
	     /**
	      * "red" maps to the plain smalldice drawable. Any name not listed leaves both the view's
	      * background and Dice1Colour unchanged.
	      */
	     public void changeDice1(String colour){

	     if(colour.equals("red")){
	    	 Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldice));
	    	 Dice1Colour = "red";
	     }

	     else if  (colour.equals("blue")){
	    	 Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblue));
	    	 Dice1Colour = "blue";
	     }

	     else if (colour.equals("black")){
	    	 Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblack));
	    	 Dice1Colour = "black";
	     }

	     else if (colour.equals("purple")){
	  	   Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepurple));
	  	   Dice1Colour = "purple";
	     }

	     else if (colour.equals("green")){
	     Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicegreen));
	     Dice1Colour = "green";
	     }

	     else if (colour.equals("yellow")){
	   	     Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceyellow));
	   	     Dice1Colour = "yellow";
	     }

	     else if (colour.equals("orange")){
	   	     Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceorange));
	   	  	 Dice1Colour = "orange";
	     }
	     else if (colour.equals("pink")){
	   	     Life1.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepink));
	   	  	 Dice1Colour = "pink";
	     }
	     }
	    /**
	     * Same mapping as changeDice1, applied to Life2 and Dice2Colour.
	     */
	    public void changeDice2(String colour){

	 	     if(colour.equals("red")){
	 	    	 Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldice));
	 	    	 Dice2Colour = "red";
	 	     }

	 	     else if  (colour.equals("blue")){
	 	    	 Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblue));
	 	    	 Dice2Colour = "blue";
	 	     }

	 	     else if (colour.equals("black")){
	 	    	 Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblack));
	 	    	 Dice2Colour = "black";
	 	     }

	 	     else if (colour.equals("purple")){
	 	  	   Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepurple));
	 	  	   Dice2Colour = "purple";
	 	     }

	 	     else if (colour.equals("green")){
	 	     Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicegreen));
	 	     Dice2Colour = "green";
	 	     }

	 	     else if (colour.equals("yellow")){
	 	   	     Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceyellow));
	 	   	     Dice2Colour = "yellow";
	 	     }

	 	     else if (colour.equals("orange")){
	 	   	     Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceorange));
	 	   	     Dice2Colour = "orange";
	 	     }
	 	     else if (colour.equals("pink")){
	 	   	     Life2.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepink));
	 	   	   	 Dice2Colour = "pink";
	 	     }
 	     }

	    /**
	     * Same mapping as changeDice1, applied to Life3 and Dice3Colour.
	     */
	    public void changeDice3(String colour){

	 	     if(colour.equals("red")){
	 	    	 Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldice));
	 	    	Dice3Colour = "red";
	 	     }

	 	     else if  (colour.equals("blue")){
	 	    	 Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblue));
	 	    	Dice3Colour = "blue";
	 	     }

	 	     else if (colour.equals("black")){
	 	    	 Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblack));
	 	    	 Dice3Colour = "black";
	 	     }

	 	     else if (colour.equals("purple")){
	 	  	   Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepurple));
	 	  	 	Dice3Colour = "purple";
	 	     }

	 	     else if (colour.equals("green")){
	 	     Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicegreen));
	 	    Dice3Colour = "green";

	 	     }

	 	     else if (colour.equals("yellow")){
	 	   	     Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceyellow));
	 	   	     Dice3Colour = "yellow";
	 	     }

	 	     else if (colour.equals("orange")){
	 	   	     Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceorange));
	 	   	     Dice3Colour = "orange";
	 	     }
	 	     else if (colour.equals("pink")){
	 	   	     Life3.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepink));
	 	    Dice3Colour = "pink";
	 	     }
 	     }

	    /**
	     * Same mapping as changeDice1, applied to Life4 and Dice4Colour.
	     */
	    public void changeDice4(String colour){

	 	     if(colour.equals("red")){
	 	    	 Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldice));
	 	    	 Dice4Colour = "red";
	 	     }

	 	     else if  (colour.equals("blue")){
	 	    	 Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblue));
	 	    	 Dice4Colour = "blue";
	 	     }

	 	     else if (colour.equals("black")){
	 	    	 Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceblack));
	 	    	 Dice4Colour = "black";
	 	     }

	 	     else if (colour.equals("purple")){
	 	  	   Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepurple));
	 	  	   Dice4Colour = "purple";
	 	     }

	 	     else if (colour.equals("green")){
	 	     Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicegreen));
	 	     Dice4Colour = "green";
	 	     }

	 	     else if (colour.equals("yellow")){
	 	   	     Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceyellow));
	 	   	     Dice4Colour = "yellow";
	 	     }

	 	     else if (colour.equals("orange")){
	 	   	     Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldiceorange));
	 	   	     Dice4Colour = "orange";
	 	     }
	 	     else if (colour.equals("pink")){
	 	   	     Life4.setBackgroundDrawable(getResources().getDrawable(R.drawable.smalldicepink));
	 	   	     Dice4Colour = "pink";
	 	     }
 	     }

	    /**
	     * Sets only the large counter's drawable and records no field, so callers re-supply the
	     * colour each time the selection changes.
	     */
	    public void changeLargeDice(String colour){

	 	     if(colour.equals("red")){
	 	    	 LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largereddice));

	 	     }

	 	     else if  (colour.equals("blue")){
	 	    	 LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largebluedice));
	 	     }

	 	     else if (colour.equals("black")){
	 	    	 LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largeblackdice));
	 	     }

	 	     else if (colour.equals("purple")){
	 	  	   LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largepurpledice));
	 	     }

	 	     else if (colour.equals("green")){
	 	    	LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largegreendice));
	 	     }

	 	     else if (colour.equals("yellow")){
	 	   	     LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largeyellowdice));
	 	     }

	 	     else if (colour.equals("orange")){
	 	   	     LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largeorangedice));

	 	     }
	 	     else if (colour.equals("pink")){
	 	   	     LargeLife1.setBackgroundDrawable(getResources().getDrawable(R.drawable.largepinkdice));

	 	     }
	 	     }




	    /**
	     * Makes the chosen counter current and copies its colour and total onto the large counter.
	     * A value outside 1..4 still updates CurrentDice but changes nothing on screen.
	     */
	    public void diceSwap(int dice){
	    	 CurrentDice = dice;


	    	 switch(dice){

		    case 1:
		    	 changeLargeDice(Dice1Colour);
		    	 LargeLife1.setText(""+Total1);
		    	 break;

		    case 2:
		    	changeLargeDice(Dice2Colour);
		    	LargeLife1.setText(""+Total2);
		    	 break;

		    case 3:
		    	changeLargeDice(Dice3Colour);
		    	LargeLife1.setText(""+Total3);
		    	 break;

		    case 4:
		    	changeLargeDice(Dice4Colour);
		    	LargeLife1.setText(""+Total4);
		    	 break;
	    	 }

	    }

	    /**
	     * Maps up, down, left and right to +5, −5, −1 and +1 on the given counter, then redraws.
	     * Example: Total2 = 20 with a down swipe becomes 15, and Life2 and the large counter show
	     * 15. Any other swipe string changes nothing.
	     */
	    public void diceAmount(int dice, String swipe ){


	    	if(dice == 1){
		     	if(swipe == "up"){Total1 = Total1 + 5;changeTotal(Total1, 1);}
		    	if(swipe == "down"){Total1 = Total1 - 5; changeTotal(Total1, 1);}
		    	if(swipe == "left"){Total1 = Total1 - 1; changeTotal(Total1, 1);}
		    	if(swipe == "right"){Total1 = Total1 + 1;changeTotal(Total1, 1);}}

	    	if(dice == 2){
	    		if(swipe == "up"){Total2 = Total2 + 5; changeTotal(Total2, 2);}
	    		if(swipe == "down"){Total2 = Total2 - 5; changeTotal(Total2, 2);}
	    		if(swipe == "left"){Total2 = Total2 - 1; changeTotal(Total2, 2);}
	    		if(swipe == "right"){Total2 = Total2 + 1; changeTotal(Total2, 2);}}

	    	if(dice == 3){
	    		if(swipe == "up"){Total3 = Total3 + 5; changeTotal(Total3, 3);}
	    		if(swipe == "down"){Total3 = Total3 - 5; changeTotal(Total3, 3);}
	    		if(swipe == "left"){Total3 = Total3 - 1; changeTotal(Total3, 3);}
	    		if(swipe == "right"){Total3 = Total3 + 1; changeTotal(Total3, 3);}}

	    	if(dice == 4){
		    	if(swipe == "up"){Total4 = Total4 + 5; changeTotal(Total4, 4);}
		    	if(swipe == "down"){Total4 = Total4 - 5; changeTotal(Total4, 4);}
		    	if(swipe == "left"){Total4 = Total4 - 1; changeTotal(Total4, 4);}
		    	if(swipe == "right"){Total4 = Total4 + 1; changeTotal(Total4, 4);}}
	    }

	    /**
	     * Draws only totals from 0 to 99. Example: Total1 at 3 with a down swipe becomes −2; both
	     * views keep showing 3, and a following up swipe brings it to 3 again and redraws 3. The
	     * large counter is always written, which matches the display because callers pass the
	     * current counter or, on reset, equal totals.
	     */
	    public void changeTotal(int Total, int Die){
	    	if(Total <= 99 && Total >= 0){
	    		if(Die == 1){
	    			Life1.setText(""+ Total);
		    		LargeLife1.setText(""+Total);}
		    		if(Die == 2){
		    			Life2.setText(""+ Total);
			    		LargeLife1.setText(""+Total);}
		    		if(Die == 3){
		    			Life3.setText(""+ Total);
			    		LargeLife1.setText(""+Total);}
		    		if(Die == 4){
		    			Life4.setText(""+ Total);
			    		LargeLife1.setText(""+Total);}
	    	}
	    }

	    /**
	     * Saves the four totals and the selection under the keys that onCreate reads back when the
	     * activity is rebuilt.
	     */
	    @Override
	    public void onSaveInstanceState(Bundle savedInstanceState) {
	    	savedInstanceState.putInt("die1", Total1);
	    	savedInstanceState.putInt("die2", Total2);
	    	savedInstanceState.putInt("die3", Total3);
	    	savedInstanceState.putInt("die4", Total4);
	    	savedInstanceState.putInt("current", CurrentDice);
	        super.onSaveInstanceState(savedInstanceState);

	}




	    public boolean onCreateOptionsMenu(Menu menu) {

	        // Builds the menu from R.menu.option, whose item ids are the cases handled in
	        // onOptionsItemSelected.
	        MenuInflater mInflater = new MenuInflater(getApplication());
	        mInflater.inflate(R.menu.option, menu);

	        return super.onCreateOptionsMenu(menu);
	        }

	    public boolean onOptionsItemSelected(MenuItem item) {


	        switch(item.getItemId()) {
	        // Puts all four counters back to 20 and redraws them. The selection and colours stay
	        // as they are, and the large counter ends up showing 20.
	        case R.id.reset:

	        	Total1 = 20;changeTotal(Total1, 1);
	        	Total2 = 20;changeTotal(Total2, 2);
	        	Total3 = 20;changeTotal(Total3, 3);
	        	Total4 = 20;changeTotal(Total4, 4);
	        	break;

	        case R.id.view:

	                // Opens the mtglifecounter activity and finishes this one, so Back does not
	                // return here. The totals are not passed in the intent.
	                Intent i = new Intent(this, mtglifecounter.class);
	                startActivity(i);
	                finish();
	                break;

	        case R.id.roll:

	        	// Inflates the roll dialog's layout, shows an image chosen from the rolled value,
	        	// and opens it in an AlertDialog.
	        	random = m.random();
	        	LayoutInflater inflater = (LayoutInflater)
	        	getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
	        	View layout = inflater.inflate(R.layout.custom_dialog,
	        	(ViewGroup)findViewById(R.id.layout_root));
	        	ImageView image = (ImageView) layout.findViewById(R.id.image);

	        	// Values 1 to 20 each get their own image; any other value falls to the default
	        	// image.
	        	switch(random)
	        	{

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



			 	default:image.setImageResource(R.drawable.diceroll3);

	        	}

	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	builder.setView(layout);
	        	builder.setTitle("Roll Result");
	                           // The button's listener is empty. AlertDialog buttons dismiss the
	                           // dialog by default, so pressing Ok just closes it.
	                           builder.setNeutralButton("Ok",
	            new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                }
	            });
	                           AlertDialog alertDialog = builder.create();
	                           alertDialog.show();




	           break;

	case R.id.settings:
	    // Opens the preferences screen. When the user returns, onStart runs getPrefs again and
	    // applies the new choices.
	    Intent iset = new Intent(this, preferences.class);
	    startActivity(iset);
	    break;

	case R.id.info:

	    // Shows a static help text about the swipe controls in a dialog that the Ok button closes.
	    new AlertDialog.Builder(this)
	            .setTitle("Info")
	            .setMessage("- Right swipe increases life by one." +
	                    "\n\n- Left swipe decreases life by one." +
	                    "\n\n- Up swipe increases life by five." +
	                    "\n\n- Down swipe decreases life by five." +
	                    "\n\n - The switch view button or a long press will change the screen to include four dice. " +
	                    "Tap a dice to enlarge it and use as above." +
	                    "\n\n - The role button will will generate a number between 1 and 20. " +
	                    "\n\n\n\nYou can also change the colour of dice and select new backgrounds." +
	                    "Any ideas and suggestions welcome."

	            )
	            .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                }
	            })
	            .show();

	    break;

	case R.id.exit:
	    // Ends the activity. onPause and then onDestroy follow and release the wake lock if it is
	    // held.
	    finish();
	    break;




	    }
	        // Returns false for every item, including the ones handled above.
	        return false;
	        }
	        }
