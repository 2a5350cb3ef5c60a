/*
 * Shows a floating bonus amount that removes itself soon after being added to a stage. The
 * constructor queues a two-second move of the actor toward y 500. draw does not use the actor's
 * position, though: it places the text at a fixed x and at 250 times the y field. act grows that
 * field by one per second, so the text rises 250 pixels per second from the bottom.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.drabenor.ncr.car.GameManage.Assetmanage;

public class ScoreAdd extends Actor {
    float timer;
    float y;
    private BitmapFont bitmapFont;
    private int addvalue;

    public ScoreAdd(int addvalue) {
        setWidth(200);
        setHeight(150);
        setX(150);
        setY(200);
        this.addvalue = addvalue;
        this.addAction(Actions.sequence(Actions.moveTo(getX(), 500, 2)));
        bitmapFont = Assetmanage.bitmapFont;
        // The font is shared through Assetmanage, so draw sets the color again in case another
        // actor changed it.
        bitmapFont.setColor(Color.GREEN);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        timer += 5f * (delta);
        // At removal after 0.8 seconds, y is about 0.8, which puts the text near 200 pixels up.
        y += 1 * delta;
        // timer grows 5 per second, so floor passes 3 after 0.8 seconds.
        if (getint() > 3) {
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        bitmapFont.setColor(Color.GREEN);
        bitmapFont.draw(batch, String.format(addvalue + "+"), 200, (250 * (y)));

    }

    private int getint() {
        return (int) Math.floor(timer);
    }
}
