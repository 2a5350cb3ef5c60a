/*
 * Shows the game-over panel, a score line, and restart and menu buttons on a stage, over a road
 * with mirrored grass strips, and keeps a ten-entry high-score list in the "preferences" store. A
 * static instance is built when the class loads, and each constructor call builds the whole UI at
 * once through create() and gameover(), which also takes input for its stage. resize() must run
 * before render(), because it creates the camera the batch projects with. Button presses slide the
 * table off-screen and switch screens only when the slide ends.
 */
package com.drabenor.ncr.car.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.drabenor.ncr.car.GameManage.Assetmanage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GameOverscreen implements Screen {
    private static final int VIEWPORT_WIDTH = 480;
    private static final int VIEWPORT_HEIGHT = 800;

    /**
     * Created per instance at field initialisation, so even the class-load instance needs the
     * graphics context.
     */
    SpriteBatch batch = new SpriteBatch();
    /**
     * Null until resize(); render() reads it without a check.
     */
    OrthographicCamera camera;
    Texture road, grass;


    /**
     * Static, so one value is shared by every instance; Gamescorestore writes it through
     * this.score.
     */
    private static int score;
    /**
     * Built during static initialisation, while game is still null, so game stays null until
     * some constructor call assigns it. Loading this class also runs create(), so
     * Assetmanage.load() must come first.
     */
    private static GameOverscreen overInstance = new GameOverscreen(GameOverscreen.game);
    Viewport viewport;

    private Table table;
    Skin skin;
    private ImageButton overbtn;
    private ImageButton restart;
    private ImageButton menu;

    /**
     * Starts with Stage's default viewport; resize() swaps in the fixed 480x800 one.
     */
    Stage stage = new Stage();

    /**
     * create() runs before game is set, so nothing inside create() may rely on game.
     */
    public GameOverscreen(Game game) {
        create();
        GameOverscreen.game = game;
    }

    /**
     * Returns the class-load instance; its game field is whatever the most recent constructor call
     * stored, or null if there was none.
     */
    public static GameOverscreen getInstance() {
        return overInstance;
    }

    TextureRegion line1, line2;
    /**
     * Static: each constructor call overwrites it for all instances, and the menu button passes it
     * on to ManuScreen.
     */
    static Game game;


    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    /**
     * Keeps score1..score10 in ascending order, with score10 highest, and inserts a new score by
     * overwriting the lowest entry before re-sorting. Missing keys read as 0. Example: stored
     * 0,...,0,50,80 and score 70 gives 0,...,0,50,70,80; a score of 80 is already present and
     * changes nothing; a score of 0 is not above the lowest and changes nothing.
     */
    public void Gamescorestore(int score) {
        this.score = score;
        boolean scorecheck = false;
        List<Integer> list = new ArrayList<>();

        int first = getPreferences().getInteger("score1", 0);
        int second = getPreferences().getInteger("score2", 0);
        int third = getPreferences().getInteger("score3", 0);
        int four = getPreferences().getInteger("score4", 0);
        int five = getPreferences().getInteger("score5", 0);
        int six = getPreferences().getInteger("score6", 0);
        int seven = getPreferences().getInteger("score7", 0);
        int eight = getPreferences().getInteger("score8", 0);
        int nine = getPreferences().getInteger("score9", 0);
        int ten = getPreferences().getInteger("score10", 0);

        list.add(first);
        list.add(second);
        list.add(third);
        list.add(four);
        list.add(five);
        list.add(six);
        list.add(seven);
        list.add(eight);
        list.add(nine);
        list.add(ten);

        // Flags a score that already appears, so equal results are kept only once.
        for (int i = 0; i < 10; i++) {
            if (list.get(i) == score) {
                scorecheck = true;
            }
        }
        // Index 0 holds the lowest entry only because the previous call wrote the list sorted
        // ascending; on first use all ten are 0.
        if (list.get(0) < score && scorecheck == false) {
            list.set(0, score);
        }

        Collections.sort(list);
        Preferences preferences = getPreferences();

        // Writes list.get(i) to key score(i+1), flushing after each key.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                preferences.putInteger("score1", list.get(0));
                preferences.flush();
            }
            if (i == 1) {
                preferences.putInteger("score2", list.get(1));
                preferences.flush();
            }
            if (i == 2) {
                preferences.putInteger("score3", list.get(2));
                preferences.flush();
            }
            if (i == 3) {
                preferences.putInteger("score4", list.get(3));
                preferences.flush();
            }
            if (i == 4) {
                preferences.putInteger("score5", list.get(4));
                preferences.flush();
            }
            if (i == 5) {
                preferences.putInteger("score6", list.get(5));
                preferences.flush();
            }
            if (i == 6) {
                preferences.putInteger("score7", list.get(6));
                preferences.flush();
            }
            if (i == 7) {
                preferences.putInteger("score8", list.get(7));
                preferences.flush();
            }
            if (i == 8) {
                preferences.putInteger("score9", list.get(8));
                preferences.flush();
            }
            if (i == 9) {
                preferences.putInteger("score10", list.get(9));
                preferences.flush();
            }
        }

    }

    /**
     * Copies Assetmanage references, so load() must have run, and ends by routing input to this
     * instance's stage, replacing whatever processor was set before.
     */
    private void create() {


        road = Assetmanage.road;
        grass = Assetmanage.platform;

        line1 = new TextureRegion(grass);
        line2 = new TextureRegion(grass);
        // Mirrors the grass horizontally so the strip drawn at x=440 faces the one at x=0.
        line2.flip(true, false);
        gameover();

        Gdx.input.setInputProcessor(stage);

    }

    private void gameover() {

        Drawable label = new TextureRegionDrawable(new TextureRegion(Assetmanage.overlabel));
        skin = new Skin();

        skin.add("restart", new TextureRegion(Assetmanage.restartbtn));
        skin.add("menu", new TextureRegion(Assetmanage.menubtn));
        skin.add("gamelabel", new TextureRegion(Assetmanage.overlabel));

        ImageButton.ImageButtonStyle gamelabel = new ImageButton.ImageButtonStyle();
        gamelabel.up = skin.newDrawable("gamelabel");
        overbtn = new ImageButton(gamelabel);


        ImageButton.ImageButtonStyle rebtn = new ImageButton.ImageButtonStyle();
        rebtn.up = skin.newDrawable("restart");
        restart = new ImageButton(rebtn);
        // Tints the restart image blue when the button is drawn.
        restart.setColor(Color.BLUE);

        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // sequence() runs the 1-second upward slide by the stage height first and the
                // Runnable second, so the new GameScreen appears only after the panel has left;
                // the cast requires the application listener to be a Game.
                table.addAction(sequence(moveBy(0, stage.getHeight(), 1), run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());

                    }
                })));


            }
        });
        ImageButton.ImageButtonStyle menustyle = new ImageButton.ImageButtonStyle();
        menustyle.up = skin.newDrawable("menu");
        menu = new ImageButton(menustyle);
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Moves the table down by the stage width, 480 units under the resize() viewport,
                // over 1 second before opening ManuScreen with the static game.
                table.addAction(sequence(moveBy(0, -stage.getWidth(), 1), run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new ManuScreen(game));

                    }
                })));

            }
        });


        BitmapFont font = Assetmanage.bitmapFont;
        Label.LabelStyle labstyle = new Label.LabelStyle(font, Color.ORANGE);
        Label.LabelStyle labstyle1 = new Label.LabelStyle(font, Color.WHITE);
        Label text1 = new Label("Your Score", labstyle);
        // Captures score at build time, so a later Gamescorestore call does not change this label;
        // the class-load instance shows 0.
        Label text2 = new Label(score + "", labstyle1);

        table = new Table();
        table.center();
        table.setSize(350, 500);
        // In the 480x800 world the panel spans x 68 to 418 and y 133 to 633.
        table.setPosition(68, 133);
        table.background(label);
        // Each row() sets padding for the cells of the row it starts: 50 above the title, 5 around
        // the score, and 50 and 10 around the buttons.
        table.row().padTop(50);
        table.add(text1);
        table.row().pad(5);
        table.add(text2);
        table.row().pad(50);
        table.add(restart);
        table.row().pad(10);
        table.add(menu);
        stage.addActor(table);

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // A 400-wide road from x=40 plus two 40-wide grass strips at x=0 and x=440 fill the
        // 480-unit width exactly.
        batch.draw(road, 40, 0, 400, 800);
        batch.draw(line1, 0, 0, 40, 800);
        batch.draw(line2, 440, 0, 40, 800);
        batch.end();



        // act() advances the slide actions that trigger screen changes; drawing the stage after
        // the batch puts the panel above the road.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // A new camera on each call, centred at (240,400) so world (0,0) is the bottom-left
        // corner.
        camera =new OrthographicCamera(VIEWPORT_WIDTH,VIEWPORT_HEIGHT);
        camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2,0);
        // Stretch scaling fills the window with the 480x800 world, distorting it when the aspect
        // ratio differs.
        viewport = new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH, VIEWPORT_HEIGHT, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);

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
        // Releases only objects this screen created; the road and grass textures belong to
        // Assetmanage.
        stage.dispose();
        batch.dispose();
        // The skin holds the shared Assetmanage textures as regions, so disposing it leaves them
        // loaded.
        skin.dispose();
    }


}
