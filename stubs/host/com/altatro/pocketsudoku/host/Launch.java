/*
 * The start command (README): launches the app on the Robolectric host, waits for the main screen
 * and prints the text it shows.
 */
package com.altatro.pocketsudoku.host;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        Phone phone = new Phone().start();
        System.out.println("Showing: " + phone.screen().getClass().getSimpleName());
        phone.loadPastSplash();
        System.out.println("Showing: " + phone.screen().getClass().getSimpleName());
        print(phone.stage().getRoot());
        phone.finish();
    }

    private static void print(Actor actor) {
        if (actor instanceof Label) System.out.println("  " + ((Label) actor).getText());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) print(child);
    }
}
