package com.gartevio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Tutorial screen: a swipeable pager of tips with a one-time splash fade over it, and CMS ads on
 * leaving.
 */
public class Tutorial extends CMSActivity{

    public Bitmap tmpBmp;
    public Bitmap tmpBmp1;
    public Activity tutorialActRef = this;
	public CirclePageIndicator indicator;
	public int currentPageIndex;
    public AlertDialog.Builder dialogBuilder;
    //splash screen related
    private boolean appTitleIsSet = false;
    private RelativeLayout rlSplash;
    private Animation fadeInAppTitle;
    private Animation fadeOutSplashScreen;
    private Helper help;
    ImageView appTitle;
    //this bool is set once the user confirms leaving the tutorial
    boolean cmsShouldExit = false;
    
    // display information from device
    DisplayMetrics metrics;
    
    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //this is needed for volume buttons to work with appropriate stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_tutorial);


        final float scale = getResources().getDisplayMetrics().density;

        currentPageIndex = 0;
        metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		//inject instance of helper
		help = new Helper(tutorialActRef);
		  
        appTitle = (ImageView) findViewById(R.id.splashTitle);
        rlSplash = (RelativeLayout) findViewById(R.id.rlSplash);
        
        
        final MyPagerAdapter adapter = new MyPagerAdapter(tutorialActRef);
        final ViewPager myPager = (ViewPager) findViewById(R.id.pager);
        myPager.setAdapter(adapter);
        myPager.setCurrentItem(0);
        indicator = (CirclePageIndicator)findViewById(R.id.indicat);
        
