/*
 * Covers the full description screen opened by "idAngel". It checks that every text field of the
 * `Carta` and its background and symbol drawables are shown, and that card 9 hides its symbol and
 * pronunciation blocks. It also checks the counter in the PCALIF_ANGEL preferences that raises a
 * review flag. Finally, it checks back presses both with a loaded interstitial and in ad-free
 * mode.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;

import org.junit.Test;

public class CartaDescripcionCompletaTest extends AppTest {

    /**
     * Each call builds and opens a fresh activity, so every test below works on a new screen.
     */
    private CartaDescripcionCompleta abrirCarta(int idAngel) {
        return abrir(CartaDescripcionCompleta.class, new Intent(app, CartaDescripcionCompleta.class).putExtra("idAngel", idAngel));
    }

    private static String texto(CartaDescripcionCompleta pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource id the image was created from, as read through the Robolectric
     * shadow.
     */
    private static int imagen(CartaDescripcionCompleta pantalla, int id) {
        return shadowOf(((ImageView) pantalla.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEveryFieldOfTheCard() {
        CartaDescripcionCompleta pantalla = abrirCarta(21);
        Carta carta = AngelsRepository.listaCartas.get(21);

        assertEquals(carta.getNombre(pantalla), texto(pantalla, R.id.titulo));
        assertEquals(carta.getInterpGeneral(pantalla), texto(pantalla, R.id.descripcion));
        assertEquals(carta.getSignificado(pantalla), texto(pantalla, R.id.significado));
        assertEquals(carta.getEsencia(pantalla), texto(pantalla, R.id.esencia));
        assertEquals(carta.getFechaRegencia(pantalla), texto(pantalla, R.id.fecha));
        assertEquals(carta.getCoro(pantalla), texto(pantalla, R.id.coro));
        assertEquals(carta.getAyuda(pantalla), texto(pantalla, R.id.pedir));
        assertEquals(carta.getPronunciacion(pantalla), texto(pantalla, R.id.pronunciacion));
        // The expected drawables for card 21 are written literally, so a change to how card 21
        // picks its images has to be mirrored in these two lines.
        assertEquals(R.drawable.c19, imagen(pantalla, R.id.fondo_carta));
        assertEquals(R.drawable.sim_19, imagen(pantalla, R.id.simbolo));
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.cont_simbolo).getVisibility());
    }

    @Test
    public void aHeaderCardHidesTheSymbolAndThePronunciation() {
        // Card 9 is a multiple of nine, the kind of id `MesaTest` never expects to be drawn. Here
        // its symbol and pronunciation rows, their titles and their separator lines must all be
        // `GONE`.
        CartaDescripcionCompleta pantalla = abrirCarta(9);

        for (int id : new int[]{R.id.cont_simbolo, R.id.pronunciacion_titulo, R.id.pronunciacion, R.id.line_simbolo, R.id.line_pronun}) {
            assertEquals(View.GONE, pantalla.findViewById(id).getVisibility());
        }
        assertEquals(AngelsRepository.listaCartas.get(9).getNombre(pantalla), texto(pantalla, R.id.titulo));
    }

    @Test
    public void opensAreCountedAndTheNinthLetsTheReviewBeAsked() {
        // Starting from 7, the first open makes the counter 8 and leaves the flag false. The
        // second open makes it 9 and sets the flag, so 9 opens is the threshold this test fixes.
        preferencias("PCALIF_ANGEL").edit().putInt("cartasAbiertas", 7).commit();
        abrirCarta(1);
        assertFalse(preferencias("PCALIF_ANGEL").getBoolean("calificarCartasAbiertas", false));
        abrirCarta(2);
        assertEquals(9, preferencias("PCALIF_ANGEL").getInt("cartasAbiertas", 0));
        assertTrue(preferencias("PCALIF_ANGEL").getBoolean("calificarCartasAbiertas", false));
    }

    @Test
    public void backShowsTheLoadedInterstitialAndClosesOnItsDismissal() {
        CartaDescripcionCompleta pantalla = abrirCarta(1);
        // With ads enabled, an interstitial must already be loaded by the time the screen is
        // returned.
        assertNotNull(pantalla.interstitialAd);

        // Right after `onBackPressed`, with no waiting, the ad reference must be cleared and the
        // activity must be finishing.
        pantalla.onBackPressed();
        assertNull(pantalla.interstitialAd);
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void adFreeBackClosesAtOnce() {
        sinAnuncios(true);
        CartaDescripcionCompleta pantalla = abrirCarta(1);
        // In ad-free mode no interstitial is loaded, so back has nothing to show and finishes the
        // activity directly.
        assertNull(pantalla.interstitialAd);

        pantalla.onBackPressed();
        assertTrue(pantalla.isFinishing());
    }
}
