/*
 * Stand-in for Google Play's in-app billing service, which cannot run here. It answers unpaid:
 * it knows the app's one-year subscription and its price, holds no purchase, and a purchase flow
 * started through it does not complete. Only a test's own call to addPurchase gives it a purchase,
 * and setAvailable(false) makes it unreachable.
 */
package com.android.vending.billing;

import android.content.Context;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InAppBillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private static final Map<String, String> PRICES = new HashMap<>();
    private static final Map<String, Long> PURCHASES = new HashMap<>();
    private static boolean available = true;

    static {
        PRICES.put("contest_full_subscription_year", "US$2.99");
    }

    private InAppBillingService() {
    }

    /** The connection to the service, or null while it cannot be reached. */
    public static InAppBillingService bind(Context context) {
        return available ? new InAppBillingService() : null;
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    /** Prices by SKU, for the requested SKUs that the store sells. */
    public Map<String, String> getSkuDetails(List<String> skus) {
        Map<String, String> details = new HashMap<>();
        for (String sku : skus) {
            if (PRICES.containsKey(sku)) {
                details.put(sku, PRICES.get(sku));
            }
        }
        return details;
    }

    /** Purchase times by SKU. */
    public Map<String, Long> getPurchases() {
        return new HashMap<>(PURCHASES);
    }

    /** The buy screen cannot be shown here, so the flow ends as a cancelled one. */
    public int getBuyIntent(String sku) {
        return RESULT_USER_CANCELED;
    }

    public static void addPurchase(String sku, long purchaseTime) {
        PURCHASES.put(sku, purchaseTime);
    }

    public static void setAvailable(boolean reachable) {
        available = reachable;
    }

    public static void reset() {
        PURCHASES.clear();
        available = true;
    }
}
