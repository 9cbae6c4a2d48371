// Plain stand-in for a billing service (the app store): it sells nothing and always answers unpaid.
// It connects, lists the subscriptions monthly_premium and new_premium at a plain price, and every
// purchase flow ends USER_CANCELED with no purchases. Results are delivered on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    // product id, formatted price, price in micros
    private static final String[][] PRODUCTS = {
            {"monthly_premium", "$4.99", "4990000"},
            {"new_premium", "$49.99", "49990000"},
    };
    private static final String CURRENCY = "USD";

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, unlike the library, whose client connects to the store's
     * billing service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        // Answers from the fixed table instead of asking the store; ids missing from the table are
        // left out of the list.
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (String[] p : PRODUCTS) {
                if (p[0].equals(product.productId)) {
                    details.add(new ProductDetails(p[0], p[1], Long.parseLong(p[2]), CURRENCY));
                }
            }
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), details));
    }

    /**
     * Always ends as USER_CANCELED with no purchases, unlike the library, which shows the store's
     * purchase screen.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), Collections.emptyList());
            }
        });
        return BillingResult.of(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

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
}
