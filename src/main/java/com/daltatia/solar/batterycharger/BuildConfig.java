package com.daltatia.solar.batterycharger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
