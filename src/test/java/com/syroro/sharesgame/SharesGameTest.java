package com.syroro.sharesgame;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharesGameTest {

	static final int[] VALUES = { R.id.valueComputerCorp, R.id.valueGiltEdgedMining, R.id.valueLEDInc,
			R.id.valueConsolidatedTV, R.id.valueBeefLtd, R.id.valueBigAutomobile, R.id.valueWaterResourcesCo,
			R.id.valueBlackCoalLtd, R.id.valueFoodBrandsInc, R.id.valueRetailerCo };

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsNewFiveHundredTurnGame() {
		SharesGame game = Robolectric.setupActivity(SharesGame.class);
		assertEquals("The Shares Game (500 Turns)", game.getTitle().toString());
		for (int id : VALUES) {
			assertEquals("$1.00", text(game, id));
		}
		assertEquals("$5,000.00", text(game, R.id.valueMoney));
		assertEquals("$5,000.00", text(game, R.id.valueTotalValue));
		assertEquals("Turns Remaining:", text(game, R.id.labelTurnsRemaining));
		assertEquals("500", text(game, R.id.valueTurnsRemaining));
		assertEquals("1", text(game, R.id.turns));
		assertEquals("New Game", text(game, R.id.labelMovement));
	}
}
