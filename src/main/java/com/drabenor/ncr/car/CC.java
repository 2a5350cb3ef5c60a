/*
 * Holds app-wide static counters, flags and image lists shared across activities, plus a bounded
 * random helper; MoreApps reads fetchNeeded and moreIMG from here.
 */
package com.drabenor.ncr.car;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {
	public static int moreTotal = 0;
	public static boolean fetchNeeded = true;
	public static int splashTotal = 0;
	public static int temp = 0;
	public static ArrayList<String> splashIMG, moreIMG, moreId;
	public static int counter = 0;
	public static int startAd = 0;
	public static int minBig = 7;
	public static int maxBig = 9;
	public static boolean flag1 = true;
	public static boolean flag2 = true;
	public static boolean flag = true;
	public static int myCounter = 0;
	public static int countadd = 0;
	public static int appnextcounter = 2;
	public static int cnt = 1;
	public static int oncreatecounter = 1;
	public static int cntgom=0,cntpg=0,cntrog=0,cntabout=0;

	/**
	 * Returns a uniform value in min..max inclusive, for example randInt(7, 9) gives 7, 8 or 9,
	 * and logs it; nextInt throws IllegalArgumentException if max is below min.
	 */
	public static int randInt(int min, int max) {
		Random rand = new Random();
		int randomNum = rand.nextInt((max - min) + 1) + min;
		Log.d(" random value", ""+randomNum);
		return randomNum;
	}
	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}
}
