package com.syroro.sharesgame.data;

/**
 *  This class represents a share as held by a player.
 *  @see Player
 */

public class ShareHolding extends Share {
}
