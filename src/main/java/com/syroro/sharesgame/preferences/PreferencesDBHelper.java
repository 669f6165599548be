/*
 * Stores the game's saved state in an on-device SQLite database: share rows, one game-state row
 * and two ten-row high-score tables. SQLiteOpenHelper calls onCreate for a new database and
 * onUpgrade when the stored version is lower than DATABASE_VERSION, and both paths end with the
 * same schema. Each public method opens the database, does its work and closes it again before
 * returning. The insert methods replace a whole table, deleting its rows and then writing the
 * given list, while the update methods change rows that are already there.
 */
package com.syroro.sharesgame.preferences;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.syroro.sharesgame.data.HighScore;
import com.syroro.sharesgame.data.Share;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  This class is a database(sqlite) helper class which is used to persist state of the game
 */
public class PreferencesDBHelper extends SQLiteOpenHelper {

    /**
     * initialise database name, version and date format
     */
    private static final String DATABASE_NAME = "SHARESGAMEDB";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, so each
     * increase needs a matching case in onUpgrade and the same change in onCreate.
     */
    private final static int DATABASE_VERSION = 2;
    /**
     * Seeded high-score dates are stored as text in this pattern: day first, then month and year,
     * and a 24-hour clock.
     */
    private final static String HIGH_SCORE_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

    /**
     * initialise table names and column names of schema
     */
    public static final String ID_COLUMN = "_id";
    /**
     * The create statements spell these columns in lower case, and SQLite matches column names
     * without regard to case, so these constants still name the same columns.
     */
    public static final String NAME_COLUMN = "NAME";
    public static final String PRICE_COLUMN = "PRICE";
    public static final String HOLDING_COLUMN = "HOLDING";
    public static final String DATE_COLUMN = "DATE";
    public static final String SCORE_COLUMN = "SCORE";
    public static final String MONEY_COLUMN = "MONEY";
    public static final String TURNS_REMAINING_COLUMN = "TURNS_REMAINING";
    public static final String TURNS_COLUMN = "TURNS";
    public static final String GAME_MODE_COLUMN = "GAME_MODE";

    public static final String SHARES_TABLE = "SHARES";
    public static final String GAME_STATE_TABLE = "GAME_STATE";
    public static final String HIGH_SCORES_TABLE = "HIGH_SCORES";
    public static final String HIGH_SCORES_TWO_TABLE = "HIGH_SCORES_TWO";

    /**
     * initialise sql strings for table create and inserts
     */
    private final static String DATABASE_CREATE_TABLE_SHARES = "create table "
            + SHARES_TABLE + "(" + ID_COLUMN
            + " integer primary key autoincrement, " + "name"
            + " text not null, " + "price" + " integer not null, "
            + "holding" + " integer not null);";
    /**
     * This table is meant to hold a single row; insertGameState clears it before each write and
     * updateMoney changes every row in it.
     */
    private final static String DATABASE_CREATE_TABLE_GAME_STATE = "create table "
            + GAME_STATE_TABLE + "(" + ID_COLUMN
            + " integer primary key autoincrement, " + "money"
            + " integer not null, " + "turns_remaining"
            + " integer not null," + "turns" + " integer not null, " + "game_mode"
            + " integer not null);";
    /**
     * Both high-score tables have the same layout, so the same HighScore fields can be written to
     * either table.
     */
    private final static String DATABASE_CREATE_TABLE_HIGH_SCORES = "create table "
            + HIGH_SCORES_TABLE + "(" + ID_COLUMN
            + " integer primary key autoincrement, " + "date"
            + " text not null, " + "score" + " integer not null);";

    private final static String DATABASE_CREATE_TABLE_HIGH_SCORES_TWO = "create table "
            + HIGH_SCORES_TWO_TABLE + "(" + ID_COLUMN
            + " integer primary key autoincrement, " + "date"
            + " text not null, " + "score" + " integer not null);";

    /**
     * Constructor for sqlite database
     * @param context
     */
    public PreferencesDBHelper(Context context) {
        // A null cursor factory selects the default cursors. The database file is not opened here
        // but on the first getReadableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.d("Database Init", "Database Init");
    }


