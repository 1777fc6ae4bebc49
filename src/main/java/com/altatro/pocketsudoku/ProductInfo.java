/*
 * Holds a store product's SKU, title, price and description exactly as passed to the constructor;
 * rating starts at 0. Only the SKU and price have getters, and the price stays a String rather
 * than a number.
 */
package com.altatro.pocketsudoku;

public final class ProductInfo {
    private final String sku;
    private final String title;
    private float rating;
    private final String price;
    private final String description;

    public ProductInfo(final String sku, final String title, final String price, final String description) {
        this.sku = sku;
        this.title = title;
        this.rating = 0.0f;
        this.price = price;
        this.description = description;
    }

    /**
     * @return the sku
     */
    public final String getSku() {
        return sku;
    }

    /**
     * @return the price
     */
    public final String getPrice() {
        return price;
    }
}
