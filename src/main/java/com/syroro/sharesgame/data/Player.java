package com.syroro.sharesgame.data;

import java.util.List;

/**
 *  This class represents a player object.
 *  The player object consists of the current money they hold and also the shares they hold
 *  @see ShareHolding
 */

public class Player {

    /**
     * Boxed Integer, so cash is null until setCash is called and unboxing it then throws.
     */
    private Integer cash;
    private List<ShareHolding> holding;

    /**
     * gets player amount of cash
     * @return cash integer
     */
    public Integer getCash() {
        return cash;
    }

    /**
     * sets player amount of cash
     * @param cash money to be stored
     */
    public void setCash(Integer cash) {
        this.cash = cash;
    }

    /**
     * gets player holding of shares
     * @return list of shares
     */
    public List<ShareHolding> getHolding() {
        // Returns the stored list itself, so changes made through it change this player's holding.
        return holding;
    }

    /**
     * sets player share holding
     * @param holding list of share held
     */
    public void setHolding(List<ShareHolding> holding) {
        this.holding = holding;
    }
}
