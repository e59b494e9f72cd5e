// Stand-in for Play Billing 3's BillingClient: a store that sells nothing. It knows its own small
// product list, holds no purchase, and every purchase flow ends cancelled. Its answers reach the
// listeners later, on the main thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** What the store sells: sku, title, description and price. */
    private static final String[][] PRODUCTS = {
            {"premium_angel", "Quitar anuncios", "Sin anuncios y con todas las tiradas", "1,99 €"}
    };

    private static final long CANCEL_DELAY_MILLIS = 1000;
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; Play Billing's builder needs it to reach the store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup succeeds here without reaching any service, and nothing here calls the disconnect
        // callback.
        handler.post(() -> listener.onBillingSetupFinished(OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String[] product : PRODUCTS) {
            if (params.getSkusList().contains(product[0])) {
                details.add(new SkuDetails(product[0], product[1], product[2], product[3]));
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(OK, details));
    }

    /**
     * Answers OK with an empty list for any type, unlike Play Billing, which reads the purchases
     * it has cached.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(OK, new ArrayList<>());
    }

    /** Opens no purchase: the flow starts, and a moment later the buyer has cancelled it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.postDelayed(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "stand-in store"), null), CANCEL_DELAY_MILLIS);
        return OK;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        // Acknowledges nothing; the token is not checked.
        handler.post(() -> listener.onAcknowledgePurchaseResponse(OK));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        handler.post(() -> listener.onPurchaseHistoryResponse(OK, Collections.emptyList()));
    }
}
