// Stand-in for the Google Mobile Ads SDK's reward item (not served by any registry).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
