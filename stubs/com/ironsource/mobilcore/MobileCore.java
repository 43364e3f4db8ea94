// Stand-in for the MobileCore ad SDK, which no registry serves: it shows no ads, and its slider only sets
// the activity's content view.
package com.ironsource.mobilcore;

import android.app.Activity;

public final class MobileCore {
  public enum LOG_TYPE { PRODUCTION }

  public enum AD_UNITS { ALL_UNITS }

  public enum EStickeezPosition { BOTTOM_LEFT }

  public static final class Slider {
    public void setContentViewWithSlider(Activity activity, int layoutId) {
      activity.setContentView(layoutId);
    }
  }

  public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {}

  public static Slider getSlider() {
    return new Slider();
  }

  public static void showStickee(Activity activity) {}

  public static void setStickeezPosition(EStickeezPosition position) {}
}
