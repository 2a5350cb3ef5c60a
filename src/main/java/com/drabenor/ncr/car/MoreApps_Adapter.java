/*
 * Backs a grid with one square ImageView per entry in ids, each showing the image URL at the same
 * position in images. Images load through the process-wide Universal Image Loader singleton,
 * cached in memory and on disk. The constructor initialises that singleton on first use, and
 * getItem hands back the id so a click can be mapped to an app.
 */
package com.drabenor.ncr.car;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Grid cells of the more-apps screen: one logo per app, fetched from its URL.
 */
public class MoreApps_Adapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<String> ids, images;
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	public MoreApps_Adapter(Context context, ArrayList<String> ids, ArrayList<String> images) {
		this.context = context;
		this.ids = ids;
		this.images = images;
		// Guarded because the loader is shared by the whole process; the application context keeps
		// the singleton from holding on to the activity.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	@Override
	public int getCount() {
		// The count follows ids, so images must be at least as long or getView throws.
		return ids.size();
	}

	@Override
	public Object getItem(int position) {
		return ids.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView logo = (ImageView) convertView;
		if (logo == null) {
			logo = new ImageView(context);
			logo.setLayoutParams(new AbsListView.LayoutParams(200, 200));
			logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		ImageLoader.getInstance().displayImage(images.get(position), logo, options);
		return logo;
	}
}
