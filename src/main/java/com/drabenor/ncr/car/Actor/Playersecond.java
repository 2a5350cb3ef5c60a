/*
 * Holds the movement state of a second car, which is not drawn. It uses the same
 * constant-acceleration update as the player car and moves a 110 by 125 rectangle. steerNcar sets
 * horizontal velocity and then runs updatecar. The public position field is the vector given to
 * the constructor, so callers can read the car's location from it directly.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Playersecond extends Actor {
    public static final Vector2 MAXVELOCITX = new Vector2(480, 0);
    public static final Vector2 MINVELOCITX = new Vector2(20, 0);
    public static final Vector2 ACCELERATION = new Vector2(40, 0);
    public static final Vector2 DECELERATION = new Vector2(-120, 0);

    private int width = 110;
    private int hight = 125;
    private Vector2 velocity = new Vector2();
    public Vector2 position = new Vector2();
    private Rectangle bounds;
    private Boolean decelerating;
    TextureRegion region;

    public Playersecond(Vector2 position) {
        this.position = position;
        // The rectangle matches the spawn point and is moved again on every updatecar call.
        bounds = new Rectangle(position.x, position.y, width, hight);
        velocity.set(0, 0);
        decelerating = false;

    }

    public void updatecar(float delta) {
        if (decelerating == false && velocity.x < MAXVELOCITX.x) {
            velocity.add(ACCELERATION.x * delta, ACCELERATION.y * delta);
        }

        if (decelerating && velocity.x > MINVELOCITX.x) {
            velocity.add(DECELERATION.x * delta, DECELERATION.y * delta);
        }

        // Position moves by velocity times delta, e.g. a velocity of 200 and a delta of 0.1 shift
        // x by 20.
        position.add(velocity.x * delta, velocity.y * delta);
        bounds.set(position.x, position.y, width, hight);

    }

    /**
     * The given value replaces x velocity before updatecar adds to it. While below 480, the
     * applied speed is movecar plus 40 times delta.
     */
    public void steerNcar(float delta, float movecar) {
        velocity.x = movecar;
        updatecar(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

    }

    public Rectangle getBounds() {
        return bounds;
    }
}
