package com.gartevio;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: launches MainActivity, taps the tutorial button and
 * prints the title and description of the page that Tutorial shows. Run it with
 * mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MainActivity.btnTutorial.performClick();
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, shadowOf(main).getNextStartedActivity()).setup().get();
		View page = ((ViewPager) tutorial.findViewById(R.id.pager)).getChildAt(0);
		System.out.println(((TextView) page.findViewById(R.id.txtTitle)).getText());
		System.out.println(((TextView) page.findViewById(R.id.txtDescription)).getText());
	}
}
