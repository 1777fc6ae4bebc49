/*
 * Holds the game's purchasable products as shared ProductInfo constants, and removeAds is the only
 * one.
 */
package com.altatro.pocketsudoku.type;

import com.altatro.pocketsudoku.ProductInfo;

public final class Products {
	
	/* Game products  */
	
	public static final ProductInfo removeAds = new ProductInfo("ads", "", "Remove ads", "All ads will disappear.");
}
