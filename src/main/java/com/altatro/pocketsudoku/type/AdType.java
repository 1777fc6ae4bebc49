/*
 * Lists the kinds of ads, where GAME is the only constant.
 */
package com.altatro.pocketsudoku.type;

public enum AdType {
    GAME
}
