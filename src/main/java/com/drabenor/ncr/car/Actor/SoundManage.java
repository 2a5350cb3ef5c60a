/*
 * Plays the hit and driving sounds and stores a sound on/off flag in the app's preferences. A
 * single static instance is created when the class loads, and that loads both sounds. The driving
 * sound plays at the volume last given to setVolume, a static field shared by every instance.
 * touched flips the stored flag and treats a missing entry as on.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class SoundManage extends Button {
    Sound hitsound;
    Preferences preferences;
    Sound racesound = Gdx.audio.newSound(Gdx.files.internal("Data/drivesound.mp3"));
    private static final String SOUND_ON_PREFERENCE = "on";
    private static float Volume;
    /**
     * This instance is created during class initialization, so the class must not be used before
     * the libGDX audio and files modules exist.
     */
    public static SoundManage soundmanage = new SoundManage();

    public SoundManage() {
        hitsound = Gdx.audio.newSound(Gdx.files.internal("Data/hitsound.mp3"));
    }

    public SoundManage getsoundmange() {
        return soundmanage;
    }

    public void setHitsound() {
        hitsound.play();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void setVolume(float vol) {
        Volume = vol;
    }

    public void playsound() {
        // play returns the id used to set pitch 2, which doubles playback speed for that instance.
        // loop starts a separate looping instance at the same volume.
        long id = racesound.play(Volume);
        racesound.loop(Volume);
        racesound.setPitch(id, 2f);
    }

    public void stopsound() {
        // stop with no id stops every instance of the driving sound, both the played one and the
        // looped one.
        racesound.stop();
    }

    private void saveBoolean(String key, boolean soundone) {

        Preferences preferences = getpreferences();
        preferences.putBoolean(key, soundone);
        // flush writes the change to storage; without it the value could be lost on exit.
        preferences.flush();

    }

    private Preferences getpreferences() {

        return Gdx.app.getPreferences("preferences");

    }

    private void soundonpref() {

        saveBoolean(SOUND_ON_PREFERENCE, true);

    }

    private void soundoffpref() {

        saveBoolean(SOUND_ON_PREFERENCE, false);

    }

    // toggles the stored sound preference
    public void touched() {
        // A missing key counts as on, so the first call stores off.
        if (getpreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            soundoffpref();
        } else {
            soundonpref();
        }

    }
}
