/*
 * Checks the card browser, a `RecyclerView` of nine rows with nine slots each. Tapping slot p of
 * row r must start `CartaDescripcionCompleta` with card id r*9+p, which covers ids 0 to 80. When
 * offline with ads, a tap must show the no-connection dialog and start nothing.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExplorarCartasTest extends AppTest {

    /**
     * The view ids of the slots within a row, in position order; the array index is the slot's
     * position.
     */
    private static final int[] HUECOS = {R.id.c0, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8};

    private static View hueco(ExplorarCartas pantalla, int fila, int posicion) {
        // The row is scrolled into place and the clock advanced before lookup.
        // `findViewHolderForAdapterPosition` returns null for an unbound row, which would throw on
        // the next call.
        RecyclerView filas = pantalla.findViewById(R.id.recycler_explorar);
        filas.scrollToPosition(fila);
        esperar(100);
        return filas.findViewHolderForAdapterPosition(fila).itemView.findViewById(HUECOS[posicion]);
    }

    @Test
    public void nineRowsOfNineCardsEachOpeningItsDescription() {
        // A new screen is opened for each row, as the comment below explains.
        for (int fila = 0; fila < 9; fila++) {
            // Opening a card starts a shared-element transition, which stops this screen's layout.
            ExplorarCartas pantalla = abrir(ExplorarCartas.class, new Intent(app, ExplorarCartas.class));
            assertEquals(9, ((RecyclerView) pantalla.findViewById(R.id.recycler_explorar)).getAdapter().getItemCount());
            for (int posicion = 0; posicion < 9; posicion++) {
                hueco(pantalla, fila, posicion).performClick();
                Intent descripcion = siguiente();
                assertEquals(CartaDescripcionCompleta.class.getName(), descripcion.getComponent().getClassName());
                // For example, row 2 slot 3 must open card 2*9+3 = 21.
                assertEquals(fila * 9 + posicion, descripcion.getIntExtra("idAngel", -1));
            }
        }
    }

    @Test
    public void offlineWithAdsATapShowsTheNoConnectionDialogInstead() {
        ExplorarCartas pantalla = abrir(ExplorarCartas.class, new Intent(app, ExplorarCartas.class));
        // The connection is cut only after the screen has opened, so only the tap runs while
        // offline.
        sinConexion();
        hueco(pantalla, 2, 3).performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(pantalla.getString(R.string.sin_conexion), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // No intent was started, so no description screen opened behind the dialog.
        assertNull(siguiente());
    }
}
