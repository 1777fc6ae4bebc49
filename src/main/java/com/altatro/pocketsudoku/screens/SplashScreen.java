/*
 * Shows a splash image, scaled to fit, while the constructor queues the remaining fonts, sounds,
 * music and GUI atlas with Assets.load. Each frame, render polls Assets.update. The first time it
 * reports true, render queues a stage action that hides the stage root and then runs
 * SplashTransition to move to MainScreen.
 */
package com.altatro.pocketsudoku.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.altatro.pocketsudoku.Assets;
import com.altatro.pocketsudoku.SudokuGame;

public final class SplashScreen extends BaseScreen {
    /**
     * Ensures the transition is queued only once, because Assets.update can keep returning true on
     * the frames before the switch happens.
     */
    private boolean transitionStarted;

    public SplashScreen (SudokuGame game) {
        super(game);

        Table rootTable = new Table();
        rootTable.setFillParent(true);
        Image splash = new Image(Assets.getTexture(Assets.Textures.SPLASH));
        splash.setScaling(Scaling.fit);
        rootTable.add(splash).expand().fill();
        stage.addActor(rootTable);

        transitionStarted = false;

        // Queue the remaining assets while the splash is shown
        Assets.load(Assets.Atlases.GUI);
        Assets.load(Assets.Fonts.GULIM60);
        Assets.load(Assets.Fonts.GULIM48);
        Assets.load(Assets.Fonts.MALGUN_BOLD34);
        Assets.load(Assets.Fonts.MALGUN_BOLD60);
        Assets.load(Assets.Fonts.MISTRAL60);
        Assets.load(Assets.Sounds.PENCIL);
        Assets.load(Assets.Sounds.PENCIL_LONG);
        Assets.load(Assets.Sounds.CLICK);
        Assets.load(Assets.Sounds.FANFARE);
        Assets.load(Assets.Music.BACKGROUND);
    }

    @Override
    public void render (float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Capping delta at 1/30 s stops a long frame from jumping the actions forward; a 0.1 s
        // frame counts as about 0.033 s.
        stage.act(Math.min(delta, 1 / 30f));
        stage.draw();

        // Assets.update is evaluated before the flag, so it is still called on every frame after
        // the transition has been queued.
        if (Assets.update() && !transitionStarted) {
            transitionStarted = true;
            // The sequence runs hide before the run action, so the root stops drawing before the
            // screen is switched.
            stage.addAction(Actions.sequence(
                    Actions.hide(),
                    Actions.run(new SplashTransition(this))
            ));
        }
    }

    @Override
    public void dispose () {
        stage.dispose();
        // Only the splash texture is unloaded; the assets queued in the constructor stay available
        // to later screens, such as WinScreen's fonts and sounds.
        Assets.unload(Assets.Textures.SPLASH);
        Assets.finishLoading();
    }

    @Override
    public void resize (int width, int height) {}

    @Override
    public void pause () {}

    @Override
    public void resume () {}

    @Override
    public void show () {}
}
