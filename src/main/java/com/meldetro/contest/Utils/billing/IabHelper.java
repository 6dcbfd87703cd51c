/*
 * Wraps the bound billing service for setup, inventory queries and purchases, and reports back
 * through three listener interfaces. startSetup binds the service, and until that binding exists
 * queryInventoryAsync and launchPurchaseFlow only report IABHELPER_SETUP_FAILED. The service calls
 * run on the caller's thread; setup and inventory results are then posted to the main looper, so
 * they arrive after the calling method returns. A purchase is started by launchPurchaseFlow and
 * finished by handleActivityResult with the same request code, and dispose ends all further use.
 */
package com.meldetro.contest.Utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.android.vending.billing.InAppBillingService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * In-app billing (version 3) through the store's billing service: setup, the inventory of
 * purchases and product details, and the purchase flow. Results reach the listeners on the main
 * thread.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_SETUP_FAILED = -1001;

    private static final String ITEM_TYPE_SUBS = "subs";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnQueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Context context;
    /**
     * Posting here delivers setup and inventory results on the main thread, even when the call
     * came from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InAppBillingService service;
    private boolean disposed;
    private int requestCode;
    private OnPurchaseFinishedListener purchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // A null binding gives BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE (3) and leaves service
        // null, so later queries fail as not set up.
        service = InAppBillingService.bind(context);
        final IabResult result;
        if (service == null) {
            result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        } else {
            // Asks about version 3 with subscriptions; any response other than 0 is passed on as
            // the result code with the error message.
            int response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_SUBS);
            result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                    ? "Setup successful." : "Error checking for billing v3 support.");
        }
        handler.post(() -> listener.onIabSetupFinished(result));
    }

    public void queryInventoryAsync(OnQueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, new ArrayList<>(), listener);
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final OnQueryInventoryFinishedListener listener) {
        checkNotDisposed();
        if (service == null) {
            handler.post(() -> listener.onQueryInventoryFinished(
                    new IabResult(IABHELPER_SETUP_FAILED, "Billing is not set up."), null));
            return;
        }
        final Inventory inventory = new Inventory();
        // Each entry maps a SKU to its purchase time; the map keys keep one purchase per SKU.
        for (Map.Entry<String, Long> purchase : service.getPurchases().entrySet()) {
            inventory.purchaseMap.put(purchase.getKey(), new Purchase(purchase.getKey(), purchase.getValue()));
        }
        if (querySkuDetails) {
            for (Map.Entry<String, String> details : service.getSkuDetails(moreSkus).entrySet()) {
                inventory.skuMap.put(details.getKey(), new SkuDetails(details.getValue()));
            }
        }
        handler.post(() -> listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        if (service == null) {
            // Unlike setup and inventory, purchase failures call the listener directly on the
            // calling thread, before this method returns.
            listener.onPurchaseFinished(new IabResult(IABHELPER_SETUP_FAILED, "Billing is not set up."), null);
            return;
        }
        int response = service.getBuyIntent(sku);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            listener.onPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
            return;
        }
        // On success nothing is reported yet; the code and listener wait for handleActivityResult.
        this.requestCode = requestCode;
        purchaseListener = listener;
    }

    /** Takes the result of the purchase screen; returns false for other requests. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Before any purchase is launched, or after one was handled or the helper was disposed of,
        // the listener is null and every result is refused.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the call, so a second result with the same request code returns false.
        // The purchase is reported as code 1 with a null purchase, whatever resultCode and data
        // hold.
        purchaseListener = null;
        listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
        return true;
    }

    public void dispose() {
        // Afterwards every method that calls checkNotDisposed throws IllegalStateException, and
        // handleActivityResult just returns false.
        disposed = true;
        service = null;
        purchaseListener = null;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }
}
