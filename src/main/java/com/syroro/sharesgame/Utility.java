package com.syroro.sharesgame;

/**
 * Helpers shared by the game's screens.
 */
public class Utility {

	/**
	 * Must match the money-goal entry value of the settings list.
	 */
	private static final String GAME_MODE_MONEY_GOAL_VALUE = "1";
	private static final String GAME_MODE_500_TURNS_LABEL = "500 Turns";
	private static final String GAME_MODE_MONEY_GOAL_LABEL = "Money Goal";

	/** The label of a game mode for the titles, as in the game_mode_labels array */
	public static String getGameModeLabel(String gameMode) {
		// Any other value, null included, gives the 500-turn label, which is the default mode.
		if (GAME_MODE_MONEY_GOAL_VALUE.equals(gameMode)) {
			return GAME_MODE_MONEY_GOAL_LABEL;
		}
		return GAME_MODE_500_TURNS_LABEL;
	}
}
