// Plain stand-in for a billing service (the app store): it sells nothing and always answers unpaid.
// The stand-in store never makes one; only a test may build one to hand to a purchases listener.
package com.android.billingclient.api;

public final class Purchase {
    private final String originalJson;
    private final String signature;

    public Purchase(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }
}
