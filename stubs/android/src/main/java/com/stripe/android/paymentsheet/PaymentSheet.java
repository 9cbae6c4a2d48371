// Plain stand-in for a billing service (card payments): shows no sheet and charges nothing;
// presenting always ends Canceled (unpaid), delivered on the main looper.
package com.stripe.android.paymentsheet;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PaymentSheet {
    private final PaymentSheetResultCallback callback;

    public PaymentSheet(Activity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        // Shows nothing and ignores the secret and configuration; Stripe's sheet lets the user
        // pay, while this posts Canceled to the main looper on every call.
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentSheetResult(new PaymentSheetResult.Canceled()));
    }

    public static final class CustomerConfiguration {
        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }
    }

    public static final class Configuration {
        private final String merchantDisplayName;
        private final CustomerConfiguration customer;

        private Configuration(String merchantDisplayName, CustomerConfiguration customer) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
        }

        public static final class Builder {
            private final String merchantDisplayName;
            private CustomerConfiguration customer;

            public Builder(String merchantDisplayName) {
                this.merchantDisplayName = merchantDisplayName;
            }

            public Builder customer(CustomerConfiguration customer) {
                this.customer = customer;
                return this;
            }

            public Configuration build() {
                return new Configuration(merchantDisplayName, customer);
            }
        }
    }
}
