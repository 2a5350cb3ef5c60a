/*
 * Android activity that hosts the game view with a banner ad at the bottom of one RelativeLayout.
 * It implements Nraceinterface so game code can share the app, open its store page, show or hide
 * the banner, show an interstitial ad and open the more-apps screen. The same object is handed to
 * Nitrocar, which registers it with GameManager. Calls that change views are posted with
 * runOnUiThread, since Android views may only be touched on the UI thread.
 */
package com.drabenor.ncr.car;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drabenor.ncr.car.GameManage.Nraceinterface;

public class AndroidLauncher extends AndroidApplication implements Nraceinterface{

	AdView mAdView;
	AdRequest adRequest;
	InterstitialAd adMobInterstitial;
	String link= "https://play.google.com/store/apps/details?id=com.drabenor.ncr.car";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout  layout = new RelativeLayout (this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		View gameView = initializeForView(new Nitrocar(this), config);
		layout.addView(gameView);

		// One AdRequest is built here and reused for the banner and for every interstitial load.
		adRequest = new AdRequest.Builder().build();

		mAdView = createAdView();
		mAdView.loadAd(adRequest);
		// getAdParams aligns the banner to the parent's bottom, and it is drawn over the game view
		// added before it.
		layout.addView(mAdView, getAdParams());
		
		setContentView(layout);
		
		// The interstitial gets its unit id here but is not loaded; IntetalAd requests the first
		// load.
		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.adMob_interstitial));

		MyCustomGCM.myGCM(AndroidLauncher.this, "NCRacing","Nitro Car Racing (as)");
	}

	private AdView createAdView() {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getAdMobUnitId());
		return adView;
	}

	private String getAdMobUnitId() {
		return getString(R.string.ad_banner);
	}

	private RelativeLayout.LayoutParams getAdParams() {
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		return adParams;
	}

	@Override
	public void Appshare() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, link);
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	@Override
	public void bannerad() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				mAdView.setVisibility(View.VISIBLE);
				
			}
		});
	}

	@Override
	public void hidebannerad() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				mAdView.setVisibility(View.GONE);
				
			}
		});
	}

	@Override
	public void IntetalAd() {
		// Each call either shows a loaded interstitial or, when an active network exists, starts a
		// load, so a first call only loads and a later call can show it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adMobInterstitial != null) {
					if(adMobInterstitial.isLoaded()){
						adMobInterstitial.show();
					}
					else if(!adMobInterstitial.isLoaded()){
						ConnectivityManager cm = (ConnectivityManager) 
								getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo netInfo = cm.getActiveNetworkInfo();
						if (netInfo != null) 
						{
							adMobInterstitial.loadAd(adRequest);
						}
					}
					
				}
			}
		});
	}

	@Override
	public void directlink() {
		Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// If no app handles the market scheme, ActivityNotFoundException leads to opening the same
		// page through a web address.
		try {
			startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
		}
	}

	@Override
	public void moreapp() {
		// The launcher finishes here; the more-apps screen's decline button starts a fresh
		// launcher.
		Intent intent=new Intent(this, MoreApps.class);
		startActivity(intent);
		finish();
		
	}
}
