/*
 * Inflates the preference hierarchy from the XML resource into this activity and does nothing
 * else, so every key, entry and default value lives in that resource.
 */
package com.quanotro.mtglifecounter;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Its choices go to the default shared preferences, which both counter screens
 * read in getPrefs when they next start.
 */
public class preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
