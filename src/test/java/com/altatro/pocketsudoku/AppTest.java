/*
 * Base for the Robolectric tests: a new Phone before each test, and afterwards the activity is
 * finished unless it never started or is already finishing, as when a test pressed back on the
 * main screen.
 */
package com.altatro.pocketsudoku;

import com.altatro.pocketsudoku.host.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test gets a new device with fresh storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Phone phone;

    @Before
    public void newPhone() {
        phone = new Phone();
    }

    @After
    public void closeApp() {
        if (phone.controller != null && !phone.activity.isFinishing()) phone.finish();
    }

    /** Launches the app and waits for the main screen; the stats held from an earlier launch are dropped. */
    protected void launch() {
        phone.start();
        SaveManager.stats = new GameStats();
        phone.loadPastSplash();
    }
}
