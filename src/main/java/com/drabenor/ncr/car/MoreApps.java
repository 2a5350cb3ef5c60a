/*
 * Full-screen activity that lists other apps in a grid, each cell opening that app's store page.
 * Entries come from a JSON feed fetched by the GetApps task at most once while the process lives.
 * The task fills the static moreId list and CC.moreIMG in the same order and then builds the grid.
 * Once a fetch has started, later visits only rebuild the grid from the lists it produced. Back is
 * ignored, so the two buttons are the only way out.
 */
package com.drabenor.ncr.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity implements OnClickListener
{

	private static String url = "http://moreapps.example/SpecialMoreapps/json.php?categoryName=com.appstore";
	private static final String TAG_APPS = "frontlink", IMG_URL = "logo",ID = "link_path"; static ArrayList<String> moreId;
	JSONArray apps = null;
	ProgressBar googleProgress; GridView gridView; ImageView iv_no,iv_yes;
	MoreApps_Adapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.moreapps);
		
		iv_no = findViewById(R.id.iv_no);
		iv_yes = findViewById(R.id.iv_yes);
		iv_no.setOnClickListener(this);
		iv_yes.setOnClickListener(this);

		googleProgress = findViewById(R.id.ss_progress);
		gridView = findViewById(R.id.ss_gridview);
		
		// With fetchNeeded true and no network, nothing is fetched and the flag stays true, so a
		// later visit tries again.
		if(CC.fetchNeeded){
        if(isOnline()){
            CC.fetchNeeded = false;
            new GetApps().execute();
           }
        }
        else{
        	googleProgress.setVisibility(View.INVISIBLE);
        	// moreId is still null while the first fetch waits on the network.
        	if (!isOnline() && moreId != null && moreId.size() != 0){
        		mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
        		gridView.setAdapter(mAdapter);
        	}
        	else{
        		if(CC.fetchNeeded )
        		{
        			try
        			{
        				CC.fetchNeeded = false;
        				new GetApps().execute(); 
        			}catch (Exception e){ }
        		}
        		else
        		{
        			try 
        			{
        				// moreId.size() throws while the list is null, and the empty catch then
        				// leaves the grid empty.
        				if(moreId.size() != 0)
        				{
        					mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
        					gridView.setAdapter(mAdapter);
        				}
        			}catch (Exception e){ }
        		}
        	}
        }
		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				// Positions line up because moreId and CC.moreIMG are appended together and the
				// grid is built from both lists.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +moreId.get(position)));
				startActivity(rateIntent);
			}
		});
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		    return true;
		}
		return false;
	}	
	
	public void setGrideData()
	{
		try
		{
			if(moreId.size() > 0)
			{	
				mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
				gridView.setAdapter(mAdapter);
			}
		}catch (Exception e){ }
	}

	/**
	 * doInBackground runs off the UI thread; the progress bar is shown before it and hidden after
	 * it.
	 */
	private class GetApps extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			googleProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Making a request to url and getting response
			String jsonStr = new ServiceHandler().makeServiceCall(url, ServiceHandler.GET);

			Log.d("Response: ", "> " + jsonStr);
			// Both lists are replaced before parsing, so a null response or bad JSON leaves them
			// empty, or filled only up to the entry that failed.
			moreId   = new ArrayList<String>();
			CC.moreIMG   = new ArrayList<String>();
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_APPS);

					// looping through all entries
					for (int i = 0; i < apps.length(); i++) {
						JSONObject c = apps.getJSONObject(i);

						String id = c.getString(ID);
						String logo = c.getString(IMG_URL);
						
						Log.e("hello",id+"name="+logo);
						// Entries whose logo name contains comappstore.png are skipped and never
						// shown.
						if(logo.indexOf("comappstore.png")!=-1){
							Log.e("ellssss","esllllllllll");
						}
						else{
							moreId.add(id);
							// Each logo name is prefixed with the feed server's folder to form the
							// image address.
							CC.moreIMG.add("http://moreapps.example/SpecialMoreapps/"+logo);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			googleProgress.setVisibility(View.GONE);
			// onPostExecute runs on the UI thread, so the grid adapter can be set here.
			setGrideData();
		}
	}

	@Override
	public void onClick(View view) {
		// Decline restarts the game activity, which moreapp finished; accept closes this screen
		// without restarting the game.
		if(view.getId() == R.id.iv_no )
		{			
		Intent i = new Intent(getApplicationContext(), AndroidLauncher.class);
		startActivity(i);
		finish();
		}
	
		if(view.getId() == R.id.iv_yes )
		{			
		finish();
		}
	}
	
	/**
	 * Left empty so the back key does nothing.
	 */
	@Override
	public void onBackPressed() {
	}

}
