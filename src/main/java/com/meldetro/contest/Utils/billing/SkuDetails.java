package com.meldetro.contest.Utils.billing;

/** A product the store sells, with its price. */
public class SkuDetails {

    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
