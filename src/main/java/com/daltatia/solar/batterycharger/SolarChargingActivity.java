/*
 * Runs a charging animation that starts at the device's current battery level and raises the shown
 * percentage step by step, showing ads along the way and a full-battery dialog at 100. onCreate
 * sets up the ad SDKs and layout, reads the level once from the sticky battery broadcast, and
 * starts a CountDownTimer whose onFinish advances level and restarts the timer. Back presses and
 * the final dialog both open QuitDialog, which can finish this activity through the static
 * activity field.
 */
package com.daltatia.solar.batterycharger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SolarChargingActivity extends Activity {

  /**
   * Set in onCreate so QuitDialog can finish this activity.
   */
  public static SolarChargingActivity activity;
  ImageView imgViewBattery;
  TextView txtViewInfo;
  public StartAppAd startAppAd;
  private static InterstitialAd interstitial;
  int x, count;
  public int level;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StartAppSDK.init(this.getApplicationContext(), "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);

    MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION,
        MobileCore.AD_UNITS.ALL_UNITS);
    MobileCore.getSlider().setContentViewWithSlider(this, R.layout.activity_main);

    imgViewBattery = findViewById(R.id.ImageViewBattery);
    txtViewInfo = findViewById(R.id.TextViewInfo);
    MobileCore.showStickee(this);
    MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.BOTTOM_LEFT);
    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    startAppAd = new StartAppAd(this);

    AdView adViewBottom = findViewById(R.id.adViewBottom);
    AdView adViewTop = findViewById(R.id.adViewTop);
    AdRequest adRequest = new AdRequest.Builder().build();
    adViewTop.loadAd(adRequest);
    adViewBottom.loadAd(adRequest);

    interstitial.loadAd(adRequest);

    activity = this;

    imgViewBattery.setBackgroundResource(R.drawable.frame_animation);
    frameAnimation = (AnimationDrawable) imgViewBattery.getBackground();

    // Passing a null receiver returns the last sticky battery broadcast without registering for
    // updates, so level is read only this once.
    Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    // Falls back to -1 when the extra is missing, in which case counting starts from -1.
    this.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

    frameAnimation.start();

    // Every three seconds the shown level goes up by one until it reaches 100
    timer = new CountDownTimer(3000, 1000) {
      public void onTick(long millisUntilFinished) {
        txtViewInfo.setText(level + "%");
      }

      public void onFinish() {
        // Ends the loop; any level below 100 takes the else branch and restarts the timer.
        if (level == 100) {
          this.cancel();
          frameAnimation.stop();
          imgViewBattery.setBackgroundResource(R.drawable.batery6);

          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SolarChargingActivity.this);
          alertDialogBuilder.setTitle("Charging level:- " + level + "%");
          alertDialogBuilder.setMessage("Battery is Full").setCancelable(false)
              .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  displayInterstitial();
                  dialog.cancel();
                  startActivityForResult(new Intent(getApplicationContext(), QuitDialog.class), 100);

                }
              });

          AlertDialog alertDialog = alertDialogBuilder.create();
          alertDialog.show();

        } else {

          level++;
          // Restarts the same timer for another three-second round, which is what keeps the count
          // going.
          start();

          // An interstitial appears only if one has loaded; going from 29 to 30, for example,
          // tries one here.
          if (level == 30 || level == 40 || level == 50 || level == 70
              || level == 80 || level == 90) {
            displayInterstitial();
            MobileCore.showStickee(SolarChargingActivity.this);
          }
          // Levels 50, 70 and 80 also pass the check above, so those steps try both an
          // interstitial and a StartApp ad.
          if (level == 50 || level == 70 || level == 80) {
            startAppAd.showAd();
            startAppAd.loadAd();

          }
        }
      }
    }.start();
  }

  /**
   * Does nothing when no interstitial has loaded yet, so callers need no check of their own.
   */
  private static void displayInterstitial() {
    if (interstitial.isLoaded()) {
      interstitial.show();
    }
  }

  int[] imgViewBatteryIds = { R.drawable.batery1,
      R.drawable.batery2, R.drawable.batery3, R.drawable.batery4,
      R.drawable.batery5, R.drawable.batery6 };
  private AnimationDrawable frameAnimation;
  private CountDownTimer timer;

  @Override
  protected void onResume() {
    super.onResume();
    // The listener shows the interstitial as soon as a load completes, so the ad requested in
    // onCreate appears when ready; it is set again on each resume.
    interstitial.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        displayInterstitial();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the countdown so onFinish does not keep restarting it after the activity is
    // destroyed.
    timer.cancel();
  }

  @Override
  public void onBackPressed() {
    startAppAd.showAd(); // show the ad
    startAppAd.loadAd(); // load the next ad
    // Back opens the quit screen instead of calling super, so this activity is not finished here.
    startActivityForResult(new Intent(getApplicationContext(), QuitDialog.class), 100);
  }
}
