/*
 * Runs the main screen of a share trading game in which random turns move ten share prices and pay
 * dividends, with all money and prices held as integer cents and shown divided by 100 in the local
 * currency format. The share list, cash, turn counters and mode live in fields that every handler
 * reads and changes. onResume rebuilds the list and restores state from the SQLite helper, or
 * falls back to defaults. onPause writes that state back. Buttons run batches of turns, start a
 * new game or open the trading, high score, settings and instructions screens, passing values as
 * string extras.
 */
package com.syroro.sharesgame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.syroro.sharesgame.data.Share;
import com.syroro.sharesgame.preferences.PreferencesDBHelper;
import com.syroro.sharesgame.preferences.PreferencesHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SharesGame extends Activity {

	// constants for extras
	private static final String TRADING_PARAMETER_NAME = "name";
	private static final String TRADING_PARAMETER_HOLDING = "holding";
	private static final String TRADING_PARAMETER_PRICE = "price";
	private static final String TRADING_PARAMETER_MONEY = "money";
	private static final String TOTAL_VALUE_PARAMETER = "totalValue";

	// amount of money to start with
	private static final int DEFAULT_MONEY = 500000;
	/**
	 * Extra keys sent to the high score screen: the game over text, the raw score and the mode
	 * number.
	 */
	private static final String GAME_OVER = "game_over";
	private static final String SCORE_EXTRA_STRING = "score";
	private static final String GAME_MODE_EXTRA_STRING = "gameMode";

	// values for turn handling
	private static final double RANDOM_NUMBER_HIGH_RANGE = 0.8;
	/**
	 * With the high bound this splits a Math.random() draw into below 0.4, between 0.4 and 0.8,
	 * and the rest. The operation is then down, up or dividend, in about a 40/40/20 ratio, and the
	 * change size is low, medium or high in the same ratio.
	 */
	private static final double RANDOM_NUMBER_LOW_RANGE = 0.4;
	private static final String OPERATION_DOWN = "DOWN";
	private static final String OPERATION_UP = "UP";
	private static final String OPERATION_DIVIDEND = "DIVIDEND";
	/**
	 * A change is added to or taken from a price in cents, or used as a percentage of the holding
	 * for a dividend.
	 */
	private static final int CHANGE_HIGH = 40;
	private static final int CHANGE_MEDIUM = 25;
	private static final int CHANGE_LOW = 10;

	// default values
	private static final int DEFAULT_PRICE = 100;
	private static final int DEFAULT_HOLDING = 0;

	// menu specific entries
	private static final int MENU_NEW_GAME = 3;
	private static final int MENU_HIGH_SCORES = 4;
	private static final int MENU_INSTRUCTIONS = 5;
	private static final int MENU_SETTINGS = 6;

	// messages
	private static final String NEW_GAME = "New Game";
	private static final String CLICK_TO_SEE_LAST_SET_OF_TURNS = "Click to see last set of turns";
	private static final String BUST_MESSAGE = " - Bust ";
	private static final String MAX_VALUE_MESSAGE = " - Stock Paid Out As Max Value ";
	private static final String GAME_OVER_TEXT = "Game over, You finished with ";
	private static final String THE_SHARES_GAME_MAIN_SCREEN = "The Shares Game (";

	// price at or below which a share goes bust
	private static final int PRICE_BUST = 0;

	// maximum value a share can hit
	private static final int PRICE_MAXIMUM = 300;

	// default number of turns
	private static final int DEFAULT_TURNS = 1;

	// amount of money we are holding in cents
	private int money = DEFAULT_MONEY;

	// total of balance and shareslist of shares being held
	private int totalValue = 0;

	// current number of turns to process
	private int turns = DEFAULT_TURNS;

	// original number of turns
	private static final int DEFAULT_TURNS_REMAINING = 500;
	/**
	 * Target total wealth in cents for the money-goal mode, shown as 10,000.00 once divided by
	 * 100.
	 */
	private static final int GAME_MODE_MONEY_GOAL = 1000000;
	
	// number of turns left to process
	private int turnsRemaining = DEFAULT_TURNS_REMAINING;
	private static final String TURNS_REMAINING_LABEL = "Turns Remaining:";
	private static final String TURNS_USED_LABEL = "Turns Used:";

	// turns description
	private String previousTurns = "";

	/**
	 * Index order matters: position i drives the i-th pair of views in loadShares and the i-th
	 * share button. A new list is built on each resume and each new game.
	 */
	private List<Share> sharesList;
	
	/**
	 * Modes are kept as strings "0" and "1". They are parsed with new Integer(...) for extras and
	 * the database, so any non-numeric mode string would throw NumberFormatException there.
	 */
	private static final String GAME_MODE_500_TURNS = "0";
	private static final String GAME_MODE_MONEY_GOAL_VALUE = "1";
	
	// game modes
	private String newGameMode;
	/**
	 * currentGameMode is the mode of the game in progress. newGameMode holds the preference read
	 * on resume and only becomes current when initialiseGameState starts a new game, so a changed
	 * setting applies from the next new game.
	 */
	private String currentGameMode;
	
	// for preferences
	private PreferencesDBHelper preferencesDBHelper;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Kept for the whole activity, because onResume reads saved state through it and onPause
        // writes state back through it.
        preferencesDBHelper = new PreferencesDBHelper(this);
    }

    @Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// Item ids 3 to 6 are the values onOptionsItemSelected switches on.
		menu.add(0, MENU_NEW_GAME, 0, R.string.menu_new_game);
		menu.add(0, MENU_HIGH_SCORES, 0, R.string.menu_high_scores);
		menu.add(0, MENU_INSTRUCTIONS, 0, R.string.menu_instructions);
		menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for any id not added here, so unknown items are left to default handling.
		boolean result = false;

	    switch (item.getItemId()) {
	    	case MENU_NEW_GAME:
	    		result = handleMenuNewGame();
	    		break;
	    	case MENU_HIGH_SCORES:
	    		result = handleMenuHighScores();
	    		break;
	    	case MENU_INSTRUCTIONS:
	    		result = handleMenuInstructions();
	    		break;
	    	case MENU_SETTINGS:
	    		result = handleMenuSettings();
	    		break;
	    }

	    return result;
	}

	private boolean handleMenuInstructions() {
		Instructions.show(this);
        return true;
	}

	private boolean handleMenuNewGame() {
		// Same sequence as newGameHandler. Shares come first because initialiseGameState totals
		// their value, and loadShares comes last because it needs the current mode for the title.
		sharesList = new ArrayList<Share>();
		initialiseShares();
		initialiseGameState();
		loadShares();
        return true;
	}

	private boolean handleMenuHighScores() {
        Intent highScoresActivity = new Intent(getBaseContext(), HighScoresActivity.class);
        // Passes the mode as a normalised integer string so the high score screen can pick the
        // table for this mode.
        highScoresActivity.putExtra(GAME_MODE_EXTRA_STRING, new Integer(currentGameMode).toString());
        startActivity(highScoresActivity);
        
        return true;
	}
	
	private boolean handleMenuSettings() {
        Intent settingsActivity = new Intent(getBaseContext(), Preferences.class);
        settingsActivity.putExtra(GAME_MODE_EXTRA_STRING, new Integer(currentGameMode).toString());
        startActivity(settingsActivity);
        
        
        
        return true;
	}
	
	// restore game state
	private void restoreGameState() {
		
		// Shares and game state are checked separately, so either can be restored while the other
		// falls back to defaults.
		if (preferencesDBHelper.getSharesCount() == 0) {
			initialiseShares();
		}
		else {
			restoreSharesFromDatabase();
		}
		if (preferencesDBHelper.getGameStateCount() == 0) {
			initialiseGameState();
		}
		else {
			restoreGameStateFromDatabase();
		}
		
		loadShares();
		calculateTotalValue();
		
		// The title is set here again because loadShares can return early without setting it.
		setTitle(THE_SHARES_GAME_MAIN_SCREEN + Utility.getGameModeLabel(currentGameMode) + ")");
	}
	
	// recalculate value of shares and total wealth
	private void calculateTotalValue() {
		// Sums holding times price in cents. For example, 1000 shares at 100 plus 500000 cash
		// gives a total of 600000.
		int valueShares = 0;
		for (Share share : sharesList) {
			valueShares += share.getHolding() * share.getPrice();
		}
		
		totalValue = money + valueShares;
	}
	
	
	// initialise the game state
	private void initialiseGameState() {
		
		// The only place the preferred mode becomes the active one.
		currentGameMode = newGameMode;
		
		((TextView) findViewById(R.id.labelMovement)).setText(NEW_GAME);
		
		// setup defaults of 500 with decrementing turns remaining field
		if (currentGameMode.equals(GAME_MODE_500_TURNS)) {
			turnsRemaining = DEFAULT_TURNS_REMAINING;
			((TextView) findViewById(R.id.labelTurnsRemaining)).setText(TURNS_REMAINING_LABEL);
		}
		else {
			// setup label for money goal game mode - counts up until you reach the money goal
			((TextView) findViewById(R.id.labelTurnsRemaining)).setText(TURNS_USED_LABEL);
			// In the money-goal mode this field counts turns used upward from zero instead of
			// counting down.
			turnsRemaining = 0;
		}
		
		money = DEFAULT_MONEY;
		turns = DEFAULT_TURNS;
		
		// Run after the shares are initialised. Fresh shares have zero holding, so a new game
		// totals exactly DEFAULT_MONEY.
		calculateTotalValue();
		updateGameStateUI();
	}

	// the onResume() is called every time the main screen becomes visible
	// so we use this method to set defaults and display relevant labels for the
	// current game mode (e.g. turns remaining / turns used)
	@Override
	protected void onResume() {
		super.onResume();
		
		// Must be an empty list before restoreGameState, because both the restore and initialise
		// paths append to it.
		sharesList = new ArrayList<Share>();

		// get the game mode preference
		PreferencesHelper preferencesHelper = new PreferencesHelper(getBaseContext());
		// Read on every resume so a mode changed on the settings screen is seen when the next new
		// game starts.
		newGameMode = preferencesHelper.getGameModePreference();

		// restore the game state saved when it was paused
		restoreGameState();
		updateGameStateUI();
	}

	@Override
	protected void onPause() {
		super.onPause();

        // Saves the current shares and counters so the next onResume can rebuild the game,
        // including after the trading screen returns.
        preferencesDBHelper.insertShares(sharesList);
        preferencesDBHelper.insertGameState(money, turnsRemaining, turns, new Integer(currentGameMode));
	}

	// retrieve the user's shares from the SQLite database
	private void restoreSharesFromDatabase() {
		
        SQLiteDatabase preferencesDatabase = preferencesDBHelper.getReadableDatabase();
		Cursor results;
		
        // Columns come back in the order of the projection, so indexes 0, 1 and 2 are name, price
        // and holding. No ordering is requested, so list positions follow the row order SQLite
        // returns.
        results =  preferencesDatabase.query("SHARES", new String[] { "NAME", "PRICE",
        		"HOLDING"}, null, null, null, null, null);
        
		// Each row becomes one Share appended to sharesList, in cursor order.
		results.moveToFirst();
		while (!results.isAfterLast()) {
			Share shareInfo = new Share();
			shareInfo.setName(results.getString(0));
			shareInfo.setPrice(results.getInt(1));
			shareInfo.setHolding(results.getInt(2));
			sharesList.add(shareInfo);
			results.moveToNext();
		}
        
		results.close();
        preferencesDatabase.close();
	}
	
	// restore the state of the game - e.g. how much money we have
	private void restoreGameStateFromDatabase() {

        SQLiteDatabase preferencesDatabase = preferencesDBHelper.getReadableDatabase();
        Cursor results;
        
        results =  preferencesDatabase.query("GAME_STATE", new String[] { "MONEY", "TURNS_REMAINING",
        		"TURNS", "GAME_MODE" }, null, null, null, null, null);
        
		// Only the first row is read. The count check in restoreGameState makes sure a row exists
		// before this runs.
		results.moveToFirst();

		// money
		money = results.getInt(0);
		turnsRemaining = results.getInt(1);
		turns = results.getInt(2);
		// Stored as an integer and turned back into the "0" or "1" string the mode comparisons
		// expect.
		currentGameMode = new Integer(results.getInt(3)).toString();
        
		results.moveToNext();
		results.close();
        preferencesDatabase.close();
	}
	
	private void initialiseShares() {
		
		// One Share per label from the string array, each starting at 100 cents with no holding.
		// Appends to whatever sharesList already holds.
		String[] shareLabels = getResources().getStringArray(R.array.share_labels);
		
		for (String shareLabel: shareLabels) {
			Share shareInfo = new Share();
			shareInfo.setName(shareLabel);
			shareInfo.setPrice(DEFAULT_PRICE);
			shareInfo.setHolding(DEFAULT_HOLDING);
			sharesList.add(shareInfo);
		}
	}

	/**
	 * Runs one click's worth of turns, then ends the game if its mode's finish condition is met.
	 * In the 500-turn mode a click is accepted while any turn remains; in the money-goal mode it
	 * is accepted until the goal is reached.
	 */
	public void turnClickHandler(View v) {
		
		// Checked before the loop, so a click after the game ends does nothing. In the money-goal
		// mode the check uses the total from the last calculateTotalValue.
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) ? totalValue < GAME_MODE_MONEY_GOAL : turnsRemaining > 0) {
			// The turn log is cleared per click, so the previous turns dialog shows only this
			// click's batch.
			previousTurns = "";
			((TextView) findViewById(R.id.labelMovement)).setText(CLICK_TO_SEE_LAST_SET_OF_TURNS);

			for(int i=0; i<turns; i++) {
				turnHandler();
				
				// handle different game modes
				if (currentGameMode.equals(GAME_MODE_500_TURNS)) {
					turnsRemaining--;
					TextView turnsRemainingView = (TextView) findViewById(R.id.valueTurnsRemaining);
					turnsRemainingView.setText(new Integer(turnsRemaining).toString());
					// A click with more turns than remain ends at the last turn.
					if (turnsRemaining == 0) {
						break;
					}
				}
				else {
					// Counting up here gives the turns-used score for this mode. The total is
					// recalculated after each turn so the batch stops on the turn the goal is
					// reached.
					turnsRemaining++;
					TextView turnsRemainingView = (TextView) findViewById(R.id.valueTurnsRemaining);
					turnsRemainingView.setText(new Integer(turnsRemaining).toString());
					calculateTotalValue();
					if (totalValue >= GAME_MODE_MONEY_GOAL) {
						break;
					}
				}
			}

			// Share views and totals are refreshed once after the batch rather than after each
			// turn.
			loadShares();

			calculateTotalValue();
			updateGameStateUI();

			if (currentGameMode.equals(GAME_MODE_500_TURNS)) {
				// adjust turns if we are running out of turns remaining
				if (turns > turnsRemaining) {
					turns = turnsRemaining;
					TextView turnsView = (TextView) findViewById(R.id.turns);
					turnsView.setText(new Integer(turns).toString());
				}

				if (turnsRemaining == 0) {
					// no turns left, so make sure turns is set to zero
					turns = 0;

					final NumberFormat nf = NumberFormat.getCurrencyInstance();
					// Converts the cent total to currency units for display, while the score extra
					// keeps the raw cents.
					BigDecimal priceDisplay = new BigDecimal(totalValue).divide(new BigDecimal(100));
					Intent highScoresActivity = new Intent(getBaseContext(), HighScoresActivity.class);
					highScoresActivity.putExtra(GAME_OVER, nf.format(priceDisplay.doubleValue()));
					highScoresActivity.putExtra(SCORE_EXTRA_STRING, new Integer(totalValue).toString());
					highScoresActivity.putExtra(GAME_MODE_EXTRA_STRING, new Integer(currentGameMode).toString());
					TextView movementView = (TextView) findViewById(R.id.labelMovement);
					movementView.setText(GAME_OVER_TEXT + nf.format(priceDisplay.doubleValue()));
					startActivity(highScoresActivity);
				}
				return;
				
			}
			else {
				if (totalValue >= GAME_MODE_MONEY_GOAL) {
					turns = 0;
					Intent highScoresActivity = new Intent(getBaseContext(), HighScoresActivity.class);
					// In this mode the score is the number of turns used, so fewer is better.
					highScoresActivity.putExtra(GAME_OVER, new Integer(turnsRemaining).toString());
					highScoresActivity.putExtra(SCORE_EXTRA_STRING, new Integer(turnsRemaining).toString());
					highScoresActivity.putExtra(GAME_MODE_EXTRA_STRING, new Integer(currentGameMode).toString());
					TextView movementView = (TextView) findViewById(R.id.labelMovement);
					movementView.setText(GAME_OVER_TEXT + new Integer(turnsRemaining).toString());
					startActivity(highScoresActivity);
				}
				return;
			}
		}
	}

	/**
	 * Applies one random event to one randomly chosen share and appends a line describing it to
	 * previousTurns.
	 */
	private void turnHandler() {
		double randomNumber;

		// get the operation the system is going to perform on the shareslist
		randomNumber = Math.random();
		String operation = null;
		// Example: a draw of 0.3 gives down, 0.6 gives up and 0.9 gives dividend.
		if (randomNumber < RANDOM_NUMBER_LOW_RANGE) {
			operation = OPERATION_DOWN;
		}
		else if (randomNumber > RANDOM_NUMBER_LOW_RANGE && randomNumber < RANDOM_NUMBER_HIGH_RANGE) {
			operation = OPERATION_UP;
		}
		else {
			operation = OPERATION_DIVIDEND;
		}

		// get the extent of the change
		randomNumber = Math.random();
		int change;
		if (randomNumber < RANDOM_NUMBER_LOW_RANGE) {
			change = CHANGE_LOW;
		}
		else if (randomNumber > RANDOM_NUMBER_LOW_RANGE && randomNumber < RANDOM_NUMBER_HIGH_RANGE) {
			change = CHANGE_MEDIUM;
		}
		else {
			change = CHANGE_HIGH;
		}

		// generate random number from 0 to 9.999 to pick the share card to apply the operation to
		// This needs sharesList to hold at least 10 entries.
		randomNumber = Math.random();
		// Scaling to 0..9.999 and truncating gives an index from 0 to 9.
		int shareChange = (int) (randomNumber * 10);

		previousTurns =  previousTurns + sharesList.get(shareChange).getName() + " " + operation.toLowerCase() + " " + change + "\n\n";
	
		int currentPrice = sharesList.get(shareChange).getPrice();
		int currentHolding = sharesList.get(shareChange).getHolding();
		
		// now apply the calculation
		if (operation.equals(OPERATION_DOWN)) {
			// Example: price 100 with a high change falls to 60. Price 10 with a low change falls
			// to 0 and is caught by the bust check below.
			sharesList.get(shareChange).setPrice(currentPrice - change);
		} else if (operation.equals(OPERATION_UP)) {
			sharesList.get(shareChange).setPrice(currentPrice + change);
		} else {
			// Dividend in cents is holding times the change as a percentage of 100 cents. Example:
			// 1000 shares with change 25 gives 25000 / 100 = 250 cents. Integer division drops any
			// fraction.
			int dividend = currentHolding * change;
			// add the dividend to our cash
			money += (dividend / 100);
		}

		// if the price reaches zero or has gone bust sell all shares and set
		// price back to default
		if (sharesList.get(shareChange).getPrice() <= PRICE_BUST) {
			// Bust resets price and clears the holding with no payment, so the held shares are
			// lost.
			sharesList.get(shareChange).setPrice(DEFAULT_PRICE);
			sharesList.get(shareChange).setHolding(DEFAULT_HOLDING);
			previousTurns = previousTurns + sharesList.get(shareChange).getName() + BUST_MESSAGE + "\n\n";
		} else if (sharesList.get(shareChange).getPrice() >= PRICE_MAXIMUM) {
			// pay out all held shares at the maximum price and set the share back to default price
			sharesList.get(shareChange).setPrice(DEFAULT_PRICE);
			// The price is already reset, but the payout uses the fixed 300 per share, not the
			// price reached. Example: 290 + 25 = 315 pays 300 × 10 = 3000 cents for 10 shares.
			money += (PRICE_MAXIMUM * sharesList.get(shareChange).getHolding());
			sharesList.get(shareChange).setHolding(DEFAULT_HOLDING);
			previousTurns = previousTurns + sharesList.get(shareChange).getName() + MAX_VALUE_MESSAGE + "\n\n";
		}
	}
	
	// update the turns remaining and wealth fields
	private void updateGameStateUI() {
		
		TextView turnsRemainingView = (TextView) findViewById(R.id.valueTurnsRemaining);
		turnsRemainingView.setText(new Integer(turnsRemaining).toString());
		
		TextView turnsView = (TextView) findViewById(R.id.turns);
		turnsView.setText(new Integer(turns).toString());
		
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		// Cash and total are both cents, divided by 100 before currency formatting.
		BigDecimal priceDisplay = new BigDecimal(money).divide(new BigDecimal(100));
		TextView moneyView = (TextView) findViewById(R.id.valueMoney);
		moneyView.setText(nf.format(priceDisplay.doubleValue()));
		
		priceDisplay = new BigDecimal(totalValue).divide(new BigDecimal(100));
		TextView totalValueView = (TextView) findViewById(R.id.valueTotalValue);
		totalValueView.setText(nf.format(priceDisplay.doubleValue()));
		
		// The label is set again here so a game restored in either mode shows the matching
		// wording.
		if (currentGameMode.equals(GAME_MODE_500_TURNS)) {
			((TextView) findViewById(R.id.labelTurnsRemaining)).setText(TURNS_REMAINING_LABEL);
		}
		else {
			((TextView) findViewById(R.id.labelTurnsRemaining)).setText(TURNS_USED_LABEL);
		}
	}
	
	public void turnClickPlusHandler(View v) {
		// The number of turns per click is raised only in the money-goal mode or while more than one
		// turn remains.
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			turns++;
			TextView turnsView = (TextView) findViewById(R.id.turns);
			turnsView.setText(new Integer(turns).toString());
		}
	}

	public void turnClickMinusHandler(View v) {
		// Turns per click never go below 1 through this button. The guard matches the plus button.
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			if(turns>1) {
				turns--;
				TextView turnsView = (TextView) findViewById(R.id.turns);
				turnsView.setText(new Integer(turns).toString());
			}
		}
	}
	
	public void newGameHandler(View v) {
		// Same steps and order as handleMenuNewGame.
		sharesList = new ArrayList<Share>();
		initialiseShares();
		initialiseGameState();
		loadShares();
	}

	public void highScoresHandler(View v) {
        Intent highScoresActivity = new Intent(getBaseContext(), HighScoresActivity.class);
        highScoresActivity.putExtra(GAME_MODE_EXTRA_STRING, new Integer(currentGameMode).toString());
        startActivity(highScoresActivity);
	}

	public void instructionsHandler(View v) {
		Instructions.show(this);
	}

	public void previousTurnsHandler(View v) {
		// Shows the log built by turnHandler during the last click.
		PreviousTurns.show(this, previousTurns);
	}

	private void loadShares() {
		
		// Each of the ten blocks below repeats one pattern for list index i. It shows price/100 as
		// currency and colours the price red at 25 or below and green at 275 or above. It colours
		// the label green while any shares are held.
		TextView sharesValueView = (TextView) findViewById(R.id.valueComputerCorp);
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		BigDecimal priceDisplay = new BigDecimal(sharesList.get(0).getPrice()).divide(new BigDecimal(100));
		sharesValueView.setText(nf.format(priceDisplay.doubleValue()));
		
		if (sharesList == null || sharesList.size() <= 0) {
			setTitle(THE_SHARES_GAME_MAIN_SCREEN + Utility.getGameModeLabel(currentGameMode) + ")");
			return;
		}

		// At 25 cents a single medium or high fall busts the share. At 275 a medium or high rise
		// reaches the 300 payout.
		if (sharesList.get(0).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(0).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(0).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelComputerCorp);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelComputerCorp);
			sharesValueView2.setTextColor(Color.WHITE);	
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 1) {
			// If the list is shorter than the next index, the default shares are appended and the
			// method returns before the title is set.
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueGiltEdgedMining);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(1).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(1).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(1).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(1).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelGiltEdgedMining);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelGiltEdgedMining);
			sharesValueView2.setTextColor(Color.WHITE);	
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 2) {
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueLEDInc);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(2).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(2).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(2).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(2).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelLEDInc);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelLEDInc);
			sharesValueView2.setTextColor(Color.WHITE);	
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 3) {
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueConsolidatedTV);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(3).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(3).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(3).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(3).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelConsolidatedTV);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelConsolidatedTV);
			sharesValueView2.setTextColor(Color.WHITE);
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 4) {
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueBeefLtd);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(4).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(4).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(4).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(4).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelBeefLtd);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelBeefLtd);
			sharesValueView2.setTextColor(Color.WHITE);	
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 5) {
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueBigAutomobile);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(5).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(5).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(5).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(5).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelBigAutomobile);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelBigAutomobile);
			sharesValueView2.setTextColor(Color.WHITE);	
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 6) {
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueWaterResourcesCo);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(6).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(6).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(6).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(6).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelWaterResourcesCo);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelWaterResourcesCo);
			sharesValueView2.setTextColor(Color.WHITE);
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 7) {
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueBlackCoalLtd);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(7).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(7).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(7).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(7).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelBlackCoalLtd);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelBlackCoalLtd);
			sharesValueView2.setTextColor(Color.WHITE);	
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 8) {
			// Returns here without appending defaults.
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueFoodBrandsInc);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(8).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(8).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(8).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(8).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelFoodBrandsInc);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelFoodBrandsInc);
			sharesValueView2.setTextColor(Color.WHITE);	
		}

		// make sure the shares list is okay
		if (sharesList.size() <= 9) {
			initialiseShares();
			return;
		}
		sharesValueView = (TextView) findViewById(R.id.valueRetailerCo);
		sharesValueView.setText(nf.format(new BigDecimal(sharesList.get(9).getPrice()).divide(new BigDecimal(100)).doubleValue()));

		if (sharesList.get(9).getPrice() <= 25) {
			sharesValueView.setTextColor(Color.RED);
		} else if (sharesList.get(9).getPrice() >= 275) {
			sharesValueView.setTextColor(Color.GREEN);
		} else {
			sharesValueView.setTextColor(Color.WHITE);
		}

		if (sharesList.get(9).getHolding() > 0) {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelRetailerCo);
			sharesValueView2.setTextColor(Color.GREEN);
		} else {
			TextView sharesValueView2 = (TextView) findViewById(R.id.labelRetailerCo);
			sharesValueView2.setTextColor(Color.WHITE);
		}
		
		// The title is reached only when all ten shares have been drawn.
		setTitle(THE_SHARES_GAME_MAIN_SCREEN + Utility.getGameModeLabel(currentGameMode) + ")");
	}
	
	public void shareOneHandler(View v) {
		// Every share button uses the same guard as the turn buttons and passes its position, 0 to
		// 9, to shareHandler.
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(0);
		}
	}

	public void shareTwoHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(1);
		}
	}

	public void shareThreeHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(2);
		}
	}

	public void shareFourHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(3);
		}
	}

	public void shareFiveHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(4);
		}
	}

	public void shareSixHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(5);
		}
	}
	
	public void shareSevenHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(6);
		}
	}

	public void shareEightHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(7);
		}
	}

	public void shareNineHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(8);
		}
	}
	
	public void shareTenHandler(View v) {
		if (currentGameMode.equals(GAME_MODE_MONEY_GOAL_VALUE) || turnsRemaining - 1 > 0) {
			shareHandler(9);
		}
	}

	private void shareHandler(int position) {
		// Sends the chosen share's name, holding and price, with cash, total and mode, as string
		// extras. Money values stay in cents.
		Intent sharesTradingActivity = new Intent(getBaseContext(),	SharesTradingActivity.class);
		sharesTradingActivity.putExtra(TRADING_PARAMETER_NAME, sharesList.get(position).getName());
		sharesTradingActivity.putExtra(TRADING_PARAMETER_HOLDING, new Integer(sharesList.get(position).getHolding()).toString());
		sharesTradingActivity.putExtra(TRADING_PARAMETER_PRICE, new Integer(sharesList.get(position).getPrice()).toString());
		sharesTradingActivity.putExtra(TRADING_PARAMETER_MONEY, new Integer(money).toString());
		sharesTradingActivity.putExtra(TOTAL_VALUE_PARAMETER, new Integer(totalValue).toString());
		sharesTradingActivity.putExtra(GAME_MODE_EXTRA_STRING, new Integer(currentGameMode).toString());
		startActivity(sharesTradingActivity);
	}

}
