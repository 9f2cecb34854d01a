/* Stand-in for the Google Mobile Ads SDK's InitializationStatus: what the SDK's start reports. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
