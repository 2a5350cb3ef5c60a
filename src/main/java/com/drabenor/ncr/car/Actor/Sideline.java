/*
 * Draws the grass strips on both sides of the road and scrolls them under the same speed rules as
 * the road. The constructor builds two regions from one shared texture, mirroring the right one,
 * and sets repeat wrap so scrolling tiles. act runs a clock that ticks during unpaused play and
 * picks a speed from that count and touch. draw moves both regions by speed times frame time and
 * paints them at the screen edges.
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

public class Sideline extends Actor {

    TextureRegion region;
    TextureRegion region1;
    private int numup;
    private Texture line;
    private float speed;
    private float timer;
    private int time;

    public Sideline() {
        updategrass();
    }

    public void speedupdate(int numup) {
        this.numup = numup;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // The timing matches the road: timer restarts at -1, so after the first half second
            // each tick of time takes a full second. Keeping both classes in step keeps the strips
            // moving with the road.
            timer += delta * 2;
            if (timer >= 1) {
                time += 1;
                timer = -1;
            }
            // At tick 30 the speed is 2.5 touched or 1 untouched. At tick 100 it is 3 or 1.5, and
            // past 120 it is 3 or 2.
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

    private void updategrass() {
        line = Assetmanage.platform;
        region = new TextureRegion(line);
        region1 = new TextureRegion(line);
        // Flipping region1 horizontally mirrors the grass for the right edge. Both regions share
        // one texture, so the wrap set next applies to both.
        region1.flip(true, false);
        line.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // Both regions scroll by the same amount, so the two edges stay aligned with each
            // other.
            region.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
            region1.scroll(0, -Gdx.graphics.getDeltaTime() * speed);
        }
        // The left strip spans x 0 to 40 and the right strip 440 to 480, each 800 tall.
        batch.draw(region, 0, 0, 40, 800);
        batch.draw(region1, 440, 0, 40, 800);
    }
}
