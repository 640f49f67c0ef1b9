/*
 * Supplies a ViewPager with one full-size image page per bitmap in the constructor's array.
 * instantiateItem builds and adds an ImageView and returns it as the page key, which
 * isViewFromObject matches by identity and destroyItem removes. getCount also stores the page
 * total as a string in a static field.
 */
package com.cydevel.Adapters;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewpageAdapter extends PagerAdapter {
	// Declare Variables
	Context context;
	LayoutInflater inflater;
	Bitmap[] pictures;
	public static String totalpagenum;

	public ViewpageAdapter(Context context, Bitmap[] pictures) {
		this.context = context;
		this.pictures = pictures;

	}

	@Override
	public int getCount() {
		totalpagenum = String.valueOf(pictures.length);
		return pictures.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Declare Variables
		ImageView imgview = new ImageView(context);
		imgview.setTag(position);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		imgview.setLayoutParams(params);
		imgview.setScaleType(ImageView.ScaleType.FIT_XY);
		// This later setting replaces FIT_XY, so bitmaps keep their aspect ratio and are centered.
		imgview.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imgview.setImageBitmap(pictures[position]);
		container.addView(imgview, 0);

		return imgview;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
