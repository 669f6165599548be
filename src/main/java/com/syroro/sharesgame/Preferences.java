package com.syroro.sharesgame;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the game mode used from the next new game on.
 */
public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the settings, such as the gameModePref list of game modes, from the preferences
		// XML resource.
		addPreferencesFromResource(R.xml.preferences);
	}

}
