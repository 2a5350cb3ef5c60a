/*
 * Runs one race of a lane-dodging car game on a libGDX stage of 480 by 800 world units. The
 * constructor builds the road, sideline, two player car actors and a scoreboard, and render then
 * drives each frame: it advances the stage, turns touch into speed and play time into a phase
 * clock, spawns enemy cars on a timer, checks collisions and bonus overlaps, and steers both
 * player actors from the accelerometer. Shared fields such as speed, time, hits and bonus carry
 * state between these steps, alongside GameManager's game state, which pause and the back-key menu
 * set to PAUSE and resume sets back to RESUME. A first collision schedules GameOver, which hands
 * the score to GameOverscreen and switches screens.
 */
package com.drabenor.ncr.car.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.drabenor.ncr.car.Actor.EnemyNcar;
import com.drabenor.ncr.car.Actor.GameLabel;
import com.drabenor.ncr.car.Actor.MotivateLable;
import com.drabenor.ncr.car.Actor.PlayerNcar;
import com.drabenor.ncr.car.Actor.Playersecond;
import com.drabenor.ncr.car.Actor.Road;
import com.drabenor.ncr.car.Actor.ScoreAdd;
import com.drabenor.ncr.car.Actor.Scorebord;
import com.drabenor.ncr.car.Actor.Sideline;
import com.drabenor.ncr.car.Actor.SoundManage;
import com.drabenor.ncr.car.Actor.Speedcounter;
import com.drabenor.ncr.car.GameManage.Assetmanage;
import com.drabenor.ncr.car.GameManage.GameManager;
import com.drabenor.ncr.car.GameManage.Stategame;

import java.util.Iterator;

public class GameScreen implements Screen {

	/**
	 * Virtual world size used by the camera, the FitViewport and the pause panel; spawn and
	 * steering positions are in these units.
	 */
	public static final int GameWidth = 480;
	public static final int GameHight = 800;

	OrthographicCamera camera;

	private Road roadbg;
	private Sideline platform;

	private PlayerNcar playerNcar;
	Game game;
	private GameLabel gl;
	private Array<EnemyNcar> enemyNcars;
	private EnemyNcar enemyNcar;
	private EnemyNcar zenemyNcar;

	private Playersecond plNs;
	private Scorebord scorebord;
	private MotivateLable ml;
	private Speedcounter sc;
	private ScoreAdd sd;

	private SoundManage sm;

	/**
	 * Read once when the screen is built, so the high-score label compares against the best score
	 * stored before this race.
	 */
	int maxscore = getPreferences().getInteger(MAX_SCORE_PREFERENCE, 0);

	private int startX;
	private int startY;

	private Table table;

	Viewport viewport;

	/**
	 * Nanosecond time of the last spawn; starting at 0 makes the first unpaused frame spawn at
	 * once.
	 */
	private long lastCarTime = 0;

	/**
	 * timeron holds the part of a second not yet counted, and timego holds the whole seconds of
	 * unpaused play.
	 */
	float timeron;
	float timego;
	private int time;
	private float timer = 0;
	/**
	 * Fractional speed credit while touching; each whole unit becomes one speed step.
	 */
	float touchtime;

	private boolean motivationReady = true;
	private boolean bonusReady = true;
	private boolean speedBadgeReady = true;
	private boolean highScoreReady = true;


	private int minSpeed = 20;
	private int speed = 20;
	/**
	 * Collision count; once it reaches 1, no further hit or bonus check passes.
	 */
	private int hits;

	private int bonus = 0;
	private int cl = 0;

	private static final String SOUND_ON_PREFERENCE = "on";
	private static final String MAX_SCORE_PREFERENCE = "maxscore";

	long lastBonusTime = 0;

	/**
	 * Cleared while the pause menu is open, so repeated back presses don't build a second panel.
	 */
	boolean canPause = true;

	public GameScreen() {

		// stage is already set here because field initializers run before the constructor body.
		// resume sets RESUME before any actor exists, so the first render runs the game logic.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
		resume();
		create();

		GameManager.getInstance().hidebannerad();
	}

	public void create() {

		// The stage draws actors in the order they are added, so the road and sideline sit beneath
		// the cars, and enemy cars added later by spawnNcar draw over everything added here.
		roadbg = new Road();
		stage.addActor(roadbg);

		platform = new Sideline();
		stage.addActor(platform);

		startX = 200;
		startY = 40;

		playerNcar = new PlayerNcar(new Vector2(startX, startY));
		stage.addActor(playerNcar);


		// Starts at the same point as the player car and is steered by controalNcar2; render uses
		// its bounds as the bonus zone.
		plNs = new Playersecond(new Vector2(startX, startY));
		stage.addActor(plNs);



		enemyNcars = new Array<EnemyNcar>();
		scorebord = new Scorebord();
		stage.addActor(scorebord);

		sm = new SoundManage();
		// Starts the engine sound unless the "on" preference is false.
		Drivesound(true);
	}

