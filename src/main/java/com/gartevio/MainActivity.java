package com.gartevio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

import com.kovacnicaCmsLibrary.CMSMain;

/**
 * Main screen: the launcher. It loads the sounds and the tutorial button, counts the launch and
 * shows the start interstitial when FireInterstitalOnStartHelper says so.
 */
public class MainActivity extends Activity {

	//sounds, keyed 115 for the page swipe and 120 for the start button
	public static boolean soundsOn;
	public static SoundPool mSoundPool;
	public static HashMap<Integer, Integer> mSoundPoolMap;
	public static float leftVolume = 1f;
	public static float rightVolume = 1f;
	public static int priority = 1;
	//side of the stickee ad in pixels
	public static int stickeeSize;
	//how many times the tutorial splash has shown
	public static int currentTutorialIndex = 0;
	public static boolean cameFromTutorial = false;
	public static boolean tutorialIsActivated = false;
	public static ImageView btnTutorial;
	//index 0 is the tutorial button's image
	public static ArrayList<Bitmap> listOfMusicSoundsBtnBitmaps;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_main);

		final float scale = getResources().getDisplayMetrics().density;
		stickeeSize = (int) (80 * scale);

		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mSoundPoolMap.put(115, mSoundPool.load(this, R.raw.swipe, 1));
		mSoundPoolMap.put(120, mSoundPool.load(this, R.raw.start, 1));
		soundsOn = true;

		listOfMusicSoundsBtnBitmaps = new ArrayList<Bitmap>();
		listOfMusicSoundsBtnBitmaps.add(new Helper(this).getBitmapFromAssetToDimension("btn_tutorial.png", (int) (200 * scale), (int) (40 * scale)));
		btnTutorial = (ImageView) findViewById(R.id.btnTutorial);
		btnTutorial.setImageBitmap(listOfMusicSoundsBtnBitmaps.get(0));
		btnTutorial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tutorialIsActivated = true;
				startActivity(new Intent(MainActivity.this, Tutorial.class));
			}
		});

		FireInterstitalOnStartHelper.getInstance().onActivityCreate(this, null);
		if (FireInterstitalOnStartHelper.getInstance().checkForFireStartInterstitial(this, getString(R.string.showStartInterstitialOnFirstLunch))) {
			CMSMain.showInterstitialForActionID(this, getString(R.string.cms_start));
		}
	}
}
