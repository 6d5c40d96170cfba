package com.kovacnicaCmsLibrary;

import android.app.Activity;

/**
 * Stand-in for the ad CMS library's base activity, which is served nowhere. The CMS calls these
 * delegates on the activity; here they do nothing unless the activity overrides them.
 */
public class CMSActivity extends Activity {

	public void stickeeAvaiableForActionID(String actionID) {
	}

	public void stickeeViewAvaiableForActionID(String actionID) {
	}

	public void fullScreenADclosedForActionID(String actionID) {
	}
}
