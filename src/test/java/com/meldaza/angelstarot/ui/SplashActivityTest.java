/*
 * Checks the splash screen. After 3 seconds the third card is rotated 180 degrees, FTIME_ANGEL
 * holds the current version code, the app-open ad has been shown and `Home` is started. In ad-free
 * mode, `Home` opens without an ad when the timer ends. If the splash is stopped while its timer
 * runs, `Home` is started only after the activity is restarted and resumed.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.BuildConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

public class SplashActivityTest extends AppTest {

    private SplashActivity arrancar() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private boolean anuncioMostrado(SplashActivity splash) {
        // Reads the private field through reflection, so the field name here must match the
        // activity's exact field name.
        return ReflectionHelpers.getField(splash, "isAdShown");
    }

    @Test
    public void cardsShuffleAndTurnThenTheAppOpenAdShowsAndHomeOpensOnItsDismissal() {
        SplashActivity splash = arrancar();
        esperar(3000);

        // A tolerance of 0.01 allows for float rounding in the final rotation value.
        assertEquals(180f, splash.card3.getRotationY(), 0.01f);
        // Starting the splash is expected to record the current version code as the first-run
        // value.
        assertEquals(BuildConfig.VERSION_CODE, preferencias("FTIME_ANGEL").getInt("app_first_time", 0));
        assertTrue(anuncioMostrado(splash));
        Intent home = siguiente();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void adFreeHomeOpensWhenTheTimerEndsWithoutAnAd() {
        sinAnuncios(true);
        SplashActivity splash = arrancar();
        esperar(3000);

        assertFalse(anuncioMostrado(splash));
        assertEquals(Home.class.getName(), siguiente().getComponent().getClassName());
    }

    @Test
    public void leftBeforeItEndsTheSplashOpensHomeOnceTheUserComesBack() {
        sinAnuncios(true);
        // Frames wait for the clock, so the splash is left while its timer runs.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controlador = Robolectric.buildActivity(SplashActivity.class).setup();
        for (int paso = 0; paso < 10; paso++) {
            esperar(100);
        }
        // After ten 100 ms steps with frames paused, the private counter `cuentaTick` must read
        // exactly 1.
        assertEquals(1, (int) ReflectionHelpers.getField(controlador.get(), "cuentaTick"));
        controlador.pause().stop();
        esperar(3000);
        // While the activity is stopped, no intent may be started even after 3 more seconds.
        assertNull(siguiente());

        controlador.restart().resume();
        esperar(3000);
        assertEquals(Home.class.getName(), siguiente().getComponent().getClassName());
    }
}
