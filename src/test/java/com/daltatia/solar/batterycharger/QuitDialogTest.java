/*
 * Robolectric tests of the quit screen, each on a freshly set-up QuitDialog driven by clicks and
 * by advancing the paused main looper's clock. opened() pops the next started activity off the
 * shadow's queue and fails unless it is a VIEW intent, so successive calls see intents in the
 * order they were started.
 */
package com.daltatia.solar.batterycharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {
  private final QuitDialog quit = Robolectric.buildActivity(QuitDialog.class).setup().get();

  private void tap(int id) {
    quit.findViewById(id).performClick();
  }

  private String opened() {
    Intent intent = shadowOf(quit).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    return intent.getDataString();
  }

  @Test
  public void promoImagesCycleEveryTwoSecondsAfterTheFirstSecond() {
    ImageView image = quit.findViewById(R.id.dialog_image);
    int[] expected = { R.drawable.dialog_bg1, R.drawable.dialog_bg2, R.drawable.dialog_bg3, R.drawable.dialog_bg4,
        R.drawable.dialog_bg5, R.drawable.dialog_bg6, R.drawable.dialog_bg1 };
    // After 1 s the first image shows, and each 2 s step then advances one image; the seventh
    // check, at 13 s, expects the first image again, so the six images wrap around.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    for (int drawable : expected) {
      assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
      ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
  }

  @Test
  public void tapOnTheSixthPromoOpensTheSixthListing() {
    // By that schedule the sixth image shows from 11 s: first at 1 s, second at 3, third at 5,
    // fourth at 7, fifth at 9, sixth at 11.
    ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
    tap(R.id.dialog_image);
    assertEquals("market://details?id=com.daltatia.lifestyle.flashlight", opened());
  }

  @Test
  public void rateItOpensThisAppsListingOrDoesNothingWithoutAMarket() {
    tap(R.id.btn_rate);
    assertEquals("market://details?id=com.daltatia.solar.batterycharger", opened());
    // From here an intent with no matching activity makes startActivity throw, so the second tap
    // passes only if the screen absorbs that failure and stays open.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    tap(R.id.btn_rate);
    assertFalse(quit.isFinishing());
  }

  @Test
  public void alreadyRatedGoesHomeAndClosesBothScreens() {
    SolarChargingActivity main = SolarChargingActivityTest.launch(50).get();
    tap(R.id.btn_already_rated);
    Intent home = shadowOf(quit).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, home.getAction());
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    assertTrue(quit.isFinishing());
    assertTrue(main.isFinishing());
  }
}
