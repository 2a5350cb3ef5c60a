/*
 * Keeps and draws the running score. addscore arms a bonus, and act moves an armed bonus into
 * addvalue for one cycle before clearing it. updatescore adds elapsed time plus any pending bonus.
 * The score grows by one per second of unpaused time plus each bonus once, provided updatescore
 * runs once between act calls.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.drabenor.ncr.car.GameManage.Assetmanage;
import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.GameManage.Stategame;

public class Scorebord extends Actor {
    Texture meter;
    private float score = 0;
    private BitmapFont bitmapFont;
    boolean add = false;
    int value;
    int addvalue;

    public Scorebord() {
        meter = Assetmanage.speedmeter;
        bitmapFont = Assetmanage.bitmapFont;
        bitmapFont.setColor(Color.ORANGE);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A bonus stays in addvalue for exactly one act cycle. For example, addscore(true, 50),
        // then act, then updatescore(0.016) raises the score by 50.016, and the next act resets
        // addvalue to 0.
        if (add) {
            addvalue = value;
            add = false;
        } else {
            addvalue = 0;
        }

    }

    public void updatescore(float delta) {
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // Nothing is added while paused, including a pending bonus, which the next act then
            // clears.
            score += addvalue + delta;
        }
    }

    public void addscore(boolean add, int value) {
        this.add = add;
        this.value = value;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(meter, 15, 750);
        // The font is shared, so its color is set again before each draw.
        bitmapFont.setColor(Color.ORANGE);
        bitmapFont.draw(batch, String.format("%d", getScore()), 10, 750);
    }

    /**
     * Flooring drops the fraction, so a score of 12.9 shows as 12.
     */
    public int getScore() {
        return (int) Math.floor(score);
    }
}
