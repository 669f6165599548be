/*
 * Robolectric tests of the main game screen: the new-game display, the Turn button, turns a click,
 * the previous-turns dialog, the turn rules, the end of a 500-turn game, new game, instructions,
 * settings, saving and restoring, and the database upgrade. Saved states are written with
 * GameState before an activity is built or between pause and resume, and the random turns are
 * checked by replaying the game's own report through GameState.play.
 */
package com.syroro.sharesgame;

import static com.syroro.sharesgame.Screen.click;
import static com.syroro.sharesgame.Screen.dialog;
import static com.syroro.sharesgame.Screen.menu;
import static com.syroro.sharesgame.Screen.started;
import static com.syroro.sharesgame.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharesGameTest {

	/**
	 * Both arrays follow the order of GameState.NAMES, so index i names the same share in all
	 * three.
	 */
	static final int[] VALUES = { R.id.valueComputerCorp, R.id.valueGiltEdgedMining, R.id.valueLEDInc,
			R.id.valueConsolidatedTV, R.id.valueBeefLtd, R.id.valueBigAutomobile, R.id.valueWaterResourcesCo,
			R.id.valueBlackCoalLtd, R.id.valueFoodBrandsInc, R.id.valueRetailerCo };
	static final int[] LABELS = { R.id.labelComputerCorp, R.id.labelGiltEdgedMining, R.id.labelLEDInc,
			R.id.labelConsolidatedTV, R.id.labelBeefLtd, R.id.labelBigAutomobile, R.id.labelWaterResourcesCo,
			R.id.labelBlackCoalLtd, R.id.labelFoodBrandsInc, R.id.labelRetailerCo };

	static int color(SharesGame game, int id) {
		return ((TextView) game.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * A new game: every share $1.00 with a white label, $5,000.00 in money and in total, 500 turns
	 * remaining and one turn a click.
	 */
	static void assertNewGame(SharesGame game) {
		for (int i = 0; i < 10; i++) {
			assertEquals("$1.00", text(game, VALUES[i]));
			assertEquals(Color.WHITE, color(game, LABELS[i]));
		}
		assertEquals("$5,000.00", text(game, R.id.valueMoney));
		assertEquals("$5,000.00", text(game, R.id.valueTotalValue));
		assertEquals("Turns Remaining:", text(game, R.id.labelTurnsRemaining));
		assertEquals("500", text(game, R.id.valueTurnsRemaining));
		assertEquals("1", text(game, R.id.turns));
		assertEquals("New Game", text(game, R.id.labelMovement));
	}

	@Test
	public void startShowsNewFiveHundredTurnGame() {
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		assertEquals("The Shares Game (500 Turns)", game.getTitle().toString());
		assertNewGame(game);
	}

	@Test
	public void turnPlaysTheTurnsAClick() {
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		click(game, "Turn");
		assertEquals("499", text(game, R.id.valueTurnsRemaining));
		assertEquals("Click to see last set of turns", text(game, R.id.labelMovement));
		List<String> changed = new ArrayList<String>();
		for (int id : VALUES) {
			if (!text(game, id).equals("$1.00")) {
				changed.add(text(game, id));
			}
		}
		game.findViewById(R.id.labelMovement).performClick();
		boolean dividend = dialog().contains(" dividend ");
		// One turn either moves one price by 10, 25 or 40 cents from $1.00, or pays a dividend,
		// which moves no price and pays nothing with no holdings.
		assertEquals(changed.toString(), dividend ? 0 : 1, changed.size());
		assertTrue(changed.toString(), dividend || Arrays.asList("$0.60", "$0.75", "$0.90", "$1.10", "$1.25", "$1.40").contains(changed.get(0)));
		// Two turns a click now take 499 down to 497.
		click(game, "+");
		click(game, "Turn");
		assertEquals("497", text(game, R.id.valueTurnsRemaining));
	}

	@Test
	public void plusAndMinusSetTheTurnsAClickButNeverBelowOne() {
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		// Minus at one leaves one, the floor.
		click(game, "-");
		assertEquals("1", text(game, R.id.turns));
		click(game, "+");
		click(game, "+");
		assertEquals("3", text(game, R.id.turns));
		click(game, "-");
		assertEquals("2", text(game, R.id.turns));
	}

	@Test
	public void previousTurnsShowTheEventsOfTheLastClick() {
		// three turns from $1.50 can reach neither $0 nor $3.00
		new GameState(150, 0, 500000, 500, 1, 0).write();
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		click(game, "+");
		click(game, "Turn");
		click(game, "-");
		click(game, "Turn");
		// Only the report is checked, so this state need not match the game's prices; a single
		// event shows the dialog holds only the last click's turn.
		GameState state = new GameState(150, 0, 500000, 499, 1, 0);
		state.replay(game);
		assertEquals(1, state.events);
	}

	@Test
	public void turnsFollowTheRules() {
		// 400 turns a click on shares held near $0 and $3.00, until a bust, a payout and a dividend on a holding are seen
		int busts = 0, payouts = 0, dividends = 0;
		// Shares 0 to 3 start 10 cents from a bust and 4 to 7 10 cents from a payout, all held
		// 100; events are random, so up to three 400-turn games run until a bust, a payout and a
		// dividend on a holding have each been seen.
		for (int attempt = 0; attempt < 3 && busts * payouts * dividends == 0; attempt++) {
			GameState state = new GameState(150, 100, 500000, 500, 400, 0);
			state.prices = new int[] { 10, 10, 10, 10, 290, 290, 290, 290, 150, 150 };
			state.write();
			ActivityController<SharesGame> controller = Robolectric.buildActivity(SharesGame.class).setup();
			click(controller.get(), "Turn");
			String report = state.replay(controller.get());
			assertEquals(400, state.events);
			// Pausing saves the game; the saved shares, money, turns left and mode must equal the
			// replayed state.
			controller.pause();
			state.assertSaved();
			// Every name appearing in the report shows each share can be drawn.
			for (String name : GameState.NAMES) {
				assertTrue(name + " never drawn", report.contains(name + " "));
			}
			busts += state.busts;
			payouts += state.payouts;
			dividends += state.dividends;
		}
		assertTrue("a bust, a payout and a dividend on a holding", busts * payouts * dividends > 0);
	}

	@Test
	public void fiveHundredTurnGameRefusesPlayOnceNoTurnsRemain() {
		// No turns left and no turns a click: Turn, plus and a share-row click change nothing and
		// start no screen.
		new GameState(100, 0, 500000, 0, 0, 0).write();
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		click(game, "Turn");
		click(game, "+");
		((View) game.findViewById(R.id.labelBeefLtd).getParent()).performClick();
		assertEquals("0", text(game, R.id.valueTurnsRemaining));
		assertEquals("0", text(game, R.id.turns));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void newGameFromMenuAndButtonResetsTheGame() {
		// Seven held shares at $2.90 show a green label; the state is written again before the
		// button is tried, so both paths reset a game in progress.
		new GameState(290, 7, 1234, 10, 5, 0).write();
		ActivityController<SharesGame> controller = Robolectric.buildActivity(SharesGame.class).setup();
		SharesGame game = controller.get();
		assertEquals("$2.90", text(game, R.id.valueBeefLtd));
		menu(game, "New Game");
		assertNewGame(game);
		controller.pause();
		new GameState(290, 7, 1234, 10, 5, 0).write();
		controller.resume();
		assertEquals(Color.GREEN, color(game, R.id.labelBeefLtd));
		click(game, "New Game");
		assertNewGame(game);
	}

	@Test
	public void instructionsFromMenuAndButtonShowTheAsset() throws Exception {
		// The dialog must show the instructions asset exactly, read as UTF-8.
		String instructions = new String(Files.readAllBytes(new File("src/main/assets/INSTRUCTIONS").toPath()), "UTF-8");
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		menu(game, "Instructions");
		assertEquals(instructions, dialog());
		click(game, "Instructions");
		assertEquals(instructions, dialog());
	}

	@Test
	public void settingsChooseTheModeOfTheNextNewGame() {
		ActivityController<SharesGame> controller = Robolectric.buildActivity(SharesGame.class).setup();
		SharesGame game = controller.get();
		menu(game, "Settings");
		PreferenceActivity settings = Robolectric.buildActivity(Preferences.class, started(game, Preferences.class)).setup().get();
		ListPreference mode = (ListPreference) settings.findPreference("gameModePref");
		assertEquals("[500 Turns, Money Goal]", Arrays.toString(mode.getEntries()));
		assertEquals("[0, 1]", Arrays.toString(mode.getEntryValues()));
		// Resuming keeps the current mode; only the next New Game starts a money-goal game,
		// counting turns used from 0.
		mode.setValue("1");
		controller.pause().resume();
		assertEquals("The Shares Game (500 Turns)", game.getTitle().toString());
		assertEquals("Turns Remaining:", text(game, R.id.labelTurnsRemaining));
		click(game, "New Game");
		assertEquals("The Shares Game (Money Goal)", game.getTitle().toString());
		assertEquals("Turns Used:", text(game, R.id.labelTurnsRemaining));
		assertEquals("0", text(game, R.id.valueTurnsRemaining));
	}

	static List<Object> shown(SharesGame game) {
		// Title, money, total, turns, turns a click, then each share's price and label colour.
		List<Object> shown = new ArrayList<Object>(Arrays.asList(game.getTitle().toString(), text(game, R.id.valueMoney),
				text(game, R.id.valueTotalValue), text(game, R.id.valueTurnsRemaining), text(game, R.id.turns)));
		for (int i = 0; i < 10; i++) {
			shown.add(text(game, VALUES[i]));
			shown.add(color(game, LABELS[i]));
		}
		return shown;
	}

	@Test
	public void leavingAndComingBackRestoresTheGame() {
		new GameState(150, 20, 300000, 40, 3, 1).write();
		ActivityController<SharesGame> controller = Robolectric.buildActivity(SharesGame.class).setup();
		click(controller.get(), "Turn");
		List<Object> before = shown(controller.get());
		// A money-goal game with 40 turns used and three a click shows 43 after one click.
		assertEquals("43", before.get(3));
		// A fresh activity after destroy must rebuild the same screen from what was saved.
		controller.pause().stop().destroy();
		assertEquals(before, shown(Robolectric.setupActivity(SharesGame.class)));
	}

	@Test
	public void versionOneDatabaseGainsGameModeAndSecondHighScores() {
		// A hand-made version-1 database, with no GAME_MODE column and no HIGH_SCORES_TWO table;
		// opening the game must keep money and turns, default to the 500-turn mode and fill
		// HIGH_SCORES_TWO with ten zero rows.
		File path = GameState.app().getDatabasePath("SHARESGAMEDB");
		path.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("create table SHARES(_id integer primary key autoincrement, name text not null, price integer not null, holding integer not null)");
		old.execSQL("create table GAME_STATE(_id integer primary key autoincrement, money integer not null, turns_remaining integer not null, turns integer not null)");
		old.execSQL("create table HIGH_SCORES(_id integer primary key autoincrement, date text not null, score integer not null)");
		old.execSQL("insert into GAME_STATE (money, turns_remaining, turns) values (?, ?, ?)", new Object[] { 123400, 77, 2 });
		old.setVersion(1);
		old.close();
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		assertEquals("The Shares Game (500 Turns)", game.getTitle().toString());
		assertEquals("$1,234.00", text(game, R.id.valueMoney));
		assertEquals("77", text(game, R.id.valueTurnsRemaining));
		assertEquals(10, GameState.stored("HIGH_SCORES_TWO", "0"));
	}
}
