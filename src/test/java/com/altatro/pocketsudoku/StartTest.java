/*
 * Follows a first launch from the splash to the main screen, then checks the layout. The banner
 * sits at the bottom of the activity's content layout, and the game viewport is raised and
 * shortened by exactly the banner's height.
 */
package com.altatro.pocketsudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.altatro.pocketsudoku.screens.MainScreen;
import com.altatro.pocketsudoku.screens.SplashScreen;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void splashLoadsAssetsThenMainScreenShowsHeaderWithMusicAndBanner() {
        phone.start();
        assertTrue(phone.screen() instanceof SplashScreen);
        // Stats are reset while the splash is still up, the same order AppTest.launch uses, so the
        // header shows zero scores and the guest name.
        SaveManager.stats = new GameStats();
        phone.loadPastSplash();
        assertTrue(phone.screen() instanceof MainScreen);
        assertEquals(Arrays.asList("0", "Guest", "0"), phone.texts());
        assertTrue(Assets.getMusic(Assets.Music.BACKGROUND).isPlaying());

        ViewGroup layout = (ViewGroup) ((ViewGroup) phone.activity.findViewById(android.R.id.content)).getChildAt(0);
        View banner = layout.getChildAt(1);
        int bannerHeight = AdSize.BANNER.getHeightInPixels(phone.activity);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(layout.getHeight(), banner.getBottom());
        assertEquals(bannerHeight, banner.getHeight());
        Viewport viewport = phone.stage().getViewport();
        // The viewport's y counts up from the bottom, so an offset equal to the banner height puts
        // the game just above it, in the remaining 1920 minus banner pixels.
        assertEquals(bannerHeight, viewport.getScreenY());
        assertEquals(1920 - bannerHeight, viewport.getScreenHeight());
    }
}
