/*
 * Opens AyudaAngelAbierta for card 33 of help section 3 and checks what it shows: the card's name,
 * image, help and general text, and the section's other cards in order. It also checks where taps
 * lead: a tap on the image opens the full description, and a tap on another card of the section
 * opens a fresh copy of this screen.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AyudaAngelAbiertaTest extends AppTest {

    private static final int SECCION = 3;
    private static final int CARTA = 33;

    private AyudaAngelAbierta abrirCarta() {
        return abrir(AyudaAngelAbierta.class, new Intent(app, AyudaAngelAbierta.class)
                .putExtra("idAngel", CARTA).putExtra("seccion", SECCION));
    }

    private static String texto(AyudaAngelAbierta pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCardsHelpAndTheSectionsOtherCards() {
        AyudaAngelAbierta pantalla = abrirCarta();
        Carta carta = AngelsRepository.listaCartas.get(CARTA);

        assertEquals(carta.getNombre(pantalla), texto(pantalla, R.id.titulo));
        // The image view's drawable must have been built from the card's own image resource.
        assertEquals(carta.getIdImagen(), shadowOf(((ImageView) pantalla.findViewById(R.id.imgCard)).getDrawable()).getCreatedFromResId());
        assertEquals(carta.getAyuda(pantalla), texto(pantalla, R.id.funcion));
        assertEquals(carta.getInterpGeneral(pantalla), texto(pantalla, R.id.interpretacion));
        assertEquals(pantalla.getString(R.string.otros_ayuda_sanacion), texto(pantalla, R.id.otros));
        // Expected list: the section's ids in posCard order, with the open card left out.
        List<Integer> otras = new ArrayList<>();
        for (int id : AngelsRepository.posCard[SECCION]) {
            if (id != CARTA) {
                otras.add(id);
            }
        }
        assertEquals(otras, pantalla.masCardLis);

        pantalla.findViewById(R.id.imgCard).performClick();
        Intent descripcion = siguiente();
        assertEquals(CartaDescripcionCompleta.class.getName(), descripcion.getComponent().getClassName());
        assertEquals(CARTA, descripcion.getIntExtra("idAngel", -1));
    }

    @Test
    public void aTapOnAnotherCardReopensTheScreenForItInTheSameSection() {
        AyudaAngelAbierta pantalla = abrirCarta();
        RecyclerView otras = pantalla.findViewById(R.id.reciclerMas);
        // Taps the second of the other cards. Its view holder must already be laid out, or the
        // lookup returns null.
        otras.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemImage).performClick();

        Intent abierta = siguiente();
        assertEquals(AyudaAngelAbierta.class.getName(), abierta.getComponent().getClassName());
        assertEquals((int) pantalla.masCardLis.get(1), abierta.getIntExtra("idAngel", -1));
        assertEquals(SECCION, abierta.getIntExtra("seccion", -1));
        // The screen finishes itself on this tap, so opening card after card does not stack copies
        // of it.
        assertTrue(pantalla.isFinishing());
    }
}
