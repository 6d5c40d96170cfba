/*
 * Checks Tutorial as the user reaches it from MainActivity's tutorial button. Each test starts
 * from the same setup: launch MainActivity, click the button, and build Tutorial from the intent
 * that click started. Tutorial reads and writes MainActivity's static sounds, bitmaps, sizes and
 * flags, so the tests assert on those statics as well as on Tutorial's views. CMSMain's ready-ad
 * set decides whether ad paths run.
 */
package com.gartevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kovacnicaCmsLibrary.CMSMain;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private Intent started;
	private ActivityController<Tutorial> controller;
	private Tutorial tutorial;
	private ViewPager pager;
	private String[] titles;

	@Before
	public void openFromMainScreen() {
		// These statics outlive a single activity, so they are reset before each launch; otherwise
		// an earlier splash count or activation flag would carry over.
		MainActivity.currentTutorialIndex = 0;
		MainActivity.tutorialIsActivated = false;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		MainActivity.btnTutorial.performClick();
		started = shadowOf(main).getNextStartedActivity();
		// Building Tutorial from the captured intent runs it as the system would after the click.
		controller = Robolectric.buildActivity(Tutorial.class, started).setup();
		tutorial = controller.get();
		pager = (ViewPager) tutorial.findViewById(R.id.pager);
		titles = tutorial.getResources().getStringArray(R.array.tutTitlesArray);
	}

	//swipes to the page and returns its view
	private View page(int position) {
		// Switching without smooth scroll and then idling the looper lets the pager lay out the
		// new page before its children are scanned.
		pager.setCurrentItem(position, false);
		ShadowLooper.idleMainLooper();
		// ViewPager keeps only pages near the current one and its children are not in position
		// order, so the page is matched by its title text, not by child index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View view = pager.getChildAt(i);
			if (titles[position].equals(((TextView) view.findViewById(R.id.txtTitle)).getText().toString())) {
				return view;
			}
		}
		throw new AssertionError("page " + position + " not shown");
	}

	@Test
	public void tutorialButtonOpensTutorial() {
		assertTrue(MainActivity.tutorialIsActivated);
		assertEquals(Tutorial.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void sixPagesFromArraysAndSwipeSound() {
		String[] descriptions = tutorial.getResources().getStringArray(R.array.tutDescriptionsArray);
		assertEquals(6, pager.getAdapter().getCount());
		// Going from page 5 down to 0 makes every step a real page change, so currentPageIndex
		// must follow each swipe.
		for (int i = 5; i >= 0; i--) {
			assertEquals(descriptions[i], ((TextView) page(i).findViewById(R.id.txtDescription)).getText().toString());
			assertEquals(i, tutorial.currentPageIndex);
		}
		assertTrue(shadowOf(MainActivity.mSoundPool).wasResourcePlayed(R.raw.swipe));
	}

	@Test
	public void splashFadesOutOnFirstShowings() {
		View splash = tutorial.findViewById(R.id.rlSplash);
		ImageView title = (ImageView) tutorial.findViewById(R.id.splashTitle);
		// Focus gain shows the splash and counts one showing.
		controller.windowFocusChanged(true);
		assertEquals(1, MainActivity.currentTutorialIndex);
		Bitmap bmp = ((BitmapDrawable) title.getDrawable()).getBitmap();
		// The title bitmap is scaled to the splash's width and a fifth of its height, by integer
		// division: a 1001-pixel-tall splash gives a 200-pixel title.
		assertEquals(splash.getWidth(), bmp.getWidth());
		assertEquals(splash.getHeight() / 5, bmp.getHeight());
		//Robolectric plays the fade-in's frames on the first idle, before the splash fades out
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(View.VISIBLE, splash.getVisibility());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(View.INVISIBLE, title.getVisibility());
		assertEquals(View.INVISIBLE, splash.getVisibility());
	}

	@Test
	public void noSplashAfterThreeShowings() {
		// With three showings already counted, focus gain leaves the count at 3 and sets no title
		// image.
		MainActivity.currentTutorialIndex = 3;
		controller.windowFocusChanged(true);
		assertEquals(3, MainActivity.currentTutorialIndex);
		assertNull(((ImageView) tutorial.findViewById(R.id.splashTitle)).getDrawable());
	}

	@Test
	public void startButtonOnLastPageFinishesTutorial() {
		// The start button is hidden on every page but the last, index 5.
		assertEquals(View.GONE, page(4).findViewById(R.id.btnStartPlaying).getVisibility());
		View start = page(5).findViewById(R.id.btnStartPlaying);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertTrue(shadowOf(MainActivity.mSoundPool).wasResourcePlayed(R.raw.start));
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void closingTheTutorialAdFinishesTutorial() {
		// With a tutorial_close ad ready, the start click shows that ad instead of finishing; only
		// its close callback finishes the activity, and other IDs are ignored.
		CMSMain.setADreadyForActionID("tutorial_close");
		page(5).findViewById(R.id.btnStartPlaying).performClick();
		assertFalse(tutorial.isFinishing());
		tutorial.fullScreenADclosedForActionID("stickeez");
		assertFalse(tutorial.isFinishing());
		tutorial.fullScreenADclosedForActionID("tutorial_close");
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		// Back asks first, and the looper must be idled after OK for the dialog's handler to run.
		tutorial.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void backOkShowsReadyAdInsteadOfFinishing() {
		CMSMain.setADreadyForActionID("tutorial_close");
		// With an ad ready, OK shows and uses up that ad rather than finishing.
		tutorial.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(tutorial.isFinishing());
		assertFalse(CMSMain.isADreadyForActionID(tutorial, "tutorial_close"));
	}

	@Test
	public void backDoesNothingOnLastPage() {
		// On the last page back neither asks nor leaves.
		page(5);
		tutorial.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertFalse(tutorial.isFinishing());
	}

	@Test
	public void stickeeViewFillsStickyContainer() {
		// The stickee goes into stickyR as one square child of stickeeSize, that is 80 dp; at
		// density 1.5 that is 120 pixels.
		CMSMain.setADreadyForActionID("stickeez");
		tutorial.stickeeAvaiableForActionID("stickeez");
		RelativeLayout stickyR = (RelativeLayout) tutorial.findViewById(R.id.stickyR);
		assertEquals(1, stickyR.getChildCount());
		assertEquals(MainActivity.stickeeSize, stickyR.getChildAt(0).getLayoutParams().width);
		assertEquals(MainActivity.stickeeSize, stickyR.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void leavingRestoresMainScreen() {
		// Clearing the image first proves that the pause after finishing puts back bitmap 0 and
		// clears tutorialIsActivated.
		MainActivity.btnTutorial.setImageBitmap(null);
		tutorial.finish();
		controller.pause();
		assertFalse(MainActivity.tutorialIsActivated);
		assertSame(MainActivity.listOfMusicSoundsBtnBitmaps.get(0), ((BitmapDrawable) MainActivity.btnTutorial.getDrawable()).getBitmap());
	}
}
