/*
 * Loads the game's images and its one font from the app's internal files into public static
 * fields, which screens read directly instead of loading their own copies. GameOverscreen, for
 * instance, copies Assetmanage.road and others when it is constructed, so load() has to run before
 * such a screen is built. dispose() releases a subset of these objects through the same fields.
 */
package com.drabenor.ncr.car.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Holds every shared texture and the font as static fields, so each is null until load() has run.
 */
public class Assetmanage {
    /**
     * Handed out by reference: screens keep the Texture object they read, so disposing a field
     * also invalidates their copies, while reassigning it in a later load() leaves them on the old
     * object.
     */
    public static Texture Bronze, road, platform, dialog, gameexit,greenpo, title, s40, s60, s100, greenline, musicon, musicoff, soundon, soundoff, playbtn, ncar, ncarhit, ncar1, optionbtn, infobtn, sharebtn, ratebtn, scorebtn, overlabel, gamepaused, infoscreen, resumebtn, closebtn, restartbtn, nobtn, yesbtn, ncarbg, highscorelabel, menubtn, menubtn1, speedmeter, Gold, Silver;
    /**
     * Array lengths are fixed in load(): 7 enemy cars and 3 labels, indexed from 0.
     */
    public static Texture[] enemyNcar, motivatelabel;
    public static BitmapFont bitmapFont;

    /**
     * Texture and BitmapFont constructors need libGDX's graphics context, so this has to run on
     * the render thread after the application has started. Each call builds fresh objects and
     * overwrites the fields.
     */
    public static void load() {
        // The .fnt file describes glyphs laid out in the .png page; false keeps the glyphs
        // unflipped for y-up coordinates, matching GameOverscreen's y-up camera.
        bitmapFont = new BitmapFont(Gdx.files.internal("Data/nracefont.fnt"), Gdx.files.internal("Data/nracefont.png"), false);
        greenline = new Texture(Gdx.files.internal("Button/green line_1.png"));
        greenpo = new Texture(Gdx.files.internal("Button/greenpo.png"));
        title = new Texture(Gdx.files.internal("title.png"));
        ncar = new Texture(Gdx.files.internal("Ncar/playcar.png"));
        ncar1 = new Texture(Gdx.files.internal("Ncar/playcar1.png"));
        ncarhit = new Texture(Gdx.files.internal("Ncar/playcar2.png"));
        road = new Texture(Gdx.files.internal("road.png"));
        platform = new Texture(Gdx.files.internal("Platform/homeline.png"));
        dialog = new Texture(Gdx.files.internal("dialog.png"));
        gamepaused = new Texture(Gdx.files.internal("game_pause.png"));
        gameexit = new Texture(Gdx.files.internal("game_exit.png"));
        infoscreen = new Texture(Gdx.files.internal("infoscreen.png"));
        musicon = new Texture(Gdx.files.internal("Button/music_on.png"));
        musicoff = new Texture(Gdx.files.internal("Button/music_off.png"));
        soundon = new Texture(Gdx.files.internal("Button/sound_on.png"));
        soundoff = new Texture(Gdx.files.internal("Button/sound_off.png"));
        playbtn = new Texture(Gdx.files.internal("Button/playbtn.png"));
        optionbtn = new Texture(Gdx.files.internal("Button/optionbtn.png"));
        infobtn = new Texture(Gdx.files.internal("Button/infobtn.png"));
        ratebtn = new Texture(Gdx.files.internal("Button/ratebtn.png"));
        scorebtn = new Texture(Gdx.files.internal("Button/scorebordbtn.png"));
        sharebtn = new Texture(Gdx.files.internal("Button/sharebtn.png"));
        closebtn = new Texture(Gdx.files.internal("Button/close.png"));
        yesbtn = new Texture(Gdx.files.internal("Button/yes.png"));
        nobtn = new Texture(Gdx.files.internal("Button/no.png"));
        restartbtn = new Texture(Gdx.files.internal("Button/restart.png"));
        resumebtn = new Texture(Gdx.files.internal("Button/resume.png"));
        menubtn = new Texture(Gdx.files.internal("Button/menu.png"));
        menubtn1 = new Texture(Gdx.files.internal("Button/menu1.png"));
        ncarbg = new Texture(Gdx.files.internal("bg.png"));
        overlabel = new Texture(Gdx.files.internal("game_over.png"));
        highscorelabel = new Texture(Gdx.files.internal("highscore.png"));
        Gold = new Texture(Gdx.files.internal("gold.png"));
        Silver = new Texture(Gdx.files.internal("silver.png"));
        Bronze = new Texture(Gdx.files.internal("bonzer.png"));
        speedmeter = new Texture(Gdx.files.internal("speedometer.png"));
        s40 = new Texture(Gdx.files.internal("Platform/speed40.png"));
        s60 = new Texture(Gdx.files.internal("Platform/speed60.png"));
        s100 = new Texture(Gdx.files.internal("Platform/speed100.png"));
        // Every enemy car and motivation label shows one of these, ncar1 to ncar7 and message1 to
        // message3.
        enemyNcar = new Texture[7];
        for (int i = 0; i < enemyNcar.length; i++) {
            // Integer.toString(i+1) shifts the zero-based index to the file numbering, so
            // enemyNcar[0] reads Ncar/ncar1.png and enemyNcar[6] reads Ncar/ncar7.png.
            enemyNcar[i] = new Texture(Gdx.files.internal("Ncar/ncar"+Integer.toString(i+1)+".png"));
        }
        motivatelabel = new Texture[3];
        for (int i = 0; i < motivatelabel.length; i++) {
            // Same shift as above: motivatelabel[2] reads Platform/message3.png.
            motivatelabel[i] = new Texture(Gdx.files.internal("Platform/message"+Integer.toString(i+1)+".png"));
        }
    }

    /**
     * Frees only the textures listed below. Calling it before load() throws NullPointerException
     * on the first field, and drawing any of these textures afterwards is invalid until load()
     * runs again.
     */
    public static void dispose() {
        // Disposed fields are not set to null, so a later null check cannot tell a released
        // texture from a live one.
        ncarbg.dispose();
        infoscreen.dispose();
        ncar.dispose();
        road.dispose();
        platform.dispose();
        dialog.dispose();
        gamepaused.dispose();
        gameexit.dispose();
        musicon.dispose();
        musicoff.dispose();
        resumebtn.dispose();
        restartbtn.dispose();
        overlabel.dispose();
        soundoff.dispose();
        soundon.dispose();
        menubtn.dispose();
        menubtn1.dispose();
        highscorelabel.dispose();
        playbtn.dispose();
        infobtn.dispose();
        // Each array element is disposed, but the arrays themselves stay assigned.
        for (Texture texture : enemyNcar) texture.dispose();
        for (Texture texture : motivatelabel) texture.dispose();

    }
}