	public Preferences getPreferences() {
		return Gdx.app.getPreferences("preferences");
	}




	@Override
	public void show() {

	}


	@Override
	public void render(final float delta) {

		// The stage acts and draws even while paused; only the logic further down is gated by the
		// game state.
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();


		// Accumulates frame time, except while paused, so that timego counts whole seconds of play;
		// the remainder is kept, so 1.3 s of frames gives timego 1 with 0.3 carried over.
		if(GameManager.getInstance().getGameState() != Stategame.PAUSE)
			timeron+=delta;


		if(timeron>=1) {
			timego+=1;
			timeron-=1;

		}

		if(Gdx.input.isTouched() && (speed < 170)) {

			// While touched, speed rises by about 4 per second. For example, holding for 5 seconds
			// from 20 gives about 40, which is one of the speedcounter trigger values.
			touchtime +=(4)*delta;

			if(touchtime >=1){

				speed++;
				touchtime -=1;
			}

		}
		else{
			// When released, speed drops by one per frame until it falls just below minSpeed. With
			// minSpeed at 20 it settles at 19.
			if((speed <= 170) && (speed >= minSpeed)){
				speed--;

			}

		}

			// Touching doubles the phase clock as well as raising the volume. For example, 45 s of
			// play while holding gives timer 90, so time is 90, which puts updatedgame in its
			// second phase and uses the faster spawn rate; letting go puts time back at 45.
			if(Gdx.input.isTouched()) {
				sm.getsoundmange().setVolume(1);
				timer = timego * 2;
			}
			else{
				sm.getsoundmange().setVolume(0.5f);
				timer = timego ;
			}


		time = (int) Math.floor(timer);


		// While paused, scoring, spawning, collisions and steering are all skipped, though speed
		// still changes above.
		if(GameManager.getInstance().getGameState() == Stategame.PAUSE)
		{
			// do nothing
		}
		else {

			if (GameManager.getInstance().getGameState() == Stategame.RESUME)
			{
				// Scoring runs only in RESUME, while the spawning and collision checks below run
				// in any state other than PAUSE.
				updatedgame(Gdx.graphics.getDeltaTime());

			}



			// Only exact values show the speed label; the speedBadgeReady cooldown stops it repeating
			// every frame while speed stays there.
			if((speed == 40) || (speed == 60) || (speed == 100))
			{
				speedcounter(speed);
			}
			if((scorebord.getScore() == 100)||(scorebord.getScore() == 500) ||(scorebord.getScore() == 1000)) {

				motivaion();
			}
			if((scorebord.getScore() != 0) && (scorebord.getScore() == maxscore))
			{
				scorelabel();
			}


			//EnemyNcar spawn by time

			if(time <= 60 ) {
				if(Gdx.input.isTouched())
				{
				if (TimeUtils.nanoTime() - lastCarTime > 1.2E9f)
					spawnNcar();
				}
				else
				{
					if (TimeUtils.nanoTime() - lastCarTime > 2E9f)
						spawnNcar();
				}

			}

			else{

				if(Gdx.input.isTouched())
				{
					if (TimeUtils.nanoTime() - lastCarTime > 1E9f)
						spawnNcar();
				}
				else{

					if (TimeUtils.nanoTime() - lastCarTime > 1.8E9f)
						spawnNcar();
				}
			}
			//Check the hit event

			Iterator<EnemyNcar> iter = enemyNcars.iterator();
			while(iter.hasNext())
			{
				EnemyNcar enemyNcar = iter.next();

				// A car whose top edge has passed below the bottom of the screen leaves both the
				// list and the stage.
				if(enemyNcar.getBounds().y+enemyNcar.getHeight() <=0) {

					iter.remove();
					enemyNcar.remove();
				}

				// Only the first hit ends the race.
				if((hits == 0) && enemyNcar.getBounds().overlaps(playerNcar.getBounds()))
				{
					// Takes the car off the list here; both branches below then take it off the
					// stage and raise hits to 1.
					iter.remove();

					if(enemyNcar.getX() > enemyNcar.getX())
					{
						if(enemyNcar.getY() > enemyNcar.getY())
						{
							enemyNcar.remove();
						}
						else
						{
							enemyNcar.remove();
						}
						hits++;
					}
					else
					{
						if(enemyNcar.getY() > enemyNcar.getY())
						{

							enemyNcar.remove();
						}
						else
						{
							enemyNcar.remove();
						}
						hits++;
					}
					playerNcar.hit();
					sm.setHitsound();

					// The score is submitted at once, and the screen switch waits 0.8 s, during
					// which render keeps running but hits stays at 1.
					GameManager.getInstance().submitscore(scorebord.getScore());

					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							GameOver();
						}}
						, 0.8f);


				}
			}

			//AddScore

					if ((hits == 0) && enemyNcar.getBounds().overlaps(plNs.getBounds())) {
						// lastBonusTime marks the last bonus; the growing bonus is cleared once 4
						// s pass without another.
						lastBonusTime = TimeUtils.nanoTime();

						// enemyNcar here is the field, the left car of the latest spawn, not the
						// loop variable; its overlap with plNs triggers the bonus.
						scoreADDlabel();
					}


				// After 4 s without a bonus, bonus resets, so the next award starts again at 100.
				if (TimeUtils.nanoTime()-lastBonusTime > 4000000000.0f)
				{
					bonus = 0;
				}

			// Both player actors get the same tilt each frame, each within its own side limits.
			controalNcar(delta);
			controalNcar2(delta);
		}



	}


	/**
	 * Steers from the negated accelerometer X. Below 0 it moves left while the left edge is right
	 * of 40, and above 0 it moves right while the right edge is left of 440. For example, a
	 * reading of -2 gives 2, so SteerNcar gets 360 if the right edge is under 440. The last branch
	 * runs only at exactly 0 and so passes 0.
	 */
	private void controalNcar(float delta) {

		if (-Gdx.input.getAccelerometerX() < 0) {
			if (40 < playerNcar.getBounds().x)
				playerNcar.SteerNcar(delta, -Gdx.input.getAccelerometerX() * 180);
		} else if (-Gdx.input.getAccelerometerX() > 0) {
			if (playerNcar.getBounds().x + playerNcar.getBounds().getWidth() < 440)
				playerNcar.SteerNcar(delta, -Gdx.input.getAccelerometerX() * 180);
		} else
			playerNcar.SteerNcar(delta, -Gdx.input.getAccelerometerX() * 50);
	}

	/**
	 * Works like controalNcar with limits of 30 and 450, so plNs can travel 10 units further on
	 * each side.
	 */
	private void controalNcar2(float delta) {

		if (-Gdx.input.getAccelerometerX() < 0) {
			if (30 < plNs.getBounds().x)
				plNs.steerNcar(delta, -Gdx.input.getAccelerometerX() * 180);
		} else if (-Gdx.input.getAccelerometerX() > 0) {
			if (plNs.getBounds().x + plNs.getBounds().getWidth() < 450)
				plNs.steerNcar(delta, -Gdx.input.getAccelerometerX() * 180);
		} else
			plNs.steerNcar(delta, -Gdx.input.getAccelerometerX() * 50);
	}


	/**
	 * Builds a pair: lane picks a start y of 800, 750 or 700, xlane picks one of five x values and
	 * zlane picks 80 or 320. Both cars always go into enemyNcars, but only the ones added to the
	 * stage act and draw.
	 */
	private void spawnNcar() {
		int lane = MathUtils.random(0,2);
		float ypos = 0;
		if(lane == 0)
			ypos = 800;

		if(lane == 1)
			ypos = 750;

		if(lane ==2)
			ypos = 700;

		int xlane = MathUtils.random(0,4);
		float xpos = 0;
		if(xlane == 0)
			xpos = 80;
		if(xlane == 2)
			xpos = 200;
		if(xlane == 1)
			xpos = 320;
		if(xlane == 3)
			xpos = 319;
		if(xlane == 4)
			xpos = 79;

		int zlane = MathUtils.random(0,1);
		float zpos = 0;
		if(zlane == 0)
			zpos = 80;
		if(zlane == 1)
			zpos = 320;

		enemyNcar = new EnemyNcar(xpos,ypos);
		zenemyNcar = new EnemyNcar(zpos,ypos);

		enemyNcars.add(enemyNcar);
		enemyNcars.add(zenemyNcar);

		// After time 120, both cars show unless their x values are equal or 1 apart (80 and 79, or
		// 320 and 319), in which case only zenemyNcar is shown. For example, xlane 3 (319) with
		// zlane 1 (320) shows one car, while xlane 2 (200) with zlane 0 (80) shows two.
		if(time > 120 ){

					if(  (xlane == zlane) ||(xlane == 3 && zlane == 1) || (xlane ==4 && zlane == 0) )
						stage.addActor(zenemyNcar);

					else {
						stage.addActor(enemyNcar);
						stage.addActor(zenemyNcar);
					}
		}
		else {
			stage.addActor(enemyNcar);
		}
		lastCarTime = TimeUtils.nanoTime();


	}

	/**
	 * For example, at speed 60 while touched in the first phase, a 1/60 s frame adds 1 point, or
	 * 60 per second; the same speed untouched adds a third of that. time 60 itself falls in the
	 * first branch.
	 */
	private void updatedgame(float delta) {

		// The score rate scales with speed times the frame delta. The multiplier grows by phase: 1
		// or 1/3 up to 60, 2 or 1/2 up to 180, 3 or 1 up to 240, then 4 or 2. minSpeed raises the
		// speed floor in the later phases.
		if(time <= 60) {
			if (Gdx.input.isTouched()) {
				scorebord.updatescore(((speed*delta)));
			} else {
				scorebord.updatescore(((speed*delta)/3));
			}

		} else {
			if ((time >= 60) && (time <= 180)) {
				if (Gdx.input.isTouched()) {
					scorebord.updatescore(((speed*delta)*2));
				} else {
					scorebord.updatescore(((speed*delta)/2));
				}

				// Raising minSpeed makes the release slowdown stop higher, but a speed already
				// below the new floor is not raised by this.
				minSpeed = 60;


			} else {

				if ((time >= 180) && (time <= 240)) {

					if (Gdx.input.isTouched()) {
						scorebord.updatescore(((speed* delta) * 3));
					} else {
						scorebord.updatescore(((speed*delta)));
					}

					minSpeed = 120;
					// Called on every frame from time 180 onward.
					platform.speedupdate(1);
				} else {
					if (Gdx.input.isTouched()) {
						scorebord.updatescore(((speed*delta) * 4));
					} else {
						scorebord.updatescore(((speed*delta) * 2));
					}

					minSpeed = 120;
					platform.speedupdate(1);
				}
			}
		}

	}

	/**
	 * Called from render when the live score equals the stored best and is not 0.
	 */
	private void scorelabel() {

		// highScoreReady lets the label appear once, though the score stays on the best score for
		// some frames.
		if(highScoreReady) {
			gl = new GameLabel();
			stage.addActor(gl);
			highScoreReady = false;
		}
	}
	private void motivaion() {

		// motivationReady lets only one motivation label appear per 5-second window while the
		// score stays on a trigger value.
		if(motivationReady) {
			ml = new MotivateLable();
			stage.addActor(ml);
			motivationReady = false;
		}

		// A reset task is scheduled on every call, not only when a label is made.
		Timer.schedule(new Timer.Task() {
								  @Override
								  public void run() {
									  motivationReady = true;

								  }
							  }
				, 5.0f);


	}

	private void scoreADDlabel(){

		// bonusReady gives a 2-second cooldown, and the bonus needs a speed of at least 50. Each
		// award adds 100 to bonus, so consecutive bonuses give 100, 200, 300 and so on.
		if(bonusReady && (speed >= 50)) {

			if(cl < 10000)
				bonus+=100;

			sd = new ScoreAdd(bonus);
			stage.addActor(sd);
			// The awarded bonus goes straight into the scoreboard total as well as into the
			// floating label.
			scorebord.addscore(true,bonus);
			bonusReady = false;
			Timer.schedule(new Timer.Task() {
								   @Override
								   public void run() {
									   bonusReady = true;
								   }}
					, 2.0f);
		}

	}

	/**
	 * render calls this only at the exact speeds 40, 60 and 100.
	 */
	private void speedcounter(int sp){

		if(speedBadgeReady) {

			sc = new Speedcounter(sp);
			stage.addActor(sc);
			speedBadgeReady = false;
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					speedBadgeReady = true;
				}}
					, 2.0f);
		}
	}
	@Override
	public void resize(int width, int height) {
		// The camera and viewport are rebuilt on each resize. Centring the camera at (240, 400)
		// puts the world origin at the bottom-left, and FitViewport keeps the 480:800 shape with
		// bars at the edges.
		camera = new OrthographicCamera(GameWidth,GameHight);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight /2, 0);

		viewport = new FitViewport(GameWidth, GameHight, camera);
		stage.setViewport(viewport);
		stage.getViewport().update(width, height);
		camera.update();



	}
	@Override
	public void pause() {
		// PAUSE stops timeron from growing and blocks the game logic in render.
		GameManager.getInstance().setGameState(Stategame.PAUSE);

	}

	@Override
	public void resume() {
		GameManager.getInstance().setGameState(Stategame.RESUME);
	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// Only the stage and the player car are disposed here; the stage disposes its own batch.
		stage.dispose();
		playerNcar.dispose();
	}


	private void Drivesound(boolean drivesound) {

		// Passing false always stops the sound; passing true plays it only if the "on" preference
		// is unset or true.
		if (drivesound && getPreferences().getBoolean(SOUND_ON_PREFERENCE, true))
			sm.getsoundmange().playsound();
		else
			sm.getsoundmange().stopsound();
	}


	private void GameOver(){

		// Stores the score before the new screen is made, sets OVER, switches screens and only
		// then disposes this screen's stage and car.
		GameOverscreen.getInstance().Gamescorestore(scorebord.getScore());

		sm.getsoundmange().stopsound();
		GameManager.getInstance().IntetalAd();

		GameManager.getInstance().setGameState(Stategame.OVER);
		((Game)Gdx.app.getApplicationListener()).setScreen(new GameOverscreen(game));
		dispose();
	}







	/** Stage that opens the pause menu on the back key **/
	private Stage stage=new Stage(){
		@Override
		public boolean keyDown(int keyCode) {
			// The Android back key is caught by setCatchBackKey. canPause ensures only
			// one pause menu is built until Resume clears it.
			if(keyCode==Input.Keys.BACK&& canPause ) {
				canPause = false;

				// Background image for the pause panel.
				TextureRegionDrawable trd = new TextureRegionDrawable(new TextureRegion(Assetmanage.gamepaused));

				Skin skin = new Skin();

				skin.add("info", Assetmanage.resumebtn);

				BitmapFont bfont = new BitmapFont();
				// Made here so that Resume, like Menu, can dispose both fonts.
				BitmapFont fontm = new BitmapFont();
				skin.add("default", bfont);

				//create a button style
				TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
				// The same image serves both states, tinted white when up and dark gray when
				// pressed.
				textButtonStyle.up = skin.newDrawable("info", Color.WHITE);
				textButtonStyle.down = skin.newDrawable("info", Color.DARK_GRAY);
				textButtonStyle.font = skin.getFont("default");
				skin.add("default", textButtonStyle);

				//create a button
				final TextButton Resume = new TextButton("", textButtonStyle);

				Resume.addListener(new ChangeListener() {
					@Override
					public void changed(ChangeListener.ChangeEvent  event, Actor actor) {
						// Resume hides the panel but leaves it on the stage; a later back press
						// builds and adds a new one.
						canPause= true;
						Drivesound(true);
						resume();
						table.setVisible(false);
						bfont.dispose();
						fontm.dispose();

					}
				});

				Skin skinmenu = new Skin();

				skinmenu.add("menu", Assetmanage.menubtn1);

				skinmenu.add("default", fontm);

				//create a button style
				TextButton.TextButtonStyle menubuttonstyle = new TextButton.TextButtonStyle();
				menubuttonstyle.up = skinmenu.newDrawable("menu", Color.WHITE);
				menubuttonstyle.down = skinmenu.newDrawable("menu", Color.DARK_GRAY);
				menubuttonstyle.font = skinmenu.getFont("default");
				skinmenu.add("default", menubuttonstyle);

				//create a button
				final TextButton Menu = new TextButton("", menubuttonstyle);

				Menu.addListener(new ChangeListener() {
					@Override
					public void changed(ChangeListener.ChangeEvent  event, Actor actor) {

						// Stops the engine sound, switches to ManuScreen, then disposes this
						// screen.
						sm.getsoundmange().stopsound();
						((Game) Gdx.app.getApplicationListener()).setScreen(new ManuScreen(game));

						table.setVisible(false);
						bfont.dispose();
						fontm.dispose();
						GameScreen.this.dispose();
					}
				});

				table = new Table();
				// The panel is 350 by 450 units and slides from the origin to (68, 200) over 0.5
				// s.
				table.setSize(GameWidth - 130, GameHight - 350);
				table.center();
				table.setBackground(trd);
				table.add(Resume).width(180).padTop(20).spaceTop(10);
				table.row();
				table.add(Menu).width(180).padTop(50);
				table.center();
				table.addAction(Actions.moveTo(68, 200, 0.5f));

				// Registers the stage for input again, then pauses the game and stops the sound.
				Gdx.input.setInputProcessor(stage);
				stage.addActor(table);
				pause();
				Drivesound(false);


			}


				// Every key, back included, still reaches the normal Stage handling.
				return super.keyDown(keyCode);


		}
	};

}
