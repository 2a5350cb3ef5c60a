/*
 * Draws the scrolling road strip and sets its scroll speed from elapsed play time and touch. act
 * advances a clock and picks a speed for the current time band. draw scrolls the texture region by
 * that speed times frame time. It relies on the repeat wrap set in the constructor, so the offset
 * can keep growing without the image running out. Both steps are frozen while the game is paused.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.drabenor.ncr.car.GameManage.Assetmanage;
import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.GameManage.Stategame;

public class Road extends Actor {

    TextureRegion region;
    private float speed = 0;
    private float timer;
    private int time;

    public Road() {
        region = new TextureRegion(Assetmanage.road);
        region.flip(true, false);
        // Repeat wrap makes the scrolled texture coordinates tile instead of clamping at the edge.
        Assetmanage.road.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // timer runs at double rate and resets to -1 rather than 0. The first tick of time
            // therefore comes after half a second of unpaused play, and each later one after a
            // full second.
            timer += delta * 2;
            if (timer >= 1) {
                time += 1;
                timer = -1;
            }
            // Bands are up to 60 ticks, then up to 120, then beyond, and touching gives the faster
            // speed in each band. At tick 90, for example, speed is 3 when touched and 1.5
            // otherwise.
            if (time <= 60) {
                if (Gdx.input.isTouched()) {
                    speed = 2.5f;
                } else {
                    speed = 1;
                }

            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched()) {
                    speed = 3f;
                } else {
                    speed = 1.5f;
                }
            } else {
                if (Gdx.input.isTouched()) {
                    speed = 3f;
                } else {
                    speed = 2;
                }

            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // Speed is in texture coordinates per second, so a speed of 1 scrolls one full repeat
            // of the image each second.
            region.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
        }
        // The road is drawn at fixed coordinates between the side strips, which cover x 0 to 40
        // and 440 to 480.
        batch.draw(region, 40, 0, 400, 800);
    }
}
