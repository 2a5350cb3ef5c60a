/*
 * Shows one randomly chosen motivation texture that rises from (150, 0) to y 500 in 2 seconds and
 * then removes itself. The chosen index also picks the easing curve of the rise.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.drabenor.ncr.car.GameManage.Assetmanage;

import java.util.Random;

public class MotivateLable extends Actor {
	float timer;
	private TextureRegion region;
	private final Random rndvalue = new Random();
	private final Texture[] motivatelabel;

	public MotivateLable() {
		setWidth(200);
		setHeight(100);
		setX(150);
		setY(0);
		motivatelabel = Assetmanage.motivatelabel;
		// The bound is the array length, so the index always falls inside motivatelabel.
		int type = rndvalue.nextInt(motivatelabel.length);
		region = new TextureRegion(motivatelabel[type]);
		// Index 1 eases with swing, index 2 with elastic, and every other index, including 0, with
		// bounceOut.
		if(type == 1){
			addAction(Actions.sequence(Actions.moveTo(getX(), 500, 2,Interpolation.swing)));
		}
		else if(type == 2){
			addAction(Actions.sequence(Actions.moveTo(getX(), 500, 2,Interpolation.elastic)));
		}
		else{
			addAction(Actions.sequence(Actions.moveTo(getX(), 500, 2,Interpolation.bounceOut)));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// timer grows 2 per second. The label is removed on a frame where floor(timer) equals
		// 5, first reached after 2.5 s.
		timer += 2* delta;
		// Removal comes 0.5 s after the 2 s rise has ended.
		if(getint() == 5){
			remove();
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
	}
	private int getint(){
		return (int)Math.floor(timer);
	}
}
