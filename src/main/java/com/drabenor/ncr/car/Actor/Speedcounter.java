/*
 * Shows a speed badge image for 40, 60 or 100 and removes itself from its stage once act has run
 * long enough. The badge is chosen in draw from the value given at construction, and any other
 * value draws nothing. The shown flag lets callers hide the badge, and the 100 badge clears that
 * flag itself.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.drabenor.ncr.car.GameManage.Assetmanage;

public class Speedcounter extends Actor {
    private Texture s40;
    private Texture s60;
    private Texture s100;
    private int spedd;
    private BitmapFont bitmapFont;
    float timer;
    private boolean shown = true;

    public Speedcounter(int spedd) {
        setWidth(200);
        setHeight(150);
        setX(200);
        setY(700);
        this.spedd = spedd;
        s40 = Assetmanage.s40;
        s60 = Assetmanage.s60;
        s100 = Assetmanage.s100;
        bitmapFont = Assetmanage.bitmapFont;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // With a delta of 0.1, timer reaches 1 after five act calls.
        timer += 2 * (delta);
        // timer grows 2 per second, so the actor removes itself after 0.5 seconds.
        if (getint() == 1) {
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (shown) {
            if (spedd == 40) {
                // Images draw at their own pixel size at the actor position (200, 700), not at the
                // 200 by 150 size set on the actor.
                batch.draw(s40, getX(), getY());

            } else if (spedd == 60) {
                batch.draw(s60, getX(), getY());
            } else if (spedd == 100) {
                batch.draw(s100, getX(), getY());
                // The 100 badge draws one frame only, since shown is cleared after it.
                shown = false;
            }
        }
    }

    private int getint() {

        return (int) Math.floor(timer);

    }
}
