package com.syroro.sharesgame.data;

/**
 *  This class represents a high score object.
 *  The high score object consists of the date it was set and the score
 */

public class HighScore {

    /**
     * Kept as display text and never parsed here.
     */
    private String date;
    /**
     * An Integer, so it is null until set; unboxing a null score throws.
     */
    private Integer score;

    /**
     * gets the date the score was set
     * @return date string
     */
    public String getDate() {
        return date;
    }

    /**
     * sets the date the score was set
     * @param date date string
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * gets the score
     * @return score integer
     */
    public Integer getScore() {
        return score;
    }

    /**
     * sets the score
     * @param score score to be stored
     */
    public void setScore(Integer score) {
        this.score = score;
    }
}
