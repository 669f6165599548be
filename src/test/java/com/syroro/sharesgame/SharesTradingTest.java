/*
 * Tests of the trading screen, opened by clicking a share's row. trade clicks the parent of the
 * share's label, takes the intent the game started, pauses the game as Android would and builds
 * the trading activity from that intent; a test resumes the game afterwards to see what trading
 * saved.
 */
package com.syroro.sharesgame;

import static com.syroro.sharesgame.Screen.click;
import static com.syroro.sharesgame.Screen.started;
import static com.syroro.sharesgame.Screen.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SharesTradingTest {

	/** Opens the trading screen from the share's row, as the player does. */
	static ActivityController<SharesTradingActivity> trade(ActivityController<SharesGame> game, int label) {
		((View) game.get().findViewById(label).getParent()).performClick();
		// The game must have started the trading screen; the intent carries the chosen share to
		// it.
		Intent intent = started(game.get(), SharesTradingActivity.class);
		game.pause();
		return Robolectric.buildActivity(SharesTradingActivity.class, intent).setup();
	}

	@Test
	public void boughtSharesAreSavedAndShownOnReturn() {
		ActivityController<SharesGame> game = Robolectric.buildActivity(SharesGame.class).setup();
		ActivityController<SharesTradingActivity> trading = trade(game, R.id.labelBeefLtd);
		assertEquals("Beef Ltd", text(trading.get(), R.id.name));
		assertEquals("$1.00", text(trading.get(), R.id.price));
		// Buying 100 at $1.00 spends $100.00 of $5,000.00; the total value stays $5,000.00 since
		// money became shares at the same price.
		click(trading.get(), "+100");
		assertEquals("100", text(trading.get(), R.id.numberOfShares));
		assertEquals("$4,900.00", text(trading.get(), R.id.money));
		assertEquals("$100.00", text(trading.get(), R.id.totalBought));
		trading.pause();
		game.resume();
		assertEquals("$4,900.00", text(game.get(), R.id.valueMoney));
		assertEquals("$5,000.00", text(game.get(), R.id.valueTotalValue));
		// The held share's label turns green once the game reloads.
		assertEquals(Color.GREEN, SharesGameTest.color(game.get(), R.id.labelBeefLtd));
	}

	@Test
	public void buyingBeyondTheMoneyOrSellingBeyondTheHoldingChangesNothing() {
		// 20 shares at $2.50 and $1,000.00: buying 1000 would cost $2,500.00 and selling 100
		// exceeds the holding, so both change nothing, while selling 10 adds $25.00.
		new GameState(250, 20, 100000, 500, 1, 0).write();
		SharesTradingActivity trading = trade(Robolectric.buildActivity(SharesGame.class).setup(), R.id.labelLEDInc).get();
		click(trading, "+1000");
		click(trading, "-100");
		assertEquals("20", text(trading, R.id.numberOfShares));
		assertEquals("$1,000.00", text(trading, R.id.money));
		click(trading, "-10");
		assertEquals("10", text(trading, R.id.numberOfShares));
		assertEquals("$1,025.00", text(trading, R.id.money));

		// a million shares at $30.00 cost more than an int holds, and are refused
		new GameState(3000, 0, 100000, 500, 1, 0).write();
		trading = trade(Robolectric.buildActivity(SharesGame.class).setup(), R.id.labelLEDInc).get();
		click(trading, "+1000000");
		assertEquals("0", text(trading, R.id.numberOfShares));
		assertEquals("$1,000.00", text(trading, R.id.money));
	}
}
