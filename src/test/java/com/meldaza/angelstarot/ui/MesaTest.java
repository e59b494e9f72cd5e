/*
 * Checks `Mesa`, the spread table opened by "idTirada". For spread 13, each slot once tapped must
 * show a distinct card whose id is not a multiple of nine, with image and name from
 * `AngelsRepository`. A further tap on a turned slot must open `CartaAbierta` with that slot's
 * card, interpretation and position title. Every spread of type `TIRADA` must lay exactly as many
 * slots, position names and interpretation ids as it has cards, and opening tables counts toward
 * the review flag.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.ui.fragment.PoscSobreLaMesa;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.Tirada;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class MesaTest extends AppTest {

    private Mesa abrirMesa(int idTirada) {
        return abrir(Mesa.class, new Intent(app, Mesa.class).putExtra("idTirada", idTirada));
    }

    @Test
    public void everyTurnedSlotShowsAnotherAngelAndATapOnItOpensItForItsPosition() {
        Mesa mesa = abrirMesa(13);
        Toolbar toolbar = mesa.findViewById(R.id.toolbar);
        // Spread 13 is expected to be the one titled `titulo_amor_38`, whose position names and
        // interpretation ids come from the matching `id_mesa_amor_38` arrays.
        assertEquals(mesa.getString(R.string.titulo_amor_38), toolbar.getTitle().toString());
        String[] posiciones = mesa.getResources().getStringArray(R.array.id_mesa_amor_38);
        int[] interpretaciones = mesa.getResources().getIntArray(R.array.id_mesa_amor_38t);

        // `Set.add` returns false on a repeat, so any card drawn twice on the same table fails the
        // assertion below.
        Set<Integer> sacadas = new HashSet<>();
        for (PoscSobreLaMesa slot : mesa.poscSobreLaMesa) {
            slot.getImageView().performClick();
            esperar(1000);
            Carta carta = AngelsRepository.listaCartas.get(slot.getidCardCorresponde());
            // Ids divisible by nine, such as 0, 9 and 18, must never be drawn onto the table.
            assertNotEquals(0, slot.getidCardCorresponde() % 9);
            assertTrue(sacadas.add(slot.getidCardCorresponde()));
            assertEquals(carta.getIdImagen(), shadowOf(slot.getImageView().getDrawable()).getCreatedFromResId());
            assertEquals(carta.getNombre(mesa), slot.getTextView().getText().toString());
        }

        // This slot was already turned by the loop, so this tap opens the card instead of turning
        // it. Index 2 pairs it with `interpretaciones[2]` and `posiciones[2]`.
        PoscSobreLaMesa tercera = mesa.poscSobreLaMesa.get(2);
        tercera.getImageView().performClick();
        Intent abierta = siguiente();
        assertEquals(CartaAbierta.class.getName(), abierta.getComponent().getClassName());
        assertEquals(tercera.getidCardCorresponde(), abierta.getIntExtra("idCard", -1));
        assertEquals(interpretaciones[2], abierta.getIntExtra("interpretacion", -1));
        assertEquals(posiciones[2], abierta.getStringExtra("titulo"));
    }

    @Test
    public void eachSpreadLaysOneSlotPerCardItCountsWithItsPositionsNamed() {
        for (Tirada tirada : AngelsRepository.listaTiradas) {
            // Only entries of type `TIRADA` are opened as tables; every other entry in the list is
            // skipped.
            if (tirada.getTipo() != AngelsRepository.TIRADA) {
                continue;
            }
            Mesa mesa = abrirMesa(tirada.getId());
            View tabla = mesa.findViewById(android.R.id.content);
            int cartas = tirada.getNumCartas();
            assertEquals(cartas, mesa.getResources().getStringArray(tirada.getIdPosiciones()).length);
            assertEquals(cartas, mesa.getResources().getIntArray(tirada.getIdInterpretaciones()).length);
            assertEquals(cartas, mesa.poscSobreLaMesa.size());
            // No view may carry the tag equal to the card count as a string, for example "5" for a
            // five-card spread.
            assertNull(tabla.findViewWithTag(String.valueOf(cartas)));
        }
    }

    @Test
    public void openingATableCountsForTheRatingPrompt() {
        // From 7, the first table makes the counter 8 with the flag off, and the second reaches 9
        // and sets the flag.
        preferencias("PCALIF_ANGEL").edit().putInt("mesasAbiertas", 7).commit();
        abrirMesa(0);
        assertEquals(8, preferencias("PCALIF_ANGEL").getInt("mesasAbiertas", 0));
        assertFalse(preferencias("PCALIF_ANGEL").getBoolean("calificarMesasAbiertas", false));
        abrirMesa(0);
        assertTrue(preferencias("PCALIF_ANGEL").getBoolean("calificarMesasAbiertas", false));
    }
}
