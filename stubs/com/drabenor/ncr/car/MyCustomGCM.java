// Stand-in for push registration, whose service can't be had: it only logs the request.
package com.drabenor.ncr.car;

import android.content.Context;
import android.util.Log;

public class MyCustomGCM {
	public static void myGCM(Context context, String appId, String appName) {
		Log.d("MyCustomGCM", "push registration not available: " + appId + " (" + appName + ")");
	}
}
