/*
 * Builds and runs the main menu of a 480 by 800 portrait libGDX game: a stage of image buttons
 * drawn over a background texture and a title, with overlay panels for options, the score board,
 * info and exiting. The constructor builds the buttons, routes input to the stage and starts music
 * if the stored setting allows it. Resize then creates the camera and stretch viewport that render
 * depends on. Opening a panel hides the four lower menu buttons, and that panel's close button
 * shows them again, so those buttons can open only one panel at a time. Settings and scores come
 * from the "preferences" store, and the skin field is reassigned each time the exit panel is
 * built.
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
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.drabenor.ncr.car.Actor.Musicmanage;
import com.drabenor.ncr.car.Actor.SoundManage;
import com.drabenor.ncr.car.GameManage.Assetmanage;
import com.drabenor.ncr.car.GameManage.GameManager;

public class ManuScreen implements Screen{
    /**
     * State of the exit panel: 0 while it is closed and 1 while it is on screen. Only the No
     * button sets it back to 0; Yes leaves it at 1.
     */
    private int exitDialogOpen=0;
	OrthographicCamera camera ;
	/**
	 * Size of the virtual world in units. Resize maps it to the window, and every position below
	 * is given in this 480 wide, 800 high space.
	 */
	public static final int GameWidth=480;
	public static final int GameHight=800;
	Game game;
	Viewport viewport;
	/**
	 * table holds the exit panel. The other three hold the option, score and info panels, and each
	 * is rebuilt every time it opens.
	 */
	Table table,Optiontable,bordtable,scoretable,infotable;
	Skin skin;
	private static final String SCORE_PREFERENCE="score";
	/**
	 * Stage subclass that adds Back-key handling. Create makes this stage the input processor and
	 * turns on back-key catching, so the key reaches keyDown.
	 */
	Stage stage=new Stage(){
		@Override
		public boolean keyDown(int keycode){

		// Back key opens the exit dialog, unless it is already open
		if (keycode==Input.Keys.BACK && exitDialogOpen == 0){
			exitDialogOpen=1;

			Drawable bakgrnd=new TextureRegionDrawable(new TextureRegion(Assetmanage.gameexit));

			// Each button gets its own Skin holding one image and a default font. newDrawable
			// tints that image white when up and dark gray while pressed.
			skin= new Skin();
			skin.add("Yes",Assetmanage.yesbtn);
			BitmapFont Btnfont= new BitmapFont();
			skin.add("default",Btnfont);
			TextButton.TextButtonStyle textButtonStyle= new TextButton.TextButtonStyle();
			textButtonStyle.up=skin.newDrawable("Yes", Color.WHITE);
			textButtonStyle.down=skin.newDrawable("Yes",Color.DARK_GRAY);
			textButtonStyle.font=skin.getFont("default");
			skin.add("default",textButtonStyle);

			TextButton yesbutton= new TextButton("",textButtonStyle);
			yesbutton.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {

					// Only calls the GameManager singleton; the panel stays open and the flag
					// stays at 1.
					GameManager.getInstance().moreapp();

				}
			});


			// From here on the skin field holds this skin, so panels opened afterwards register
			// their images here, and dispose releases this one.
			skin = new Skin();
			skin.add("no",Assetmanage.nobtn);
			BitmapFont nobuttn= new BitmapFont();
			skin.add("default",nobuttn);
			TextButton.TextButtonStyle notextbutton =new TextButton.TextButtonStyle();

			notextbutton.up = skin.newDrawable("no", Color.WHITE);
			notextbutton.down = skin.newDrawable("no", Color.DARK_GRAY);
			notextbutton.font=skin.getFont("default");
			skin.add("default", notextbutton);

			 TextButton nobutton=new TextButton("",notextbutton);
			nobutton.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {

					// Closing the dialog must also clear exitDialogOpen, or Back would never open it again.
					exitDialogOpen=0;
					table.remove();
					// Both fonts are created anew on each opening of the panel and are released
					// here, when No closes it.
					Btnfont.dispose();
					nobuttn.dispose();
					optionbtn.setVisible(true);
					ratebtn.setVisible(true);
					scorebordbtn.setVisible(true);
					infobtn.setVisible(true);
				}
			});


			// The panel spans x 96 to 396 and y 160 to 560 in world units.
			table= new Table();

			table.setSize(300,400);
			table.center().padRight(15).padTop(10);
			table.setBackground(bakgrnd);

			table.row();
			table.add(yesbutton).width(150).padTop(20).padRight(10);
			table.row();
			table.add(nobutton).width(150).padTop(30).padLeft(10);
			table.setX(96);
			table.setY(160);
			table.center();
			// The near-zero fadeOut makes the panel transparent at once, so it then fades in over
			// 0.8 seconds.
			table.addAction(Actions.sequence(Actions.fadeOut(0.0001f),Actions.fadeIn(0.8f),Actions.delay(0.3f)));
			// Hiding the four lower buttons stops them from opening another panel over this one.
			// Play and share stay visible and usable.
			optionbtn.setVisible(false);
			ratebtn.setVisible(false);
			scorebordbtn.setVisible(false);
			infobtn.setVisible(false);
			stage.addActor(table);

		}
			// Every key, Back included, is still passed to the default Stage handling, and its
			// result is returned.
			return super.keyDown(keycode);
		}

	};

	/**
	 * Read while the fields are initialized, so Gdx.app must already exist when the screen is
	 * constructed. getPreferences opens the same named store.
	 */
	Preferences preferences= Gdx.app.getPreferences("preferences");
	private Musicmanage musicmanage;
	private SoundManage soundmanage;
	public static String MUSIC_ON_PREFERENCE="On";
	private static final String SOUND_ON_PREFERENCE="on";
	SpriteBatch batch=new SpriteBatch();
	private Texture carbg= Assetmanage.ncarbg;
	private Texture title=Assetmanage.title;
	private ImageButton infobtn,optionbtn,scorebordbtn,playbtn,ratebtn,sharebtn;
	/**
	 * Read once when the screen is built, with 0 when no score is stored.
	 */
	int score =getPreferences().getInteger(SCORE_PREFERENCE,0);

	/**
	 * Opens the store by name on every call and returns it.
	 */
	public Preferences getPreferences(){

		return  Gdx.app.getPreferences("preferences");
	}

	/**
	 * The game argument is not stored. Screen switches go through Gdx.app's application listener
	 * instead.
	 */
	public ManuScreen(Game game){

		// create runs before musicmanage and soundmanage are assigned; its listeners use them only
		// when clicked later. Musicon must come after musicmanage is assigned because it uses it
		// at once.
		create();
		GameManager.getInstance().bannerad();
		musicmanage=new Musicmanage();
		soundmanage= new SoundManage();
		Musicon();
	}

	/**
	 * Starts the music unless the "On" key holds false. A missing key counts as on.
	 */
	private void Musicon(){

		if(preferences.getBoolean(MUSIC_ON_PREFERENCE,true)){

			 musicmanage.getMusicInstance().Playonmusic();
				}
	}

	/**
	 * Registers six button images under keys b1 to b6, and each button uses only its up image.
	 * Options at (50,350) and scores at (260,350), each 170 wide, form one two-column row; info
	 * and rate repeat that row at y 200.
	 */
	private  void create(){

		skin = new Skin();
		skin.add("b1", Assetmanage.playbtn);
		skin.add("b2",Assetmanage.optionbtn);
		skin.add("b6",Assetmanage.scorebtn);
		skin.add("b3",Assetmanage.infobtn);
		skin.add("b4",Assetmanage.ratebtn);
		skin.add("b5",Assetmanage.sharebtn);

		ImageButton.ImageButtonStyle playbtnstyle=new ImageButton.ImageButtonStyle();
		playbtnstyle.up=skin.newDrawable("b1");
		playbtn=new ImageButton(playbtnstyle);
		playbtn.setPosition(120,450);
		playbtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Stops the menu music before a new GameScreen is made the current screen of the
				// running Game.
				musicmanage.getMusicInstance().Stopmusic();
				((Game)Gdx.app.getApplicationListener()).setScreen(new GameScreen());

			}
		});

		ImageButton.ImageButtonStyle optionbtnstyle=new ImageButton.ImageButtonStyle();
		optionbtnstyle.up=skin.newDrawable("b2");
		optionbtn=new ImageButton(optionbtnstyle);
		optionbtn.setPosition(50,350);
		optionbtn.setWidth(170);
		optionbtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
			// The panel is built first and then the buttons are hidden. The panel's close button
			// reverses this.
			Optionmenu();
				optionbtn.setVisible(false);
				ratebtn.setVisible(false);
				scorebordbtn.setVisible(false);
				infobtn.setVisible(false);
			}
		});

		ImageButton.ImageButtonStyle scorebordstyle=new ImageButton.ImageButtonStyle();
		scorebordstyle.up=skin.newDrawable("b6");
		scorebordbtn=new ImageButton(scorebordstyle);
		scorebordbtn.setPosition(260,350);
		scorebordbtn.setWidth(170);
		scorebordbtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				scorebord();
				optionbtn.setVisible(false);
				ratebtn.setVisible(false);
				scorebordbtn.setVisible(false);
				infobtn.setVisible(false);
			}
		});

		ImageButton.ImageButtonStyle infobtnstyle=new ImageButton.ImageButtonStyle();
		infobtnstyle.up=skin.newDrawable("b3");
		infobtn=new ImageButton(infobtnstyle);
		infobtn.setPosition(50,200);
		infobtn.setWidth(170);
		infobtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				infodialogbox();
				optionbtn.setVisible(false);
				ratebtn.setVisible(false);
				scorebordbtn.setVisible(false);
				infobtn.setVisible(false);
			}
		});

		ImageButton.ImageButtonStyle ratebtnstyle=new ImageButton.ImageButtonStyle();
		ratebtnstyle.up=skin.newDrawable("b4");
		ratebtn=new ImageButton(ratebtnstyle);
		ratebtn.setPosition(260,200);
		ratebtn.setWidth(170);
		ratebtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Rate and share leave the menu unchanged and only call the GameManager singleton.
				GameManager.getInstance().directlink();
			}
		});

		ImageButton.ImageButtonStyle sharebtnstyle=new ImageButton.ImageButtonStyle();
		sharebtnstyle.up=skin.newDrawable("b5");
		sharebtn= new ImageButton(sharebtnstyle);
		sharebtn.setPosition(350,550);
		sharebtn.setSize(50,50);
		sharebtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				GameManager.getInstance().Appshare();
			}
		});
	 stage.addActor(playbtn);
		stage.addActor(optionbtn);
		stage.addActor(scorebordbtn);
		stage.addActor(infobtn);
		stage.addActor(ratebtn);
		stage.addActor(sharebtn);


		// The stage receives all touch and key input. Catching Back keeps the platform from acting
		// on it, so the keyDown override above sees it.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

	}

	/**
	 * Builds the score board panel, which has a title, a scrolling list of ten ranks and a close
	 * button.
	 */
	private void scorebord(){
		Drawable texture =new TextureRegionDrawable(new TextureRegion(Assetmanage.dialog));

		skin.add("close", Assetmanage.closebtn);
	ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
		sib.up = skin.newDrawable("close");
		ImageButton btn = new ImageButton(sib);
		btn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				scoretable.remove();
				optionbtn.setVisible(true);
				ratebtn.setVisible(true);
				scorebordbtn.setVisible(true);
				infobtn.setVisible(true);
			}
		});
		BitmapFont font=Assetmanage.bitmapFont;
		Label.LabelStyle labstyle=new Label.LabelStyle(font, Color.WHITE), labstyle1=new Label.LabelStyle(font, Color.YELLOW),labelStyle2=new Label.LabelStyle(font, Color.GOLD);
		// Ten stored scores are kept under the keys score1 to score10, each 0 when absent.
		int first=getPreferences().getInteger("score1",0);
		int second=getPreferences().getInteger("score2",0);
		int third=getPreferences().getInteger("score3",0);
		int four=getPreferences().getInteger("score4",0);
		int five=getPreferences().getInteger("score5",0);
		int six=getPreferences().getInteger("score6",0);
		int seven=getPreferences().getInteger("score7",0);
		int eight=getPreferences().getInteger("score8",0);
		int nine=getPreferences().getInteger("score9",0);
		int ten=getPreferences().getInteger("score10",0);

		skin.add("no1", Assetmanage.Gold);
		skin.add("no2", Assetmanage.Silver);
		skin.add("no3", Assetmanage.Bronze);

		Image imageActor1 = new Image(skin.getDrawable("no1"));
		Image imageActor2 = new Image(skin.getDrawable("no2"));
		Image imageActor3 = new Image(skin.getDrawable("no3"));

		// Ranks list the keys in reverse: rank 1 shows score10, rank 2 shows score9, down to rank
		// 10 showing score1. If score10 is 950 and score1 is 120, the top row reads "1 950" and
		// the bottom row "10 120".
		Label text1=new Label("1",labstyle);
		Label text2=new Label(""+ten,labstyle1);
		Label text3=new Label("2",labstyle);
		Label text4=new Label(""+nine,labstyle1);
		Label text5=new Label("3",labstyle);
		Label text6=new Label(""+eight,labstyle1);
		Label text7=new Label("4",labstyle);
		Label text8=new Label(""+seven,labstyle1);
		Label text9=new Label("5",labstyle);
		Label text10=new Label(""+six,labstyle1);
		Label text11=new Label("6",labstyle);
		Label text12=new Label(""+five,labstyle1);
		Label text13=new Label("7",labstyle);
		Label text14=new Label(""+four,labstyle1);
		Label text15=new Label("8",labstyle);
		Label text16=new Label(""+third,labstyle1);
		Label text17=new Label("9",labstyle);
		Label text18=new Label(""+second,labstyle1);
		Label text19=new Label("10",labstyle);
		Label text20=new Label(""+first,labstyle1);

		bordtable=new Table();

		bordtable.add(text1);
		bordtable.add(text2);
		// Only the first three rows get a 35 by 35 medal image.
		bordtable.add(imageActor1).size(35,35);
		// row().expand() lets the rows share the spare height of the list.
		bordtable.row().expand();
		bordtable.add(text3);
		bordtable.add(text4);
		bordtable.add(imageActor2).size(35,35);
		bordtable.row().expand();
		bordtable.add(text5);
		bordtable.add(text6);
		bordtable.add(imageActor3).size(35,35);
		bordtable.row().expand();
		bordtable.add(text7);
		bordtable.add(text8);
		bordtable.row().expand();
		bordtable.add(text9);
		bordtable.add(text10);
		bordtable.row().expand();
		bordtable.add(text11);
		bordtable.add(text12);
		bordtable.row().expand();
		bordtable.add(text13);
		bordtable.add(text14);
		bordtable.row().expand();
		bordtable.add(text15);
		bordtable.add(text16);
		bordtable.row().expand();
		bordtable.add(text17);
		bordtable.add(text18);
		bordtable.row().expand();
		bordtable.add(text19);
		bordtable.add(text20);
		// Wrapping the list lets the rows scroll when they do not fit the 300 by 350 cell.
		ScrollPane scroller = new ScrollPane(bordtable);


		Label scotxt=new Label("SCORE",labelStyle2);
		scoretable= new Table();
		scoretable.center();
		// sizeBy adds to the current size, which is 0 for a new table, so the panel ends at 390 by
		// 550.
		scoretable.sizeBy(390,550);
		scoretable.background(texture);
		scoretable.add(scotxt).padTop(45).padLeft(10);
		scoretable.row().expand();
		scoretable.add(scroller).width(300).height(350).expand().fill();
		scoretable.row();
		scoretable.add(btn).padLeft(10).bottom();
		// A new actor starts at (0,0), so the panel slides from the corner to (40,133) over half a
		// second.
		scoretable.addAction(Actions.moveTo(40,133,0.5f));
		stage.addActor(scoretable);
	}

	/**
	 * Builds the options panel. It holds the music control and a sound toggle whose checked image
	 * shows the off state.
	 */
	private  void Optionmenu(){
		Drawable texture =new TextureRegionDrawable(new TextureRegion(Assetmanage.dialog));
		skin.add("close", Assetmanage.closebtn);
		skin.add("on",Assetmanage.soundon);
		skin.add("off",Assetmanage.soundoff);

		BitmapFont font=Assetmanage.bitmapFont;

		Label.LabelStyle labelStyle2=new Label.LabelStyle(font,Color.GOLD);
				Label optiontxt=new Label("OPTION",labelStyle2);

		ImageButton.ImageButtonStyle Soundbtnstyle= new ImageButton.ImageButtonStyle();
		Soundbtnstyle.up=skin.newDrawable("on");
		Soundbtnstyle.checked=skin.newDrawable("off");
		ImageButton	Soundbtn=new ImageButton(Soundbtnstyle);
		// Checked before the listener is added, so it shows the stored setting without flipping it.
		Soundbtn.setChecked(!preferences.getBoolean(SOUND_ON_PREFERENCE, true));

		Soundbtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Calls touched on the sound manager each time the state changes.
				soundmanage.getsoundmange().touched();
			}
		});
		ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
		sib.up = skin.newDrawable("close");
		ImageButton btn = new ImageButton(sib);
		btn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Optiontable.remove();
				optionbtn.setVisible(true);
				ratebtn.setVisible(true);
				scorebordbtn.setVisible(true);
				infobtn.setVisible(true);
			}
		});

		 Optiontable= new Table();
		Optiontable.center();
		Optiontable.sizeBy(300,500);
		Optiontable.background(texture);
		Optiontable.add(optiontxt).padTop(10);
		Optiontable.row().expand();
		// musicmanage is placed directly as a cell, so it is drawn and takes input as part of this
		// panel.
		Optiontable.add(musicmanage).center();
		Optiontable.row().expand();
		Optiontable.add(Soundbtn);
		Optiontable.row().expand();
		Optiontable.add(btn).bottom();
		// Slides the 300 by 500 panel from (0,0) to (96,133).
		Optiontable.addAction(Actions.moveTo(96,133,0.5f));
		stage.addActor(Optiontable);

	}


	/**
	 * Builds the info panel. The background image carries all of its content, and the only control
	 * is a close button at the bottom.
	 */
	private void infodialogbox(){

		Drawable texture =new TextureRegionDrawable(new TextureRegion(Assetmanage.infoscreen));
		skin.add("close", Assetmanage.closebtn);

		ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
		sib.up = skin.newDrawable("close");
		ImageButton btn = new ImageButton(sib);

		btn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				infotable.remove();
				optionbtn.setVisible(true);
				ratebtn.setVisible(true);
				scorebordbtn.setVisible(true);
				infobtn.setVisible(true);
			}
		});

		infotable = new Table();

		infotable.center();
		// Grows the new table from 0 by 0 to 400 by 500.
		infotable.sizeBy(400, 500);
		infotable.background(texture);
		infotable.row().expand();
		infotable.add(btn).padLeft(5).bottom();
		infotable.addAction(Actions.moveTo(48, 133, 0.5f));
		stage.addActor(infotable);
	}
	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		// Clears to opaque red. The background drawn next covers the whole 480 by 800 world.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// camera is null until resize has run. Game.setScreen calls resize right after show, so
		// the camera exists before the first render when the screen is shown that way.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(carbg,0,0,GameWidth,GameHight);
		batch.draw(title,40,600,400,150);
		batch.end();
		// Advances actions such as the slides and fades by the frame time, then draws the buttons
		// and panels over the background.
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// A new camera is made on every resize. Centering it at (240,400) puts the world origin at
		// the bottom-left corner of the window.
		camera=new OrthographicCamera(GameWidth,GameHight);
		camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2,0);
		// Stretch scaling fills the window and ignores its aspect ratio. On a 1080 by 1920 window,
		// x is scaled by 2.25 and y by 2.4. The stage and the batch both use this camera.
		viewport=new ScalingViewport(Scaling.stretch,GameWidth,GameHight,camera);
		stage.setViewport(viewport);
		stage.getViewport().update(width,height);
		camera.update();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// Releases the stage, the batch and the skin the field holds now. Textures and the font
		// taken from Assetmanage are not released here.
		stage.dispose();
		batch.dispose();
		skin.dispose();

	}
}
