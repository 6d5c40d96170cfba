package com.gartevio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Helper {

	private Activity act;

	public Helper(Activity act) {
		this.act = act;
	}

	//decodes a bitmap from assets and scales it to the given size; null when the asset can't be read
	public Bitmap getBitmapFromAssetToDimension(String fileName, int width, int height) {
		try {
			InputStream is = act.getAssets().open(fileName);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			is.close();
			return Bitmap.createScaledBitmap(bmp, width, height, true);
		} catch (IOException e) {
			return null;
		}
	}
}
