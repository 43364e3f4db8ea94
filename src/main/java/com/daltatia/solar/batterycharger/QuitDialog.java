/*
 * Shows a quit screen that rotates six promo images and offers three actions: open this app's
 * store page, open the store page for the package matching the image on screen, or go to the home
 * screen and close both this screen and the charging screen. A handler loop started in onCreate
 * writes packageIndex, onClick later reads it, and onDestroy stops the loop.
 */
package com.daltatia.solar.batterycharger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class QuitDialog extends Activity implements View.OnClickListener {

	Uri uri;
	int packageIndex;
	Context mCtx;
	/**
	 * Each entry pairs by position with imageArray, so both arrays must keep the same length and
	 * order.
	 */
	private String[] packages = new String[] {
			"com.daltatia.islamic.muslimnames",
			"com.daltatia.kids.abc.learning",
			"com.daltatia.islamic.zikar.digital.tasbeeh",
			"com.daltatia.kittysalon.game",
			"com.daltatia.islamic.dua.aayat_ul_kursi",
			"com.daltatia.lifestyle.flashlight", };

	private int imageIndex;
	private Handler handler;
	int[] imageArray = { R.drawable.dialog_bg1, R.drawable.dialog_bg2,
			R.drawable.dialog_bg3, R.drawable.dialog_bg4, R.drawable.dialog_bg5,
			R.drawable.dialog_bg6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quit_dialog);

		Button rateit = findViewById(R.id.btn_rate);
		Button alreadyRated = findViewById(R.id.btn_already_rated);
		final ImageView dialog_img_change = findViewById(R.id.dialog_image);
		rateit.setOnClickListener(this);
		alreadyRated.setOnClickListener(this);
		dialog_img_change.setOnClickListener(this);

		imageIndex = 0;

		// Cycle through the promo images every two seconds
		handler = new Handler();
		final Runnable runnable = new Runnable() {
			public void run() {
				// packageIndex is copied before the increment so it names the image being shown
				// now; until the first run, after one second, it stays 0.
				packageIndex = imageIndex;
				dialog_img_change.setImageResource(imageArray[imageIndex]);
				imageIndex++;
				// Wraps after the last image: with six images, index 5 is shown, becomes 6, and
				// resets to 0.
				if (imageIndex > imageArray.length - 1) {
					imageIndex = 0;

				}
				handler.postDelayed(this, 2000);
			}
		};
		handler.postDelayed(runnable, 1000);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_rate) {

			uri = Uri.parse("market://details?id="
					+ getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			try {
				// If no app can handle the market URI, the exception is swallowed and the click
				// does nothing.
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
			}

		} else if (v.getId() == R.id.btn_already_rated) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
			// Also finishes the charging screen through its static reference.
			SolarChargingActivity.activity.finish();
		} else if (v.getId() == R.id.dialog_image) {

			uri = Uri.parse("market://details?id=" + packages[packageIndex]);
			Intent goToPackageMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToPackageMarket);
			} catch (ActivityNotFoundException e) {
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing all callbacks stops the runnable from reposting itself after the activity is
		// gone.
		handler.removeCallbacksAndMessages(null);
	}
}