    /**
     * On create create the tables like shares, game state and high score
     * and initialise the first ten entries for high score in the database
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        database.execSQL(DATABASE_CREATE_TABLE_SHARES);
        database.execSQL(DATABASE_CREATE_TABLE_GAME_STATE);
        database.execSQL(DATABASE_CREATE_TABLE_HIGH_SCORES);

        // The timestamp is formatted once, so every seeded row in both high-score tables gets the
        // same date string.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new java.util.Date());

        SimpleDateFormat sdf = new SimpleDateFormat(HIGH_SCORE_DATE_FORMAT);
        String strdate = sdf.format(cal.getTime());

        // Ten rows with score 0 are seeded so the high-score list starts with ten entries.
        for (int i = 0, len = 10; i < len; i++) {
            database.execSQL("insert into " + HIGH_SCORES_TABLE + " (date,score)" + " VALUES('" + strdate + "',0)");
        }

        database.execSQL("UPDATE " + GAME_STATE_TABLE + " SET " + GAME_MODE_COLUMN + " = 0 ");

        // A fresh install creates and seeds the second high-score table here, matching what
        // onUpgrade case 1 adds, so new and upgraded databases end up alike.
        database.execSQL(DATABASE_CREATE_TABLE_HIGH_SCORES_TWO);
        for (int i = 0, len = 10; i < len; i++) {
            database.execSQL("insert into " + HIGH_SCORES_TWO_TABLE + " (date,score)" + " VALUES('" + strdate + "',0)");
        }
    }

    /**
     * on upgrade add new features based on the version of the db
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d("Database Upgrade Happened","Database Upgrade Happened");
        // The loop applies each migration step in turn. For example, oldVersion 1 and newVersion 2
        // give one pass with updateFromVersion 1, which runs case 1.
        for (int updateFromVersion = oldVersion; updateFromVersion < newVersion; updateFromVersion++) {
            switch (updateFromVersion) {
                // Case 1 moves a database from version 1 to version 2. SQLite only accepts an
                // added NOT NULL column if it has a default, and the default of 0 also fills the
                // new column in existing game-state rows.
                case 1:
                    // Add game mode column
                    database.execSQL("ALTER TABLE " + GAME_STATE_TABLE + " ADD COLUMN " + GAME_MODE_COLUMN + " integer not null DEFAULT 0");
                    // Add new high score table
                    database.execSQL(DATABASE_CREATE_TABLE_HIGH_SCORES_TWO);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new java.util.Date());

                    SimpleDateFormat sdf = new SimpleDateFormat(HIGH_SCORE_DATE_FORMAT);
                    String strdate = sdf.format(cal.getTime());

                    for (int i = 0, len = 10; i < len; i++) {
                        database.execSQL("insert into " + HIGH_SCORES_TWO_TABLE + " (date,score)" + " VALUES('" + strdate + "',0)");
                    }

                    break;
                // Versions that have no migration step are passed over unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * insert all the shares for the database
     * @param shares
     */
    public void insertShares(List<Share> shares) {
        // The database is opened for this call only and is closed in the finally block, even when
        // an insert fails.
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        // One ContentValues object is reused for every share; each put overwrites the previous
        // share's value under the same key.
        ContentValues values = new ContentValues();

        try {
            // Deleting first makes this a full replacement. There is no transaction, so if an
            // insert throws, the table keeps only the shares inserted before the failure.
            preferencesDatabase.delete(SHARES_TABLE, null, null);
            for (Share share : shares) {
                values.put(NAME_COLUMN, share.getName());
                values.put(PRICE_COLUMN, share.getPrice());
                values.put(HOLDING_COLUMN, share.getHolding());

                // insertOrThrow throws on a failed insert. The catch below logs the message and
                // skips the remaining shares, and the caller gets no error.
                preferencesDatabase.insertOrThrow(SHARES_TABLE, null, values);
            }
        } catch (Exception e) {
            Log.e("insertShares", "insertShares failure" + e.getMessage());
        } finally {
            preferencesDatabase.close();
        }
    }

    /**
     * get the number of shares stored on the database
     * @return count for shares
     */
    public long getSharesCount() {
        // These count methods do not catch exceptions, so a database error reaches the caller.
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        String sql = "select count(*) from " + SHARES_TABLE + ";";
        // simpleQueryForLong returns the single value of the first row, which is 0 when the table
        // is empty.
        SQLiteStatement s = preferencesDatabase.compileStatement(sql);
        long count = s.simpleQueryForLong();
        s.close();
        preferencesDatabase.close();
        return count;
    }

