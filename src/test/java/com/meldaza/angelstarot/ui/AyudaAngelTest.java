/*
 * Covers AyudaAngel's list and its three ways of answering a tap: with an interstitial loaded,
 * with the ad-free flag set, and offline with ads. pulsarPrimeraCarta taps the first card of the
 * first section through the nested RecyclerViews. assertAbre checks that AyudaAngelAbierta was
 * asked for with the expected card and section.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.adapters.AyudaAngelItem;
import com.meldaza.angelstarot.adapters.AyudaAngelList;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AyudaAngelTest extends AppTest {

    private AyudaAngel abrirAyuda() {
        return abrir(AyudaAngel.class, new Intent(app, AyudaAngel.class));
    }

    /** Taps the first card of the first section, as it shows on the screen. */
    private static void pulsarPrimeraCarta(AyudaAngel pantalla) {
        RecyclerView secciones = pantalla.findViewById(R.id.my_recycler_view);
        RecyclerView cartas = secciones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view_list);
        // Confirms the first section is ayuda_amor before tapping, so the expected card
        // posCard[0][0] is the one on screen.
        assertEquals(pantalla.getString(R.string.ayuda_amor), ((TextView) secciones.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.itemTitle)).getText().toString());
        cartas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemImage).performClick();
        // Runs the work the tap posted on the main looper before the caller checks what opened.
        esperar(0);
    }

    private void assertAbre(int idAngel, int seccion) {
        Intent abierta = siguiente();
        assertEquals(AyudaAngelAbierta.class.getName(), abierta.getComponent().getClassName());
        assertEquals(idAngel, abierta.getIntExtra("idAngel", -1));
        assertEquals(seccion, abierta.getIntExtra("seccion", -1));
    }

    @Test
    public void sixteenSectionsListTheirCardsWithTheirHelp() {
        AyudaAngel pantalla = abrirAyuda();
        // Sixteen sections, each headed by its idStringSec string and listing posCard's ids in
        // order. Each item carries that card's help text for that section.
        assertEquals(16, pantalla.allSampleData.size());
        for (int seccion = 0; seccion < 16; seccion++) {
            AyudaAngelList lista = pantalla.allSampleData.get(seccion);
            assertEquals(pantalla.getString(AngelsRepository.idStringSec[seccion]), lista.getHeaderTitle());
            assertEquals(AngelsRepository.posCard[seccion].length, lista.getAllItemsInSection().size());
            for (int i = 0; i < lista.getAllItemsInSection().size(); i++) {
                AyudaAngelItem item = lista.getAllItemsInSection().get(i);
                assertEquals(AngelsRepository.posCard[seccion][i], item.getIdCard());
                assertEquals(AngelsRepository.listaCartas.get(item.getIdCard()).getDatosAyuda(pantalla, seccion), item.getDescripcion());
            }
        }
    }

    @Test
    public void aTapOpensTheCardOnceTheLoadedInterstitialIsDismissed() {
        AyudaAngel pantalla = abrirAyuda();
        InterstitialAd cargado = pantalla.interstitialAd;
        assertNotNull(cargado);

        pulsarPrimeraCarta(pantalla);
        // The tap uses up the loaded ad: afterwards the screen must hold a different
        // InterstitialAd, and the card still opens.
        assertNotSame(cargado, pantalla.interstitialAd);
        assertAbre(AngelsRepository.posCard[0][0], 0);
    }

    @Test
    public void adFreeATapOpensTheCardDirectly() {
        // With the flag set before opening, the screen holds no interstitial, and the tap goes
        // straight to the card.
        sinAnuncios(true);
        AyudaAngel pantalla = abrirAyuda();
        assertNull(pantalla.interstitialAd);

        pulsarPrimeraCarta(pantalla);
        assertAbre(AngelsRepository.posCard[0][0], 0);
    }

    @Test
    public void offlineWithAdsATapShowsTheNoConnectionDialogAndOpensNothing() {
        AyudaAngel pantalla = abrirAyuda();
        // The network is dropped after the screen has opened, so the state at tap time decides. A
        // no-connection dialog shows and siguiente() finds no started screen.
        sinConexion();
        pulsarPrimeraCarta(pantalla);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(siguiente());
    }
}
