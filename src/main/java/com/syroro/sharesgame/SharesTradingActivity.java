package com.syroro.sharesgame;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syroro.sharesgame.preferences.PreferencesDBHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 
 *  This class is the Activity for when a player is trading shares.  It displays the price of the share, the
 *  number held, money remaining to spend on shares, the value of the shares held and the name of the share.
 * 
 */
public class SharesTradingActivity extends Activity {
	
	/**
	 * NAME key used to look up this share's row in the SHARES table. It stays "" when the activity
	 * was started without extras.
	 */
	private String name = "";
	
	private PreferencesDBHelper preferencesDBHelper;
	
	private static final String TRADING_PARAMETER_NAME = "name";
	
	private static final String GAME_MODE_EXTRA_STRING = "gameMode";

	private static final String THE_SHARES_GAME_SHARE_TRADING_TITLE = "The Shares Game - Share Trading (";

	/**
	 * Share price, money and totals are held as whole cents. They are divided by 100 only when
	 * they are displayed.
	 */
	private int shares;
	private int sharePrice;
	private int money;
	private long totalBought;
	private String gameMode;

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.share_trading);		
		
		// Prepare Database Manager for later use
		preferencesDBHelper = new PreferencesDBHelper(SharesTradingActivity.this);
		
		// Values passed in by the starting Intent.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			TextView textView = (TextView)findViewById(R.id.name);
			name = extras.getString(TRADING_PARAMETER_NAME);
			textView.setText(name);
			gameMode = extras.getString(GAME_MODE_EXTRA_STRING);					
		}
		
		setupShareDetails();
		
		setupMoney();
		
        updateTotalValue();

		setTitle(THE_SHARES_GAME_SHARE_TRADING_TITLE + Utility.getGameModeLabel(gameMode) + ")");		
	}
	
    private void updateTotalValue() {
    	// A long product of cents, so a large holding times the price does not overflow.
    	totalBought = (long) shares * sharePrice;
	    
        TextView textView = (TextView)findViewById(R.id.totalBought);
           
        NumberFormat nf = NumberFormat.getCurrencyInstance(); 
		BigDecimal priceDisplay = new BigDecimal(totalBought).divide(new BigDecimal(100));					
        textView.setText(nf.format(priceDisplay.doubleValue()));		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Writes money and holding back every time the screen is paused, so the database has the
		// result of trades made on this screen.
		preferencesDBHelper.updateMoney(money);					
		preferencesDBHelper.updateShareHolding(name, shares);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloads from the database on resume, replacing any in-memory values with what onPause
		// last saved.
		setupShareDetails();
		setupMoney();
	}
	
	@Override
	public void onStart()
	{
	  super.onStart();    
	}	
	
	@Override
	public void onStop()
	{
	  super.onStop();
	}
	
	public void shareClickPlus10Handler(View v) {
		clickMovement(10);
	}
	
	public void shareClickPlus100Handler(View v) {
		clickMovement(100);
	}	
	
	public void shareClickPlus1000Handler(View v) {
		clickMovement(1000);	
	}	
	
	
	public void shareClickPlus10000Handler(View v) {
		clickMovement(10000);	
	}
	
	public void shareClickPlus100000Handler(View v) {
		clickMovement(100000);	
	}	
	
	public void shareClickPlus1000000Handler(View v) {
		clickMovement(1000000);	
	}	
		
	/** Buys (positive movement) or sells (negative movement) shares if holding and money allow it. */
	private void clickMovement(int movement) {
		preferencesDBHelper = new PreferencesDBHelper(SharesTradingActivity.this);
		
		// A trade is applied only if the holding stays non-negative and money stays non-negative.
		// Example: 100 shares at 250 cents needs at least 25000 cents. For a sale, the negative
		// movement raises money. The cost is worked out as a long so that it cannot wrap negative.
		if (shares + movement >= 0 && money - (long) sharePrice * movement >= 0) {
			shares += movement;
			money -= sharePrice * movement;
			
			updateTotalValue();
			
            TextView textView = (TextView)findViewById(R.id.numberOfShares);
            textView.setText(Integer.valueOf(shares).toString());
			
            NumberFormat nf = NumberFormat.getCurrencyInstance(); 
            TextView moneyView = (TextView)findViewById(R.id.money);
			BigDecimal priceDisplay = new BigDecimal(money).divide(new BigDecimal(100));					
            moneyView.setText(nf.format(priceDisplay.doubleValue()));									
		}
	}

	public void setupShareDetails() {		
		SQLiteDatabase preferencesDatabase = preferencesDBHelper.getReadableDatabase();	
		
		// Expects exactly one row for name. If no row matches, getInt on the cursor after
		// moveToFirst throws.
		Cursor results = preferencesDatabase.query("SHARES", new String[] { "PRICE", "HOLDING" }, "NAME = ?", new String[] { String.valueOf(name) }, null, null, null);
		results.moveToFirst();

		sharePrice = results.getInt(0);
		shares = results.getInt(1);
		
		results.moveToNext();
		results.close();			
		preferencesDatabase.close();
		
		BigDecimal priceDisplay = new BigDecimal(sharePrice).divide(new BigDecimal(100));
		NumberFormat nf = NumberFormat.getCurrencyInstance();
        TextView textView = (TextView)findViewById(R.id.price);
        textView.setText(nf.format(priceDisplay.doubleValue()));
        TextView numberOfSharesView = (TextView)findViewById(R.id.numberOfShares);
        numberOfSharesView.setText(Integer.valueOf(shares).toString());
	}
	
	public void setupMoney() {		
		SQLiteDatabase preferencesDatabase = preferencesDBHelper.getReadableDatabase();	
		
		// Reads MONEY from the first row of GAME_STATE; that table must already hold a row.
		Cursor results = preferencesDatabase.query("GAME_STATE", new String[] {"MONEY"}, null, null, null, null, null);
		results.moveToFirst();

		money = results.getInt(0);
		
		results.moveToNext();
		results.close();			
		preferencesDatabase.close();
		
		BigDecimal priceDisplay = new BigDecimal(money).divide(new BigDecimal(100));
		NumberFormat nf = NumberFormat.getCurrencyInstance();
        TextView textView = (TextView)findViewById(R.id.money);
		textView.setText(nf.format(priceDisplay.doubleValue()));
	}
	
	public void shareClickMinus10Handler(View v) {
		clickMovement(-10);
	}
	
	public void shareClickMinus100Handler(View v) {
		clickMovement(-100);	
	}	
	
	public void shareClickMinus1000Handler(View v) {
		clickMovement(-1000);	
	}	
	
	
	public void shareClickMinus10000Handler(View v) {
		clickMovement(-10000);	
	}
	
	public void shareClickMinus100000Handler(View v) {
		clickMovement(-100000);	
	}	
	
	public void shareClickMinus1000000Handler(View v) {
		clickMovement(-1000000);	
	}

}
