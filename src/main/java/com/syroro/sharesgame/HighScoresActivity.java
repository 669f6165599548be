package com.syroro.sharesgame;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import com.syroro.sharesgame.data.HighScore;
import com.syroro.sharesgame.preferences.PreferencesDBHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 *  This class is the Activity for High Scores when a player has finished a game.
 *  
 *  This class inserts High Scores into the Database.
 *
 */
public class HighScoresActivity extends Activity {
	
	private List<HighScore> scores = new ArrayList<HighScore>();
	
	private String gameMode;

	private String score;

	private PreferencesDBHelper preferencesDBHelper;
	
	private static final String SCORE_EXTRA_STRING = "score";
	private static final String GAME_MODE_EXTRA_STRING = "gameMode";

	private static final String GAME_OVER = "game_over";

	private static final String GAME_MODE_500_TURNS = "0";

	private static final String SCORE_DESC_SORTING = "SCORE DESC";
	private static final String SCORE_ASC_EMPTY_LAST_SORTING = "SCORE = 0, SCORE ASC";

	private static final String HIGH_SCORE_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

	private static final String GAME_OVER_TEXT = "Better luck next time, You finished with ";
	private static final String GAME_OVER_TEXT_CONGRATS = "Congratulations, You finished with ";

	private static final String FLURRY_KEY = "FLURRY_API_KEY_PLACEHOLDER";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.high_scores);

		String game_over = "";
		// Values passed in by the starting Intent.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			game_over = extras.getString(GAME_OVER);
			score = extras.getString(SCORE_EXTRA_STRING);
			gameMode = extras.getString(GAME_MODE_EXTRA_STRING);
		}
		
		preferencesDBHelper = new PreferencesDBHelper(HighScoresActivity.this);

		setupHighScores();
		
		// A screen re-created with its saved state, as when the phone is turned, has recorded its
		// score already.
		if (score != null && savedInstanceState == null) {
			HighScore highScore = new HighScore();
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(new Date());
		    SimpleDateFormat sdf = new SimpleDateFormat(HIGH_SCORE_DATE_FORMAT);
		    String strdate = sdf.format(cal.getTime());
			highScore.setDate(strdate);
			// Parses the score extra as a decimal int; text that is not a number throws
			// NumberFormatException and onCreate stops here.
			Integer scoreInt = Integer.valueOf(score);
			highScore.setScore(scoreInt);
						
			// The scores list was loaded by setupHighScores just above, best score first, so
			// index 0 holds the best stored score.
			int scoresSize = scores.size();
			boolean newHigh = false;
			TextView textView = (TextView)findViewById(R.id.name);
			// With fewer than ten stored rows the new score is always appended and the whole list is
			// saved again.
			if (scoresSize < 10) {
				textView.setText(GAME_OVER_TEXT_CONGRATS + game_over);
				scores.add(highScore);
				// gameMode "0" keeps its scores in HIGH_SCORES. Any other mode uses
				// HIGH_SCORES_TWO.
				if (gameMode.equals(GAME_MODE_500_TURNS)) {
					preferencesDBHelper.insertHighScores(scores);
				} else {
					preferencesDBHelper.insertHighScoresTwo(scores);
				}
			} else {
				// scoreMove and dateMove carry the entry pushed out of slot i. position is the
				// first slot after it, or -1 if the new score placed nowhere.
				int scoreMove = -1;
				String dateMove = "";
				int position = -1;
				for (int i = 0; i < scoresSize; i++) {
					if (gameMode.equals(GAME_MODE_500_TURNS)) {
						// In mode "0" a higher score is better, so the new score takes the first
						// slot whose score is lower than it.
						if (scores.get(i).getScore() < scoreInt) {
							scoreMove = scores.get(i).getScore();
							dateMove = scores.get(i).getDate();
							position = i+1;
							scores.get(i).setScore(scoreInt);
							scores.get(i).setDate(strdate);
							textView.setText(GAME_OVER_TEXT_CONGRATS + game_over);
							newHigh = true;
							break;
						}
					} else {
						// In other modes a lower score is better, and a stored 0 counts as an
						// empty slot. The list is read lowest first with the empty slots last, so the
						// new score takes the first slot that is empty or higher than it.
						if (scores.get(i).getScore() == 0 || scores.get(i).getScore() > scoreInt) {
							scoreMove = scores.get(i).getScore();
							dateMove = scores.get(i).getDate();
							position = i+1;
							scores.get(i).setScore(scoreInt);
							scores.get(i).setDate(strdate);
							textView.setText(GAME_OVER_TEXT_CONGRATS + game_over);
							newHigh = true;
							break;
						}
					}
				}
				// Shifts every later entry down one slot, each taking the value of the one above.
				// The last entry's old value is dropped, so the list length stays the same.
				// Example: [50,40,30] with 45 becomes [50,45,40].
				if (position > -1 && position < scoresSize) {
					for (int i=position; i < scoresSize; i++) {
						int scoreMoveOld = scores.get(i).getScore();
						String dateMoveOld = scores.get(i).getDate();
						scores.get(i).setScore(scoreMove);
						scores.get(i).setDate(dateMove);
						scoreMove = scoreMoveOld;
						dateMove = dateMoveOld;
					}
				}
				if (!newHigh) {
					textView.setText(GAME_OVER_TEXT + game_over);
				} else {
					if (gameMode.equals(GAME_MODE_500_TURNS)) {
						preferencesDBHelper.insertHighScores(scores);
					} else {
						preferencesDBHelper.insertHighScoresTwo(scores);
					}
				}
			}
		}	
		
		// Reloads from the database so the screen shows the rows as stored, not the in-memory list
		// edited above.
		setupHighScores();
		
		loadScores();
		
		// gameMode is used without a null check here and in setupHighScores. The activity needs
		// the "gameMode" extra to avoid a NullPointerException.
		setTitle("The Shares Game - High Scores (" + Utility.getGameModeLabel(gameMode) + ")");				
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

	
	
	/**
	 * Replaces the scores field with the rows of the current mode's table, best score first: the
	 * highest in mode "0", the lowest in other modes, with their empty 0 slots last.
	 * Both the cursor and the database are closed before returning.
	 */
	public void setupHighScores() {
		scores = new ArrayList<HighScore>();
		SQLiteDatabase preferencesDatabase = preferencesDBHelper.getReadableDatabase();		
		Cursor results = null;
		if (gameMode.equals(GAME_MODE_500_TURNS)) {
			results = preferencesDatabase.query("HIGH_SCORES", 
												new String[] {"DATE", "SCORE"}, 
												null, 
												null, 
												null, 
												null, 
												SCORE_DESC_SORTING);			
		} else {
			results = preferencesDatabase.query("HIGH_SCORES_TWO", 
												new String[] {"DATE", "SCORE"}, 
												null, 
												null, 
												null, 
												null, 
												SCORE_ASC_EMPTY_LAST_SORTING);								
		}
		// On an empty table moveToFirst leaves the cursor after the last row, so the loop body
		// never runs and scores stays empty.
		results.moveToFirst();
	
		while (results.isAfterLast() == false) {
			HighScore highScore = new HighScore();
			highScore.setDate(results.getString(0));
			highScore.setScore(results.getInt(1));								
			scores.add(highScore);
			results.moveToNext();
		}
		
		results.close();
		preferencesDatabase.close();	
	}
	
	/**
	 * Only the first ten entries have TextViews; any entries beyond index 9 are not shown.
	 */
	private void loadScores() {
		for (int i=0; i < scores.size(); i++) {
			if (i == 0) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSOne);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSOne);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 1) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSTwo);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSTwo);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 2) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSThree);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSThree);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 3) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSFour);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSFour);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 4) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSFive);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSFive);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 5) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSSix);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSSix);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 6) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSSeven);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSSeven);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 7) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSEight);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSEight);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 8) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSNine);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSNine);
				chooseScoreFormat(i, scoresView1);
			}
			if (i == 9) {
				TextView scoresView = (TextView)findViewById(R.id.labelHSTen);
				scoresView.setText(scores.get(i).getDate());
				TextView scoresView1 = (TextView)findViewById(R.id.valueHSTen);
				chooseScoreFormat(i, scoresView1);
			}						
		}
	}

	private void chooseScoreFormat(int i, TextView scoresView) {
		if (gameMode.equals(GAME_MODE_500_TURNS)) {
			formatCurrencyScore(i, scoresView);
		} else {
			scoresView.setText(scores.get(i).getScore().toString());					
		}
	}

	/**
	 * Mode "0" scores are stored in cents. Example: 123456 is divided by 100 to give 1234.56, then
	 * formatted in the default locale's currency.
	 */
	private void formatCurrencyScore(int i, TextView scoresView) {
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		BigDecimal priceDisplay = new BigDecimal(scores.get(i).getScore()).divide(new BigDecimal(100));					
		scoresView.setText(nf.format(priceDisplay.doubleValue()));
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
