// Stand-in for the Google Mobile Ads SDK's ad listener, which no registry serves: it hears no network.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here, while the SDK's listener has further callbacks.
 */
public abstract class AdListener {
  public void onAdLoaded() {}
}
