/*
 * Single shared holder for the current Stategame value, forwarder of platform actions to a
 * registered Nraceinterface, and recorder of the last and best score in the "preferences" store.
 * setGameEventListener must run before any forwarding call, since each one calls straight through
 * to the stored listener.
 */
package com.drabenor.ncr.car.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameManager implements Nraceinterface {
    private Stategame gameState;
    private static final String SCORE_PREFERENCE = "score";
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private Preferences preferences;
    /**
     * Null until setGameEventListener runs; every forwarding method below dereferences it without
     * a check.
     */
    private Nraceinterface nraceinterface;

    public Stategame getGameState() {
        return gameState;
    }

    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    public void setGameEventListener(Nraceinterface nraceinterface){
        this.nraceinterface=nraceinterface;
    }

    public static GameManager getInstance() {
        return ourInstance;
    }


    /**
     * Built eagerly when the class loads; the private constructor is empty, so building it touches
     * nothing in Gdx.
     */
    private static GameManager ourInstance = new GameManager();

    private GameManager() {

    }

    /**
     * Same store name that GameOverscreen reads and writes.
     */
    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void Appshare() {
        nraceinterface.Appshare();
    }

    @Override
    public void bannerad() {
        nraceinterface.bannerad();
    }

    @Override
    public void hidebannerad() {
        nraceinterface.hidebannerad();
    }

    @Override
    public void IntetalAd() {
        nraceinterface.IntetalAd();
    }

    @Override
    public void directlink() {
        nraceinterface.directlink();
    }

    @Override
    public void moreapp() {
        nraceinterface.moreapp();
    }

    /**
     * Always stores score, then raises maxscore only on a strict increase: with maxscore 120, a
     * score of 90 or 120 leaves it, and 150 replaces it.
     */
    public void submitscore(int score) {

        Preferences preferences = getpreferences();
        preferences.putInteger(SCORE_PREFERENCE, score);
        preferences.flush();

        int Maxscore = preferences.getInteger(MAX_SCORE_PREFERENCE, 0);
        if (score>Maxscore){

            preferences.putInteger(MAX_SCORE_PREFERENCE, score);
            preferences.flush();
        }

    }
}
