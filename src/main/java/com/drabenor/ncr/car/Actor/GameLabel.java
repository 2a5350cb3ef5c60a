/*
 * Shows the high-score label texture, which first rises from (150, 200) to y 500 over 2 seconds,
 * then slides to (480, 400) over 1 second, and removes itself from its stage shortly after that
 * sequence ends.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.drabenor.ncr.car.GameManage.Assetmanage;

public class GameLabel extends  Actor{

	Vector2 position = new Vector2(200,400);
	Texture texture;
	float timer ,y;
	public GameLabel(){
		 setWidth(200);
		 setHeight(150);
		 setX(150);
		 setY(200);
		 texture = Assetmanage.highscorelabel;
		 addAction(Actions.sequence(Actions.moveTo(getX(), 500, 2),
				 	Actions.moveTo(480,400,1)));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// timer grows 5 per second, so the label is removed once floor(timer) exceeds 15, after
		// about 3.2 s.
		timer += 5* delta;
		y += delta;
		// Removal at 3.2 s falls 0.2 s after the 3 s move sequence finishes.
		if(getint() > 15){
			remove();
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}
	private int getint(){
		return (int)Math.floor(timer);
	}
}
