/*
 * Robolectric tests of the high-score screen, opened from the game's menu or button and at a
 * game's end with the score, its shown text and the mode as extras. Scores are seeded through
 * PreferencesDBHelper, one table per mode, then checked on screen and by counting rows in
 * HIGH_SCORES and HIGH_SCORES_TWO with GameState.stored. The 500-turn mode ranks more money first;
 * the money-goal mode ranks fewer turns first and treats 0 as an empty slot.
 */
package com.syroro.sharesgame;

import static com.syroro.sharesgame.Screen.click;
import static com.syroro.sharesgame.Screen.menu;
import static com.syroro.sharesgame.Screen.started;
import static com.syroro.sharesgame.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.syroro.sharesgame.data.HighScore;
import com.syroro.sharesgame.preferences.PreferencesDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	/**
	 * The ten score views, top to bottom; shown joins their texts with single spaces.
	 */
	static final int[] VALUES = { R.id.valueHSOne, R.id.valueHSTwo, R.id.valueHSThree, R.id.valueHSFour, R.id.valueHSFive,
			R.id.valueHSSix, R.id.valueHSSeven, R.id.valueHSEight, R.id.valueHSNine, R.id.valueHSTen };

	/**
	 * Each value becomes a score with the same date: cents for the 500-turn table, turns for the
	 * money-goal table.
	 */
	static List<HighScore> scores(int... values) {
		List<HighScore> scores = new ArrayList<HighScore>();
		for (int value : values) {
			HighScore score = new HighScore();
			score.setDate("01/02/2026 10:00:00");
			score.setScore(value);
			scores.add(score);
		}
		return scores;
	}

	static String shown(Activity highScores) {
		StringBuilder shown = new StringBuilder();
		for (int id : VALUES) {
			shown.append(text(highScores, id)).append(' ');
		}
		return shown.toString().trim();
	}

	static Activity open(Intent intent) {
		return Robolectric.buildActivity(HighScoresActivity.class, intent).setup().get();
	}

	/** The high scores screen as the game opens it at a game's end. */
	static Activity finish(String score, String gameOver, String mode) {
		// score is the raw value, game_over is the text put after "You finished with", and
		// gameMode is "0" or "1".
		return open(new Intent(GameState.app(), HighScoresActivity.class).putExtra("score", score)
				.putExtra("game_over", gameOver).putExtra("gameMode", mode));
	}

	@Test
	public void menuAndButtonListTheCurrentModesScores() {
		// The 500-turn table shows cents as money, 123456 as $1,234.56, highest first, and only as
		// many entries as are stored; the first label shows the top entry's date.
		new PreferencesDBHelper(GameState.app()).insertHighScores(scores(0, 123456));
		new PreferencesDBHelper(GameState.app()).insertHighScoresTwo(scores(150));
		ActivityController<SharesGame> controller = Robolectric.buildActivity(SharesGame.class).setup();
		SharesGame game = controller.get();
		menu(game, "High Scores");
		Activity highScores = open(started(game, HighScoresActivity.class));
		assertEquals("The Shares Game - High Scores (500 Turns)", highScores.getTitle().toString());
		assertEquals("01/02/2026 10:00:00", text(highScores, R.id.labelHSOne));
		assertEquals("$1,234.56 $0.00", shown(highScores));
		controller.pause();
		// A mode-1 state written between pause and resume makes the game reload in money-goal
		// mode, so the button lists the other table.
		new GameState(100, 0, 500000, 3, 1, 1).write();
		controller.resume();
		click(game, "High Scores");
		highScores = open(started(game, HighScoresActivity.class));
		assertEquals("The Shares Game - High Scores (Money Goal)", highScores.getTitle().toString());
		assertEquals("150", shown(highScores));
	}

	@Test
	public void lastTurnOfAFiveHundredTurnGameRecordsItsValue() {
		// Two turns left at one a click: the second click ends the game, shows its value and
		// starts the high-score screen.
		new GameState(100, 0, 500000, 2, 1, 0).write();
		ActivityController<SharesGame> controller = Robolectric.buildActivity(SharesGame.class).setup();
		SharesGame game = controller.get();
		click(game, "Turn");
		click(game, "Turn");
		assertEquals("0", text(game, R.id.valueTurnsRemaining));
		assertEquals("Game over, You finished with $5,000.00", text(game, R.id.labelMovement));
		ActivityController<HighScoresActivity> end = Robolectric.buildActivity(HighScoresActivity.class,
				started(game, HighScoresActivity.class)).setup();
		Activity highScores = end.get();
		assertEquals("Congratulations, You finished with $5,000.00", text(highScores, R.id.name));
		assertEquals("$5,000.00", text(highScores, R.id.valueHSOne));
		// The end screen stores the finished game once, keyed by its raw cents.
		assertEquals(1, GameState.stored("HIGH_SCORES", "500000"));
		// turning the phone shows the screen again without recording the game again
		end.recreate();
		assertEquals("Congratulations, You finished with $5,000.00", text(end.get(), R.id.name));
		assertEquals("$5,000.00", text(end.get(), R.id.valueHSOne));
		assertEquals(1, GameState.stored("HIGH_SCORES", "500000"));

		// more turns a click than remain end the game at its last turn
		controller.pause();
		new GameState(100, 0, 500000, 2, 1, 0).write();
		controller.resume();
		// Three turns a click with two left must stop at zero and still start the high-score
		// screen.
		click(game, "+");
		click(game, "+");
		click(game, "Turn");
		assertEquals("0", text(game, R.id.valueTurnsRemaining));
		started(game, HighScoresActivity.class);
	}

	@Test
	public void moneyGoalGameRecordsTheTurnThatFirstReachedTheGoal() {
		// The mode is set before the activity is created, so the first new game already counts
		// turns used.
		PreferenceManager.getDefaultSharedPreferences(GameState.app()).edit().putString("gameModePref", "1").commit();
		ActivityController<SharesGame> controller = Robolectric.buildActivity(SharesGame.class).setup();
		SharesGame game = controller.get();
		assertEquals("Turns Used:", text(game, R.id.labelTurnsRemaining));
		click(game, "Turn");
		assertEquals("1", text(game, R.id.valueTurnsRemaining));

		// $9,999.99 in all, a thousand turns a click, until a click reaches the goal
		GameState state = null;
		// Each attempt restarts one cent short of the goal with 1000 turns a click; events are
		// random, so up to ten attempts are allowed for one to cross the goal.
		for (int attempt = 0; attempt < 10 && (state == null || state.goalReachedAt == 0); attempt++) {
			controller.pause();
			state = new GameState(100, 100, 899999, 1, 1000, 1);
			state.write();
			controller.resume();
			click(game, "Turn");
			state.replay(game);
		}
		assertTrue(state.goalReachedAt > 0);
		// The goal reached by the last replayed event shows the click stopped at that turn instead
		// of playing all 1000.
		assertEquals(state.events, state.goalReachedAt);
		// turnsRemaining started at 1 and counted up, so it now holds the turns used that the
		// screen and table must show.
		String used = Integer.toString(state.turnsRemaining);
		assertEquals(used, text(game, R.id.valueTurnsRemaining));
		Activity highScores = open(started(game, HighScoresActivity.class));
		assertEquals("Congratulations, You finished with " + used, text(highScores, R.id.name));
		assertEquals(1, GameState.stored("HIGH_SCORES_TWO", used));
	}

	@Test
	public void scoresArePlacedByTheModesRule() {
		new PreferencesDBHelper(GameState.app()).insertHighScores(scores(1100, 1000, 900, 800, 700, 600, 500, 400, 300, 200, 100));
		// 550 ranks between 600 and 500, and the screen shows the ten best from 1100 down to 300.
		Activity highScores = finish("550", "$5.50", "0");
		assertEquals("Congratulations, You finished with $5.50", text(highScores, R.id.name));
		assertEquals("$11.00 $10.00 $9.00 $8.00 $7.00 $6.00 $5.50 $5.00 $4.00 $3.00", shown(highScores));
		assertEquals(1, GameState.stored("HIGH_SCORES", "200"));
		assertEquals(0, GameState.stored("HIGH_SCORES", "100"));

		// 50 ranks below every stored score, so nothing is stored and the message changes.
		highScores = finish("50", "$0.50", "0");
		assertEquals("Better luck next time, You finished with $0.50", text(highScores, R.id.name));
		assertEquals(0, GameState.stored("HIGH_SCORES", "50"));

		// in the money-goal mode fewer turns are better and 0 is an empty slot
		new PreferencesDBHelper(GameState.app()).insertHighScoresTwo(scores(100, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		// The zeros are empty slots, so 400 ranks second, after 100.
		highScores = finish("400", "400", "1");
		assertEquals("Congratulations, You finished with 400", text(highScores, R.id.name));
		assertEquals("100 400 0 0 0 0 0 0 0 0", shown(highScores));

		// a full table of ten keeps its ten best, best first
		new PreferencesDBHelper(GameState.app()).insertHighScoresTwo(scores(100, 200, 300, 400, 500, 600, 700, 800, 900, 1000));
		// 90 is best and goes first, and the worst score, 1000, drops out of the ten.
		highScores = finish("90", "90", "1");
		assertEquals("90 100 200 300 400 500 600 700 800 900", shown(highScores));
		assertEquals(0, GameState.stored("HIGH_SCORES_TWO", "1000"));
	}
}
