package com.syroro.sharesgame.data;

/**
 *  This class represents a share object.
 *  The share object consists of its name, its price in cents and the number of it held
 */

public class Share {

    private String name;
    /**
     * In cents, so 100 is $1.00.
     */
    private int price;
    /**
     * Whole shares held. Price times holding gives the value in cents: 100 held at 250 is 25000,
     * or $250.00.
     */
    private int holding;

    /**
     * gets share name
     * @return name of the share
     */
    public String getName() {
        return name;
    }

    /**
     * sets share name
     * @param name name of the share
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * gets share price
     * @return price in cents
     */
    public int getPrice() {
        return price;
    }

    /**
     * sets share price
     * @param price price in cents
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * gets number of the share held
     * @return holding count
     */
    public int getHolding() {
        return holding;
    }

    /**
     * sets number of the share held
     * @param holding holding count
     */
    public void setHolding(int holding) {
        this.holding = holding;
    }
}
