/*
 * Robolectric tests of the main screen: launch() plants the battery broadcast and sets the
 * activity up, then tests advance the paused main looper's clock and read the info text, the
 * battery background, the latest alert dialog and the next started activity. launch() is
 * package-visible so QuitDialogTest can build a main screen too.
 */
package com.daltatia.solar.batterycharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SolarChargingActivityTest {

  /** Sends the sticky battery broadcast, with the level unless it is null, and starts the main screen. */
  static ActivityController<SolarChargingActivity> launch(Integer level) {
    Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
    if (level != null) {
      battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
    }
    // Sent before setup so the broadcast is already sticky when the activity is created.
    RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    return Robolectric.buildActivity(SolarChargingActivity.class).setup();
  }

  private static String shown(SolarChargingActivity activity) {
    return activity.txtViewInfo.getText().toString();
  }

  @Test
  public void showsTheBatteryLevelWithTheAnimation() {
    SolarChargingActivity activity = launch(42).get();
    assertEquals("42%", shown(activity));
    assertTrue(((AnimationDrawable) activity.imgViewBattery.getBackground()).isRunning());
    // Without the extra the screen shows -1%, so a missing level reads as -1.
    assertEquals("-1%", shown(launch(null).get()));
  }

  @Test
  public void countsUpPastTheAdLevelsToAFullBatteryDialog() {
    SolarChargingActivity activity = launch(79).get();
    AnimationDrawable animation = (AnimationDrawable) activity.imgViewBattery.getBackground();
    // From 79 the text reads 80% within 3 s and 100% within 66 s in all; at 100 the animation
    // stops, the last battery image stays, and a dialog opens that cannot be cancelled.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertEquals("80%", shown(activity));
    ShadowLooper.idleMainLooper(63, TimeUnit.SECONDS);
    assertEquals("100%", shown(activity));
    assertFalse(animation.isRunning());
    assertEquals(R.drawable.batery6, shadowOf(activity.imgViewBattery.getBackground()).getCreatedFromResId());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Charging level:- 100%", shadowOf(dialog).getTitle().toString());
    assertEquals("Battery is Full", shadowOf(dialog).getMessage().toString());
    assertFalse(shadowOf(dialog).isCancelable());
  }

  @Test
  public void aDestroyedScreenCountsNoFurther() {
    // Destroyed before the clock moves; 6 s later the text is still 99% and no dialog exists, so
    // destroying the screen must stop the pending count.
    SolarChargingActivity activity = launch(99).pause().stop().destroy().get();
    ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    assertEquals("99%", shown(activity));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void okOnTheFullBatteryDialogOpensTheQuitScreen() {
    SolarChargingActivity activity = launch(100).get();
    // At level 100 the dialog is already up within 3 s.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs what the click posted before the started activity is read.
    ShadowLooper.idleMainLooper();
    assertEquals(QuitDialog.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void backOpensTheQuitScreenAndKeepsTheMainScreen() {
    SolarChargingActivity activity = launch(50).get();
    activity.onBackPressed();
    assertEquals(QuitDialog.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertFalse(activity.isFinishing());
  }
}
