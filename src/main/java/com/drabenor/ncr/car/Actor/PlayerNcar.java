/*
 * Models the player's car as a scene2d actor. updateNcar turns velocity into position each step
 * and keeps the collision rectangle in step with it. SteerNcar overwrites horizontal velocity
 * before running that update. draw picks a texture from touch and hit state and paints an exhaust
 * effect and a crash effect. The position vector passed to the constructor is kept by reference,
 * so moving the car also changes the caller's vector. The crash effect is started only by hit, and
 * dispose releases both effects.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.drabenor.ncr.car.GameManage.Assetmanage;

public class PlayerNcar extends Actor {

    /**
     * Limits and rates are in units per second; every y component is zero, so only horizontal
     * velocity is ever changed by updateNcar.
     */
    public static final Vector2 MAXVELOCITX = new Vector2(480, 0);
    public static final Vector2 MINVELOCITX = new Vector2(20, 0);
    public static final Vector2 ACCELERATION = new Vector2(40, 0);
    public static final Vector2 DECELERATION = new Vector2(-120, 0);

    private int width = 80;
    private int hight = 150;
    private Vector2 velocity = new Vector2();
    private Vector2 position = new Vector2();

    private Boolean hit = false;
    private Rectangle bounds;
    TextureRegion region;
    TextureRegion region1;
    TextureRegion hitregion;
    private Boolean decelerating;
    ParticleEffect pe;
    ParticleEffect playercrasheff;

    public PlayerNcar(Vector2 position) {
        this.position = position;
        // bounds starts at the spawn point with the fixed 80 by 150 size and is refreshed after
        // every move in updateNcar.
        bounds = new Rectangle(position.x, position.y, width, hight);
        velocity.set(0, 0);

        region = new TextureRegion(Assetmanage.ncar);
        region1 = new TextureRegion(Assetmanage.ncar1);
        hitregion = new TextureRegion(Assetmanage.ncarhit);
        decelerating = false;
        pe = new ParticleEffect();
        // The effect's images are looked up in the Data folder next to the effect file.
        pe.load(Gdx.files.internal("Data/Ncareff.txt"), Gdx.files.internal("Data/"));
        // The exhaust effect starts at once but is drawn only while the screen is touched.
        pe.start();
        playercrasheff = new ParticleEffect();
        playercrasheff.load(Gdx.files.internal("Data/Ncrasheff.txt"), Gdx.files.internal("Data/"));
    }

    public void updateNcar(float delta) {
        // The cap is checked before adding, so one step can overshoot 480 slightly; with a delta
        // of 0.016 each call adds 0.64.
        if (decelerating == false && velocity.x < MAXVELOCITX.x) {
            // v = u + at
            velocity.add(ACCELERATION.x * delta, ACCELERATION.y * delta);
        }

        if (decelerating && velocity.x > MINVELOCITX.x) {
            // v = u + at
            velocity.add(DECELERATION.x * delta, DECELERATION.y * delta);
        }
        // v =s/t
        position.add(velocity.x * delta, velocity.y * delta);
        // Refreshing bounds after the move keeps collision checks aligned with where the sprite is
        // drawn.
        bounds.set(position.x, position.y, width, hight);
    }

    public void SteerNcar(float delta, float moveCar) {
        // The steering value replaces x velocity, then updateNcar can still add acceleration
        // before moving. For example, moveCar 100 and delta 0.5 give a velocity of 120 and a shift
        // of 60.
        velocity.x = moveCar;
        updateNcar(delta);
    }

    public void hit() {
        hit = true;
        playercrasheff.start();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // While the screen is touched, the alternate sprite and exhaust show whatever the hit
        // state is; the hit sprite appears only when it is not touched.
        if (Gdx.input.isTouched()) {
            pe.setPosition(position.x + 50, position.y);
            pe.draw(batch, Gdx.graphics.getDeltaTime());
            // Arguments are position, origin (width, hight), size, unit scale and the actor's
            // rotation, so rotation pivots about the sprite's top-right corner.
            batch.draw(region1, position.x, position.y, width, hight, width, hight, 1, 1, getRotation());
        } else {
            if (hit) {
                batch.draw(hitregion, position.x, position.y, width, hight, width, hight, 1, 1, getRotation());
            } else {
                batch.draw(region, position.x, position.y, width, hight, width, hight, 1, 1, getRotation());
            }
        }
        // The crash effect is drawn every frame at a fixed offset from the car, so it follows the
        // car after hit starts it.
        playercrasheff.setPosition(position.x + 40, position.y + 130);
        playercrasheff.draw(batch, Gdx.graphics.getDeltaTime());
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void dispose() {
        pe.dispose();
        playercrasheff.dispose();
    }

}
