package com.syroro.sharesgame.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 *  This class is a simple preference helper class
 *  The only preference it reads is the game mode
 */
public class PreferencesHelper {

    private String gameModePreference;
    public final static String DEFAULT_GAME_MODE = "0";

    /**
     * Constructor for the preferences helper class
     * @param context
     */
    public PreferencesHelper(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is stored as a string, and "0" is used when the key has not been set.
        gameModePreference = sharedPreferences.getString("gameModePref", DEFAULT_GAME_MODE);
    }

    /**
     * Get the game mode
     * @return game mode
     */
    public String getGameModePreference() {
        return gameModePreference;
    }

    /**
     * Set the game mode
     * @param gameModePreference
     */
    public void setGameModePreference(String gameModePreference) {
        // Changes only this object and does not write back to the shared preferences.
        this.gameModePreference = gameModePreference;
    }

}
