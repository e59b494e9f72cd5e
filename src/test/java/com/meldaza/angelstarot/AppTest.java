package com.meldaza.angelstarot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.meldaza.angelstarot.billing.BillingDataSource;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Runs each test in the app as it joins itself: the manifest's Application with its AppContainer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final AngelsTarotApplication app = (AngelsTarotApplication) RuntimeEnvironment.getApplication();

    /**
     * A process starts the app once, but each test starts an Application of its own: the deck, to
     * which every Application adds its 81 cards, and the billing singleton start anew with it.
     */
    @After
    public void olvidarLaApp() {
        AngelsRepository.listaCartas.clear();
        ReflectionHelpers.setStaticField(BillingDataSource.class, "sInstance", null);
    }

    protected static void esperar(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected SharedPreferences preferencias(String nombre) {
        return app.getSharedPreferences(nombre, Context.MODE_PRIVATE);
    }

    protected void sinAnuncios(boolean sinAds) {
        preferencias(AngelsRepository.SINADS).edit().putBoolean(AngelsRepository.sinAdsKey, sinAds).commit();
    }

    protected void sinConexion() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T abrir(Class<T> pantalla, Intent intent) {
        T activity = Robolectric.buildActivity(pantalla, intent).setup().get();
        esperar(0);
        return activity;
    }

    /** The screen that the app asked to start last, or null. */
    protected Intent siguiente() {
        return shadowOf(app).getNextStartedActivity();
    }
}
