/*
 * Enemy car image that scrolls down the screen, at a speed picked each frame from elapsed game
 * time and whether the screen is touched. act counts whole seconds while the game is not paused,
 * picks a speed tier, and moves the car through updateNcar. updateNcar also keeps the rectangle
 * returned by getBounds in step with the drawn position.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.drabenor.ncr.car.GameManage.Assetmanage;
import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.GameManage.Stategame;

import java.util.Random;

public class EnemyNcar extends Actor{

	Vector2 position;
	private Rectangle bounds = new Rectangle();
	private int width = 80,hight = 150;
	float x;
	private float speed;
	private int time;
	private float timer;
	private final Random rndvalue = new Random();
	boolean pass = false;
	int type;
	private final Texture[] enemyNcar;
	TextureRegion region;

	public void Ncarspeed(int speed){
		this.speed = speed;
	}

	public EnemyNcar(float x,float y) {
		setWidth(width);
		setHeight(hight);
		this.x = x;
		position = new Vector2(x,y);
		// Each instance shows one of the seven shared textures, ncar1 to ncar7, chosen at random.
		enemyNcar = Assetmanage.enemyNcar;
		type = rndvalue.nextInt(enemyNcar.length);
		region = new TextureRegion(enemyNcar[type]);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(GameManager.getInstance().getGameState() != Stategame.PAUSE){
			// timer climbs 2 per second and drops to -1 on reaching 1, so time gains 1 per second
			// after the first half second, and the car does not move on that frame.
			timer += (delta) * 2;
			if (timer >= 1) {
				time += 1;
				timer = -1;
			}
			else {
				if (time <= 60) {
					if (Gdx.input.isTouched()) {
						speed = 6;
					} 
					else {
						speed = 2;
					} 
				} 
				else if(time>=60 && time <= 120){
					if (Gdx.input.isTouched()) {
						speed = 8;
					} 
					else { 
						speed = 4; 
					} 
				}
				else{
					if (Gdx.input.isTouched()) { 
						speed = 10; 
					} 
					else { 
						speed = 5; 
					}
				}
				// Moving by getHeight() times -delta*speed means speed 2 drops the car 150*2 = 300
				// pixels per second.
				updateNcar(-delta * speed);
			}
		}
	}

	private void updateBounds(){
		bounds.set(getX(),getY(),getWidth(),getHeight());
	}

	public void updateNcar(float delta){
		position.add(0, (getHeight() * delta));
		bounds.set(position.x, position.y, width, hight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(region, position.x, position.y, width/2, hight/2, width, hight, 1, 1, getRotation());
	}

	public Rectangle getBounds(){
		return bounds;
	}
}
