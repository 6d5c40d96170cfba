package com.gartevio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.Toast;

public class FireInterstitalOnStartHelper {

	private static SharedPreferences prefs;
	private static FireInterstitalOnStartHelper shareInstance = new FireInterstitalOnStartHelper();
	
	//singleton
	public static FireInterstitalOnStartHelper getInstance() {
		return shareInstance;
	}
	
	/**
	 * Returns true when the start interstitial should show. prefs is only set in onActivityCreate,
	 * so that must run first. "yes" always shows it, and otherwise it shows from the second
	 * counted launch on. A null or empty flag shows a developer toast and returns true.
	 */
	public boolean checkForFireStartInterstitial(Context context, String showStartInterstitialOnFirstLunch) {
		//if parameter is supplied and is different from ''
		if (showStartInterstitialOnFirstLunch != null && !showStartInterstitialOnFirstLunch.equalsIgnoreCase("")) {

			if (showStartInterstitialOnFirstLunch.equalsIgnoreCase("yes") || prefs.getInt(context.getPackageName() + "_onCreateCounter", 0) > 1) {
				//returns true if you want to show it
				return true;
			} else {
				return false;
			}
			
		} else {
			Toast.makeText(context, Html.fromHtml("<big><b>Za dev -> neispravna vrednost  <b>showStartInterstitialOnFirstLunch</b> stringa, sredi to</b></big>"), Toast.LENGTH_LONG).show();
			return true;
		}
	}
	
	public void onActivityCreate(Context context, SharedPreferences prefs_) {

		//if you sent null as param than you are not interested to use app preferences
		if (prefs_ == null) {
			
			//get preferences and store it into static var
			prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
			
		} else {
			//if you need to use app preferences in lib than use it
			prefs = prefs_;
		}
		
		// The counter stops at 2. Launches go 0→1→2 and later ones leave it at 2, which is all the
		// "> 1" test needs.
		if (prefs.getInt(context.getPackageName() + "_onCreateCounter", 0) <= 1) {
			prefs.edit().putInt(context.getPackageName() + "_onCreateCounter", (prefs.getInt(context.getPackageName() + "_onCreateCounter", 0) + 1)).apply();
		} 
	}
	
}
