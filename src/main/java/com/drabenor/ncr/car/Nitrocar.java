/*
 * libGDX entry class. The constructor hands the platform callbacks to GameManager, and create
 * loads assets before showing ManuScreen, since actors read Assetmanage's static textures when
 * they are built.
 */
package com.drabenor.ncr.car;

import com.badlogic.gdx.Game;
import com.drabenor.ncr.car.GameManage.Assetmanage;
import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.GameManage.Nraceinterface;
import com.drabenor.ncr.car.Screen.ManuScreen;

public class Nitrocar extends Game {

	public Nitrocar(Nraceinterface nraceinterface) {
		GameManager.getInstance().setGameEventListener(nraceinterface);
	}


	@Override
	public void create() {
		Assetmanage.load();
		setScreen(new ManuScreen(this));		
	}

	@Override
	public void dispose() {
	}
}
