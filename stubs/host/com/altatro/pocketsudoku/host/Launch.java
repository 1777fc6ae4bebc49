/*
 * The start command (README): launches the app on the Robolectric host, waits for the main screen
 * and prints the text it shows.
 */
package com.altatro.pocketsudoku.host;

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
        for (String text : phone.texts()) System.out.println("  " + text);
        phone.finish();
    }
}
