// Stand-in for the Google Mobile Ads SDK's interstitial: loading is instant and showing only uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {}

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * Calls onAdLoaded at once, inside loadAd, while the SDK's interstitial calls it later, after a
   * network load.
   */
  public void loadAd(AdRequest request) {
    loaded = true;
    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    loaded = false;
  }
}
