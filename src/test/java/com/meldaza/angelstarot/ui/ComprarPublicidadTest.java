/*
 * Drives the remove-ads purchase screen through its lifecycle. Right after create, the price shows
 * the "not found" string and the buy button is invisible; after start and resume, the price "1,99
 * €" and the button appear. Tapping the button sets the repository's billing-flow flag, which
 * drops back to false once the flow ends without payment. The SKU then stays unpurchased and the
 * buy button stays visible.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ComprarPublicidadTest extends AppTest {

    private static String precio(ComprarPublicidad pantalla) {
        return ((TextView) pantalla.findViewById(R.id.precio)).getText().toString();
    }

    private static int visibilidad(ComprarPublicidad pantalla, int id) {
        return pantalla.findViewById(id).getVisibility();
    }

    @Test
    public void showsThePriceAndABuyButtonWhoseFlowTheStoreLeavesUnpaid() {
        // The controller is built by hand and only created, so the screen can be inspected before
        // start and resume run.
        ActivityController<ComprarPublicidad> controlador = Robolectric.buildActivity(ComprarPublicidad.class,
                new Intent(app, ComprarPublicidad.class)).create();
        ComprarPublicidad pantalla = controlador.get();
        assertEquals(pantalla.getString(R.string.debug_price_not_found), precio(pantalla));
        assertEquals(View.INVISIBLE, visibilidad(pantalla, R.id.comprarSinAd));

        controlador.start().resume().visible();
        // The price and the button are checked only after a short wait that follows resume.
        esperar(100);
        assertEquals("1,99 €", precio(pantalla));
        assertEquals(View.VISIBLE, visibilidad(pantalla, R.id.comprarSinAd));
        assertEquals(View.GONE, visibilidad(pantalla, R.id.textSinAdComprado));

        pantalla.findViewById(R.id.comprarSinAd).performClick();
        esperar(100);
        // The flag is read from the shared repository in the app container, not from the screen,
        // so it reflects the app-wide billing state.
        assertEquals(Boolean.TRUE, app.appContainer.angelsRepository.getBillingFlowInProcess().getValue());

        // After a longer wait the flow has ended, and the same flag must be `FALSE` rather than
        // null.
        esperar(2000);
        assertEquals(Boolean.FALSE, app.appContainer.angelsRepository.getBillingFlowInProcess().getValue());
        LiveData<Boolean> comprado = pantalla.isPurchased(AngelsRepository.quitarAdSku);
        // An empty observer is attached so the `LiveData` becomes active. A derived `LiveData`
        // with no active observer may never compute a value and would read as null.
        comprado.observeForever(valor -> { });
        assertEquals(Boolean.FALSE, comprado.getValue());
        assertEquals(View.GONE, visibilidad(pantalla, R.id.textSinAdComprado));
        assertEquals(View.VISIBLE, visibilidad(pantalla, R.id.comprarSinAd));
    }
}
