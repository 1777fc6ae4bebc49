package com.altatro.pocketsudoku;

import static org.junit.Assert.assertEquals;

import com.altatro.pocketsudoku.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashHandsOverToMainScreen() {
        Phone phone = new Phone().start();
        assertEquals("SplashScreen", phone.screen().getClass().getSimpleName());
        phone.loadPastSplash();
        assertEquals("MainScreen", phone.screen().getClass().getSimpleName());
        phone.finish();
    }
}
