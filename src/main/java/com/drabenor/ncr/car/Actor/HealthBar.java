/*
 * Draws a bar 10 pixels high with the shared green texture at a fixed spot, its width 100 times
 * progress; progress only grows, and only on drawn frames where the screen is touched.
 */
package com.drabenor.ncr.car.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.drabenor.ncr.car.GameManage.Assetmanage;

public class HealthBar extends Actor {

	private Texture loadingBar;
    float progress = 0;

    public HealthBar() {
    		setX(250);     
            setY(700);
            setWidth(100);
            loadingBar = Assetmanage.greenpo;
            
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
            //Update data  
    		if(Gdx.input.isTouched())
    			progress += 0.00000000001;//running state
		
    		batch.draw(loadingBar, 250, 700,getWidth()*progress,10);
    }
}
