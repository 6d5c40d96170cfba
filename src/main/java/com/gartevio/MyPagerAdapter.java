package com.gartevio;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kovacnicaCmsLibrary.CMSMain;

//VIEW PAGER BASIC CLASS
public class MyPagerAdapter extends PagerAdapter{
	
	//Images that we use as separate images on screen, loaded from resources
    private Integer [] images = {R.drawable.tut1, R.drawable.tut2, R.drawable.tut3, R.drawable.tut4, R.drawable.tut5, R.drawable.tut6};
            
    //we need these so that we can remove this views from our container when swipe
    public View view;
    public LayoutInflater inflater;
    public ImageView iv;
    public Button btnStartToPlay;
    //this is reference to parrent/container activity
    public Activity act;
    public TextView txtTipTitle;
    public TextView txtDescription;
	//arrays
	public String[] tipTitle;
	public String[] tipDescription;
    
	@Override
	public int getCount() {
		// The page count follows the titles array. images has 6 entries and descriptions are
		// indexed the same way, so both must be at least this long.
		return tipTitle.length;
	}
	//this is constructor used from the tutorial activity to pass pointer to the that activity
    public MyPagerAdapter(Activity act) {
    	this.act = act;
        //load resource array for tips
        tipTitle = act.getResources().getStringArray(R.array.tutTitlesArray);
        tipDescription = act.getResources().getStringArray(R.array.tutDescriptionsArray);
    }

    /** Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here.
     *
     * @param collection The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.
     */
    @Override
    public Object instantiateItem(View collection, int position) {
    	//get inflater and inflate layout
        inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // These fields are overwritten on every call, so they point at the most recently created
        // page, not necessarily the visible one.
        view = inflater.inflate(R.layout.tutorial, null);
        
        //find items on it
        txtDescription = (TextView) view.findViewById(R.id.txtDescription);
        txtTipTitle = (TextView) view.findViewById(R.id.txtTitle);
        iv = (ImageView) view.findViewById(R.id.tutImage);
        btnStartToPlay = (Button) view.findViewById(R.id.btnStartPlaying);
        //add it to the collection and when page swipe old one will be removed based on position for OLD one (not the one you've swiped to)
        ((ViewPager) collection).addView(view);
        
        //populate them
        iv.setImageResource(images[position]);
        txtDescription.setText(tipDescription[position]);
        txtTipTitle.setText(tipTitle[position]);
        //if on the last screen
        if(position == 5) {
        	// Position 5 is treated as the last page, which assumes exactly six pages.
        	btnStartToPlay.setVisibility(View.VISIBLE);
        	btnStartToPlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
	            	if(MainActivity.soundsOn) {
	            		MainActivity.mSoundPool.play(MainActivity.mSoundPoolMap.get(120), MainActivity.leftVolume, MainActivity.rightVolume, MainActivity.priority, 0, 1f);
	            	}
	            	// The activity is finished here only if no interstitial was shown. Otherwise
	            	// Tutorial finishes it when that ad is closed.
	            	if(!CMSMain.showInterstitialForActionID(act, act.getString(R.string.cms_tutorial_close))) {
		            	act.finish();
	            	}
				}
        		
        	});
        }
        
        // The page's own view is returned as its key, which destroyItem and isViewFromObject rely
        // on.
        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
