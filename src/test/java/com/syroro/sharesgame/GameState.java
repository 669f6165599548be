/*
 * Test-side model of a saved game: ten share prices in cents and holdings, plus money, the turn
 * counter, turns a click and the mode. write stores it through PreferencesDBHelper so that a game
 * activity built or resumed afterwards loads it, read queries the same tables back, and
 * assertSaved compares the two. play parses a previous-turns report and applies the turn rules to
 * this state, counting busts, payouts and dividends on holdings; replay uses it to check the
 * game's dialog against the report rebuilt here, so a state must start from the values the game
 * had before the click.
 */
package com.syroro.sharesgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syroro.sharesgame.data.Share;
import com.syroro.sharesgame.preferences.PreferencesDBHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A saved game, written to and read from the game's database, and the turn rules replayed on it. */
class GameState {

	/**
	 * Names in the order of share_labels; index i here is index i in prices and holdings, and play
	 * finds a share by looking up the event's name prefix.
	 */
	static final List<String> NAMES = Arrays.asList(app().getResources().getStringArray(R.array.share_labels));

	int[] prices = new int[10];
	int[] holdings = new int[10];
	/**
	 * mode 0 counts turnsRemaining down; any other mode counts it up as turns used, as play does.
	 */
	int money, turnsRemaining, turns, mode;

	// what replaying the reported events saw: events with a holding, and the event that first reached the goal
	int busts, payouts, dividends, events, goalReachedAt;

	/**
	 * Every share gets the same price and holding; tests that need different prices replace prices
	 * afterwards.
	 */
	GameState(int price, int holding, int money, int turnsRemaining, int turns, int mode) {
		Arrays.fill(prices, price);
		Arrays.fill(holdings, holding);
		this.money = money;
		this.turnsRemaining = turnsRemaining;
		this.turns = turns;
		this.mode = mode;
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Tests call this before building the activity or between pause and resume, so the game picks
	 * the values up when it next loads.
	 */
	void write() {
		List<Share> shares = new ArrayList<Share>();
		for (int i = 0; i < 10; i++) {
			Share share = new Share();
			share.setName(NAMES.get(i));
			share.setPrice(prices[i]);
			share.setHolding(holdings[i]);
			shares.add(share);
		}
		PreferencesDBHelper helper = new PreferencesDBHelper(app());
		helper.insertShares(shares);
		helper.insertGameState(money, turnsRemaining, turns, mode);
	}

	static GameState read() {
		GameState state = new GameState(0, 0, 0, 0, 0, 0);
		SQLiteDatabase database = new PreferencesDBHelper(app()).getReadableDatabase();
		Cursor shares = database.rawQuery("select PRICE, HOLDING from SHARES", null);
		// Slot i takes the i-th row as returned, so this relies on rows coming back in the order
		// write inserted them.
		for (int i = 0; shares.moveToNext(); i++) {
			state.prices[i] = shares.getInt(0);
			state.holdings[i] = shares.getInt(1);
		}
		shares.close();
		Cursor game = database.rawQuery("select MONEY, TURNS_REMAINING, TURNS, GAME_MODE from GAME_STATE", null);
		game.moveToFirst();
		state.money = game.getInt(0);
		state.turnsRemaining = game.getInt(1);
		state.turns = game.getInt(2);
		state.mode = game.getInt(3);
		game.close();
		database.close();
		return state;
	}

	/** The number of high scores stored in the table with the score. */
	static int stored(String table, String score) {
		SQLiteDatabase database = new PreferencesDBHelper(app()).getReadableDatabase();
		// The table name is spliced into the SQL and the score is bound as a string, so callers
		// pass scores as text, e.g. "500000".
		Cursor count = database.rawQuery("select count(*) from " + table + " where SCORE = ?", new String[] { score });
		count.moveToFirst();
		int stored = count.getInt(0);
		count.close();
		database.close();
		return stored;
	}

	/**
	 * Net worth in cents: 899999 money plus ten shares of 100 held at 100 gives 999999, one cent
	 * short of the 1000000 goal.
	 */
	int total() {
		int total = money;
		for (int i = 0; i < 10; i++) {
			total += prices[i] * holdings[i];
		}
		return total;
	}

	/** Applies the reported events by the turn rules and returns the report that they should give. */
	String play(String report) {
		StringBuilder expected = new StringBuilder();
		// Bust and payout lines contain " - " and are skipped because this loop appends its own
		// after applying the rule, so any that the game adds or leaves out makes the rebuilt
		// report differ.
		for (String event : report.split("\n\n")) {
			if (event.contains(" - ")) {
				continue;
			}
			String[] words = event.split(" ");
			int change = Integer.parseInt(words[words.length - 1]);
			String operation = words[words.length - 2];
			// Names contain spaces, so the name is cut by length: for "Beef Ltd up 25", 14 - 2 - 2
			// - 2 leaves the 8 characters "Beef Ltd".
			int i = NAMES.indexOf(event.substring(0, event.length() - operation.length() - words[words.length - 1].length() - 2));
			assertTrue(event, i >= 0 && (change == 10 || change == 25 || change == 40));
			expected.append(event).append("\n\n");
			if (operation.equals("down")) {
				prices[i] -= change;
			} else if (operation.equals("up")) {
				prices[i] += change;
			} else {
				assertEquals("dividend", operation);
				// A dividend pays change cents per 100 shares with integer division: 100 shares at
				// 25 pay 25, 99 at 10 pay 9.
				money += holdings[i] * change / 100;
				dividends += holdings[i] > 0 ? 1 : 0;
			}
			// At or below 0 the holding is lost; at 300 or more each held share pays 300 cents
			// first; both reset the share to 100 with no holding.
			if (prices[i] <= 0) {
				busts += holdings[i] > 0 ? 1 : 0;
				prices[i] = 100;
				holdings[i] = 0;
				expected.append(NAMES.get(i)).append(" - Bust \n\n");
			} else if (prices[i] >= 300) {
				payouts += holdings[i] > 0 ? 1 : 0;
				money += 300 * holdings[i];
				prices[i] = 100;
				holdings[i] = 0;
				expected.append(NAMES.get(i)).append(" - Stock Paid Out As Max Value \n\n");
			}
			events++;
			turnsRemaining += mode == 0 ? -1 : 1;
			// Keeps the 1-based index of the first event whose total reaches 1000000; later events
			// never overwrite it.
			if (goalReachedAt == 0 && total() >= 1000000) {
				goalReachedAt = events;
			}
		}
		return expected.toString();
	}

	/** Opens the previous turns of the game's last click, replays them here and checks the report. */
	String replay(Activity game) {
		game.findViewById(R.id.labelMovement).performClick();
		String report = Screen.dialog();
		assertEquals(report, play(report));
		return report;
	}

	void assertSaved() {
		GameState saved = read();
		assertEquals(Arrays.toString(prices), Arrays.toString(saved.prices));
		assertEquals(Arrays.toString(holdings), Arrays.toString(saved.holdings));
		assertEquals(money, saved.money);
		assertEquals(turnsRemaining, saved.turnsRemaining);
		assertEquals(mode, saved.mode);
	}
}