        // Indicator sizes are dp scaled to pixels. At density 2.0 the radius is 20 px and the
        // stroke 4 px.
        indicator.setRadius(10 * scale);
        indicator.setPageColor(getResources().getColor(R.color.pager_indicator_color));
        indicator.setFillColor(getResources().getColor(R.color.pager_indicator_fill_color));
        indicator.setStrokeColor(getResources().getColor(R.color.pager_indicator_stroke_color));
        indicator.setStrokeWidth(2 * scale);
        indicator.setViewPager(myPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Keeps currentPageIndex in step with the pager so onBackPressed can tell when the
			// last page (5) is showing.
			@Override
			public void onPageSelected(int position) {
	        	// current page is set to position
	        	currentPageIndex = position;
	        	if(MainActivity.soundsOn) {
	        		MainActivity.mSoundPool.play(MainActivity.mSoundPoolMap.get(115), MainActivity.leftVolume, MainActivity.rightVolume, MainActivity.priority, 0, 1f);
	        	}
			}
        	
        });

    }
    public void stickeeAvaiableForActionID(String actionID) {
    	//this default implemetnation needs to be here so you have acces to all three delegates from single interface -> CMSInterface
    	super.stickeeAvaiableForActionID(actionID);
    	
    	//show the stickee only for the action ID we're waiting for
    	if(actionID.equalsIgnoreCase(this.getString(R.string.cms_stickeez))){
    		// Only the cms_stickeez action is shown. An exception from CMS leaves the screen
    		// without a stickee.
    		try {
    			CMSMain.showStickeeForActionID(this, actionID);
    		} catch(Exception ex) {
    			//this happend when store is not ready yet and closeAD isn't ready yet too so ommit this
    		}
    	}
    }
    public void stickeeViewAvaiableForActionID(String actionID) {
    	//this default implemetnation needs to be here so you have acces to all three delegates from single interface -> CMSInterface
    	super.stickeeViewAvaiableForActionID(actionID);
    	//replace the content of the sticky container with the view from CMS

        RelativeLayout stickyR = (RelativeLayout) findViewById(R.id.stickyR);
        //any views in CMS can return null when they're asked from this lib for some reason (like for wrong(unavaiable action ID))
        if(stickyR != null) {
                ViewGroup sticky = CMSMain.stickyViewForActionID(this, this.getString(R.string.cms_stickeez));
                if(sticky != null) {
                    // The CMS view becomes a square of stickeeSize and replaces whatever the
                    // container held.
                    sticky.setLayoutParams(new RelativeLayout.LayoutParams(MainActivity.stickeeSize, MainActivity.stickeeSize));
            	        stickyR.removeAllViews();
            	        stickyR.addView(sticky);
                }
        }
    }

    //splash screen animation configuration
    public void setUpTutorialAnim() {

        fadeInAppTitle = new AlphaAnimation(0, 1);
        // takes 1 sec time for animation to be played out
        fadeInAppTitle.setInterpolator(new AccelerateInterpolator());
        fadeInAppTitle.setDuration(1000);
        
        fadeOutSplashScreen = new AlphaAnimation(1, 0);
        // delay splash animation execution
        fadeOutSplashScreen.setInterpolator(new AccelerateInterpolator());
        // The title fades in over 0–1000 ms. The splash starts fading at 2000 ms and is gone at
        // 2800 ms.
        fadeOutSplashScreen.setStartOffset(2000);
        
        fadeOutSplashScreen.setDuration(800);
        
        fadeInAppTitle.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//make logo visible
				if(appTitle.getVisibility() == View.INVISIBLE) {
					appTitle.setVisibility(View.VISIBLE);
				}
			}
		});

        fadeOutSplashScreen.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//make splash screen black invisible
				if (rlSplash.getVisibility() == View.VISIBLE) {
					rlSplash.setVisibility(View.INVISIBLE);
				}
				//and the logo
				if (appTitle.getVisibility() == View.VISIBLE) {
					appTitle.setVisibility(View.INVISIBLE);
				}

			}

		});
    }
    /**
     * This runs here rather than in onCreate because the title is sized from its parent, which has
     * a real size only after layout. The splash plays at most once per instance (appTitleIsSet),
     * and only while currentTutorialIndex is 0, 1 or 2.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	//run the splash animation only once and not when returning from the tutorial
    	if(hasFocus==true && MainActivity.currentTutorialIndex >= 0 && MainActivity.currentTutorialIndex < 3 && appTitleIsSet == false && !MainActivity.cameFromTutorial) {
	        //configure tutorial animation
	        setUpTutorialAnim();
	        //set title bitmap as needed for this screen
	        appTitle.setImageBitmap(help.getBitmapFromAssetToDimension("app_title.png", ((RelativeLayout)appTitle.getParent()).getWidth(), ((RelativeLayout)appTitle.getParent()).getHeight() / 5));
	
	        appTitleIsSet = true;
	        //start everything
	        appTitle.startAnimation(fadeInAppTitle);
	        rlSplash.startAnimation(fadeOutSplashScreen);
	        // Counts this showing toward the limit of three.
	        MainActivity.currentTutorialIndex++;
    	} 
	}
	
	/**
	 * If CMS consumed the back press, the activity closes only when the user already confirmed
	 * leaving. Otherwise a confirmation dialog appears on every page but the last. On page 5, back
	 * does nothing and the start button is the way out.
	 */
	public void onBackPressed() {
		//CMS handles the back button first if it has an ad to show
		if(CMSMain.onBackPressed()) {
			//if user pressed back button before closeADAd has loaded than exit him/her now
			if(cmsShouldExit) {
				finish();
			}
		} else {
			//if on CMS ad for back button isn't loaded
			if(currentPageIndex != 5) {
				dialogBuilder = new AlertDialog.Builder(tutorialActRef); 
				dialogBuilder.setMessage(tutorialActRef.getResources().getString(R.string.dialogMessageActivateTutAgain))
				.setPositiveButton(getString(R.string.dialog_ok_msg), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
		            	// This is set before the ad, so a later back press consumed by CMS still
		            	// finishes the activity.
		            	cmsShouldExit = true;
		        		
		            	//show the ad only if it's ready for this actionId
		            	if(CMSMain.isADreadyForActionID(tutorialActRef, getString(R.string.cms_tutorial_close))) {
				            //now lunch ad
		            		if(!CMSMain.showInterstitialForActionID(tutorialActRef, getString(R.string.cms_tutorial_close))) {
		            			//but if ad didn't show finish activity
		            			finish();
		            		}
		            	} else {
		            		finish();
		            	}
					}
				}).show();
				
			}
		}
	}
	
	/**
	 * When the interstitial was shown, closing the tutorial-close ad is what finishes the
	 * activity.
	 */
	public void fullScreenADclosedForActionID(String actionID) {
		if(actionID.equalsIgnoreCase(this.getString(R.string.cms_tutorial_close))){
			finish();
		}
	}		
    
	@Override
	public void onPause() {
		super.onPause();
		// Cleanup runs only when the activity is actually leaving, not when it is merely covered
		// by another one.
		if(isFinishing()){
			MainActivity.tutorialIsActivated = false;
			if(MainActivity.btnTutorial!=null && MainActivity.listOfMusicSoundsBtnBitmaps!=null) {
				// Puts the first bitmap of the list back on MainActivity's tutorial button.
				MainActivity.btnTutorial.setImageBitmap(MainActivity.listOfMusicSoundsBtnBitmaps.get(0));
			}
			if(tmpBmp1 != null) {
				tmpBmp1.recycle();
				tmpBmp1 = null;
			}
			if(tmpBmp != null) {
				tmpBmp.recycle();
				tmpBmp = null;
			}
			if(fadeInAppTitle!=null){
				fadeInAppTitle.cancel();
				fadeInAppTitle = null;
			}
			if(fadeOutSplashScreen!=null){
				fadeOutSplashScreen.cancel();
				fadeOutSplashScreen = null;
			}
			if(help!=null) {
				help=null;
			}
	    	System.gc();
			
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