    /**
     * get the number of game states stored in the database
     * @return count of game states
     */
    public long getGameStateCount() {
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        String sql = "select count(*) from " + GAME_STATE_TABLE + ";";
        SQLiteStatement s = preferencesDatabase.compileStatement(sql);
        long count = s.simpleQueryForLong();
        s.close();
        preferencesDatabase.close();
        return count;
    }

    /**
     * replace the high scores stored in the first high score table
     * @param highScores
     */
    public void insertHighScores(List<HighScore> highScores) {
        // The table ends up with exactly as many rows as the list holds, in list order, so it is
        // not kept at ten. An empty list leaves it empty.
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        ContentValues values = new ContentValues();

        try {
            preferencesDatabase.delete(HIGH_SCORES_TABLE, null, null);
            for (HighScore highScore : highScores) {
                values.put(DATE_COLUMN, highScore.getDate());
                values.put(SCORE_COLUMN, highScore.getScore());

                preferencesDatabase.insertOrThrow(HIGH_SCORES_TABLE, null, values);
            }
        } catch (Exception e) {
            Log.e("insertHighScores", "insertHighScores failure" + e.getMessage());
        } finally {
            preferencesDatabase.close();
        }
    }

    /**
     * replace the high scores stored in the second high score table
     * @param highScores
     */
    public void insertHighScoresTwo(List<HighScore> highScores) {
        // This method works like insertHighScores but writes to the second high-score table.
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        ContentValues values = new ContentValues();

        try {
            preferencesDatabase.delete(HIGH_SCORES_TWO_TABLE, null, null);
            for (HighScore highScore : highScores) {
                values.put(DATE_COLUMN, highScore.getDate());
                values.put(SCORE_COLUMN, highScore.getScore());

                preferencesDatabase.insertOrThrow(HIGH_SCORES_TWO_TABLE, null, values);
            }
        } catch (Exception e) {
            Log.e("insertHighScoresTwo", "insertHighScoresTwo failure" + e.getMessage());
        } finally {
            preferencesDatabase.close();
        }
    }

    /**
     * replace the stored game state with the current one
     * @param money
     * @param turnsRemaining
     * @param turns
     * @param gameMode
     */
    public void insertGameState(int money, int turnsRemaining, int turns, int gameMode) {
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        ContentValues values = new ContentValues();

        try {
            // Clearing the table before the single insert leaves at most one game-state row.
            preferencesDatabase.delete(GAME_STATE_TABLE, null, null);

            values.put(MONEY_COLUMN, money);
            values.put(TURNS_REMAINING_COLUMN, turnsRemaining);
            values.put(TURNS_COLUMN, turns);
            values.put(GAME_MODE_COLUMN, gameMode);

            // If this insert fails, the table stays empty after the delete above and the failure
            // is only logged.
            preferencesDatabase.insertOrThrow(GAME_STATE_TABLE, null, values);
        } catch (Exception e) {
            Log.e("insertGameState", "insertGameState failure" + e.getMessage());
        } finally {
            preferencesDatabase.close();
        }
    }

    /**
     * update the holding of the share with the given name
     * @param name
     * @param holding
     */
    public void updateShareHolding(String name, int holding) {
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        ContentValues values = new ContentValues();

        try {
            values.put(HOLDING_COLUMN, holding);

            // The name is passed as a bound argument rather than built into the SQL. Every row
            // with that name is updated, and an unknown name changes nothing and raises no error.
            preferencesDatabase.update(SHARES_TABLE, values, NAME_COLUMN + "= ?", new String[] { name });
        } catch (Exception e) {
            Log.e("updateShareHolding", "updateShareHolding failure" + e.getMessage());
        } finally {
            preferencesDatabase.close();
        }
    }

    /**
     * update the money stored in the game state
     * @param money
     */
    public void updateMoney(int money) {
        SQLiteDatabase preferencesDatabase = this.getReadableDatabase();

        ContentValues values = new ContentValues();

        try {
            values.put(MONEY_COLUMN, money);

            // A null where clause updates every row. This relies on insertGameState keeping a
            // single row, and on an empty table nothing changes.
            preferencesDatabase.update(GAME_STATE_TABLE, values, null, null);
        } catch (Exception e) {
            Log.e("updateMoney", "updateMoney failure" + e.getMessage());
        } finally {
            preferencesDatabase.close();
        }
    }

}
