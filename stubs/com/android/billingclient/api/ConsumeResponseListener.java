// Stand-in for the Play Billing library's ConsumeResponseListener: no registry serves it.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
