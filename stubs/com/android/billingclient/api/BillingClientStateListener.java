// Stand-in for the Play Billing library's BillingClientStateListener: no registry serves it.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
