package com.kovacnicaCmsLibrary;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad CMS library, which is served nowhere. There is no ad network here: no ad
 * is ready for an action ID until a test's own call to setADreadyForActionID marks it, and
 * showing an interstitial uses that ad up. A ready stickee is a plain empty view.
 */
public class CMSMain {

	private static final Set<String> readyActionIDs = new HashSet<String>();

	public static void setADreadyForActionID(String actionID) {
		readyActionIDs.add(actionID);
	}

	public static boolean isADreadyForActionID(Activity act, String actionID) {
		return readyActionIDs.contains(actionID);
	}

	//true only when an ad was shown
	public static boolean showInterstitialForActionID(Activity act, String actionID) {
		return readyActionIDs.remove(actionID);
	}

	//hands the stickee's view to the activity, as the CMS does once it is ready
	public static void showStickeeForActionID(Activity act, String actionID) {
		if (readyActionIDs.contains(actionID) && act instanceof CMSActivity) {
			((CMSActivity) act).stickeeViewAvaiableForActionID(actionID);
		}
	}

	public static ViewGroup stickyViewForActionID(Activity act, String actionID) {
		return readyActionIDs.contains(actionID) ? new FrameLayout(act) : null;
	}

	//no ad takes the back press here
	public static boolean onBackPressed() {
		return false;
	}
}
