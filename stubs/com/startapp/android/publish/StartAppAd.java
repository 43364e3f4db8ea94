// Stand-in for the StartApp ad SDK's full-screen ad: it loads and shows nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
  public StartAppAd(Context context) {}

  public void showAd() {}

  public void loadAd() {}
}
