// Stand-in for the StartApp ad SDK, which no registry serves: it sets nothing up.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
  public static void init(Context context, String devId, String appId, boolean returnAds) {}
}
