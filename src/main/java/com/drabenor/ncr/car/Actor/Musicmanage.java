/*
 * Toggle button for background music, backed by a boolean in the app's "preferences" store. Each
 * frame act plays the looping track while the flag is true or unset and pauses it when false, and
 * a click flips the flag and redraws the button icon from it. A shared instance is built when the
 * class is first used and reads its on and off textures from Assetmanage, so assets must be loaded
 * first.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.drabenor.ncr.car.GameManage.Assetmanage;

public class Musicmanage extends Button {

	Skin skin  = new Skin();
	private static Music runmusic;
	public static Musicmanage musicmanage =  new Musicmanage();
	public static String MUSIC_ON_PREFERENCE = "On";


	public Musicmanage() {
		skin.add("on", Assetmanage.musicon);
		skin.add("off", Assetmanage.musicoff);
		runmusic = Gdx.audio.newMusic(Gdx.files.internal("Data/GameMenu.mp3"));
		logmusicbtn();
		addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// touched must run before logmusicbtn so the icon is picked from the already
				// flipped flag.
				touched();
				logmusicbtn();
			}
		});
	}

	public Musicmanage getMusicInstance(){
		return musicmanage;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)){
			Playonmusic();
		}
		else if(!getPreferences().getBoolean(MUSIC_ON_PREFERENCE, false)){
			Stopmusic();
		}
	}

	private void logmusicbtn(){
		ButtonStyle style = new ButtonStyle();
		style.up = skin.getDrawable(getmusic());
		setStyle(style);
	}

	public String getmusic(){
		boolean on = getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true);
		return on ? "on": "off";
	}

	public void Playonmusic(){
		runmusic.setLooping(true);
		runmusic.play(); 
	}

	private Preferences getPreferences() {
		return Gdx.app.getPreferences("preferences");
	}

	private void saveBoolean(String key, boolean bool) {
		Preferences preferences =  getPreferences();
		preferences.putBoolean(key, bool);
		// flush writes the value to storage at once, so the choice survives a restart.
		preferences.flush();
	}

	private void setMusicOffPreference() {
		saveBoolean(MUSIC_ON_PREFERENCE, false);
	}

	private void setMusicOnPreference() {
		saveBoolean(MUSIC_ON_PREFERENCE, true);
	}

	public void Stopmusic(){
		runmusic.pause();
	}

	public void touched(){
		if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)){
			setMusicOffPreference();
			Playonmusic();
		}
		else{
			setMusicOnPreference();
			Stopmusic();
		}
	}

}
