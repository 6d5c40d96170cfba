/*
 * Drives, under Robolectric, the launch counting and start-interstitial choice that MainActivity
 * hands to FireInterstitalOnStartHelper. The counter is read back from shared preferences, and
 * whether the interstitial fired is read from whether CMSMain still holds a ready ad.
 */
package com.gartevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.kovacnicaCmsLibrary.CMSMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private final FireInterstitalOnStartHelper helper = FireInterstitalOnStartHelper.getInstance();

	@Test
	public void mainActivityShowsStartInterstitialFromSecondLaunch() {
		// The first launch must leave the ready "start" ad unused and the second must use it up,
		// which relies on cms_start resolving to "start".
		CMSMain.setADreadyForActionID("start");
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(CMSMain.isADreadyForActionID(null, "start"));
		Robolectric.setupActivity(MainActivity.class);
		assertFalse(CMSMain.isADreadyForActionID(null, "start"));
	}

	@Test
	public void launchCounterStopsAtTwo() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// The counter is kept under the package name plus "_onCreateCounter" and reads 1, then 2,
		// then stays at 2 on a third create.
		for (int expected : new int[] {1, 2, 2}) {
			helper.onActivityCreate(context, null);
			assertEquals(expected, prefs.getInt(context.getPackageName() + "_onCreateCounter", 0));
		}
	}

	@Test
	public void flagDecidesStartInterstitial() {
		Context context = RuntimeEnvironment.getApplication();
		helper.onActivityCreate(context, null);
		// At a counter of 1 the flag string decides; after a second create the result is true
		// whatever the flag, even empty, and some call here must have shown a toast.
		assertTrue(helper.checkForFireStartInterstitial(context, "yes"));
		assertFalse(helper.checkForFireStartInterstitial(context, "no"));
		helper.onActivityCreate(context, null);
		assertTrue(helper.checkForFireStartInterstitial(context, "no"));
		assertTrue(helper.checkForFireStartInterstitial(context, ""));
		assertNotNull(ShadowToast.getLatestToast());
	}
}
