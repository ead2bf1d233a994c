// Stand-in for the Google Mobile Ads SDK's initialisation status (not served by any registry).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
