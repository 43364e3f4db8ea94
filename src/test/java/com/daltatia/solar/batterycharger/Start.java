/*
 * Runs the app once as a phone would and prints each step. The launcher activity is found through
 * the package manager and built with its own intent, and the clock then moves 3 s at a time while
 * the text is printed. Once a dialog shows, its title and message are printed, Ok is tapped and
 * the opened screen's class is printed.
 */
package com.daltatia.solar.batterycharger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start, which the plain test run leaves out: plays the phone's part (the battery broadcast at
 * -Dlevel, the launcher's intent, the clock) and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void run() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Integer.getInteger reads the level system property and falls back to 95 when it is unset or
    // not a whole number.
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 95)));
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity main = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    TextView info = main.findViewById(R.id.TextViewInfo);
    // At most 101 prints, at 0, 3, up to 300 s; the text is printed before each step, and the loop
    // ends as soon as any dialog exists.
    for (int second = 0; second <= 300 && ShadowAlertDialog.getLatestAlertDialog() == null; second += 3) {
      System.out.println(second + " s: " + info.getText());
      ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog == null) {
      System.out.println("No dialog: the level never reached exactly 100");
      return;
    }
    System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
    System.out.println("Tap Ok");
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    System.out.println("Opens: " + shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
