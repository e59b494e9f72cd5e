/*
 * Checks `Home`. Each of its six entries must open its own screen, and when the store reports no
 * purchase, a stored ad-free flag must be rewritten as false. It also covers the review prompt
 * kept in PCALIF_ANGEL: the opening counter turns the prompt flag on at its threshold, and
 * `dateUltimo` is written only after FTIME_ANGEL holds the current version code. A prompt made an
 * hour earlier leaves `dateUltimo` untouched.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.BuildConfig;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import org.junit.Test;

public class HomeTest extends AppTest {

    private Home abrirHome() {
        return abrir(Home.class, new Intent(app, Home.class));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Home home = abrirHome();
        // `entradas` and `pantallas` are parallel arrays: the entry at index i must open the
        // screen at index i.
        int[] entradas = {R.id.hoy, R.id.ayuda, R.id.explorar, R.id.sino, R.id.tiradas, R.id.comprar};
        Class<?>[] pantallas = {AngelHoy.class, AyudaAngel.class, ExplorarCartas.class, SiNo.class,
                SeleccionTirada.class, ComprarPublicidad.class};
        for (int i = 0; i < entradas.length; i++) {
            home.findViewById(entradas[i]).performClick();
            assertEquals(pantallas[i].getName(), siguiente().getComponent().getClassName());
        }
    }

    @Test
    public void theUnpaidStoreClearsTheAdFreeFlag() {
        sinAnuncios(true);
        abrirHome();
        esperar(1000);

        // With a default of true, this passes only if the key is stored as false; a removed key
        // would read true and fail.
        assertFalse(preferencias(AngelsRepository.SINADS).getBoolean(AngelsRepository.sinAdsKey, true));
    }

    @Test
    public void theReviewIsAskedOnceTheRunIsRecordedAndTheOpeningsReachTheThreshold() {
        SharedPreferences cali = preferencias("PCALIF_ANGEL");
        // From 7, the first open gives 8 with the flag still off, and the second open gives 9 and
        // turns the flag on.
        cali.edit().putInt("vecesAbiertaApp", 7).commit();
        abrirHome();
        esperar(1000);
        assertFalse(cali.getBoolean("calificarVecesAbierta", false));

        abrirHome();
        esperar(1000);
        assertTrue(cali.getBoolean("calificarVecesAbierta", false));
        // The flag is on, yet `dateUltimo` stays 0 while FTIME_ANGEL lacks the current version
        // code.
        assertEquals(0L, cali.getLong("dateUltimo", 0L));

        // Recording the current version code as the first-run value is what lets the next open
        // write a `dateUltimo` above zero.
        preferencias("FTIME_ANGEL").edit().putInt("app_first_time", BuildConfig.VERSION_CODE).commit();
        abrirHome();
        esperar(1000);
        assertTrue(cali.getLong("dateUltimo", 0L) > 0);
    }

    @Test
    public void noReviewWithinADayOfTheLastOne() {
        // One hour is 3,600,000 ms, less than a day, so after opening, `dateUltimo` must still
        // equal this exact value.
        long haceUnaHora = System.currentTimeMillis() - 3600000L;
        preferencias("FTIME_ANGEL").edit().putInt("app_first_time", BuildConfig.VERSION_CODE).commit();
        preferencias("PCALIF_ANGEL").edit().putBoolean("calificarVecesAbierta", true).putLong("dateUltimo", haceUnaHora).commit();
        abrirHome();
        esperar(1000);

        assertEquals(haceUnaHora, preferencias("PCALIF_ANGEL").getLong("dateUltimo", 0L));
    }
}
