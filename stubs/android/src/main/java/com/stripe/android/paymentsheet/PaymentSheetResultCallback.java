// Plain stand-in for a billing service (card payments): receives the payment sheet's result, which
// is always unpaid.
package com.stripe.android.paymentsheet;

public interface PaymentSheetResultCallback {
    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}
