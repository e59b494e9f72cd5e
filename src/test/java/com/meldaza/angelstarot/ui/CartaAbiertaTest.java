/*
 * Opens `CartaAbierta` with card 30, interpretation index 6 and a title, then checks that its
 * image, title, interpretation text and "more about" link all come from card 30 of
 * `AngelsRepository`. It also checks that tapping the link starts `CartaDescripcionCompleta` for
 * that same card.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;

import org.junit.Test;

public class CartaAbiertaTest extends AppTest {

    @Test
    public void showsTheCardForItsPositionAndOpensItsDescription() {
        CartaAbierta pantalla = abrir(CartaAbierta.class, new Intent(app, CartaAbierta.class)
                .putExtra("idCard", 30).putExtra("interpretacion", 6).putExtra("titulo", "Lo que aportas"));
        Carta carta = AngelsRepository.listaCartas.get(30);

        // The Robolectric shadow reports which drawable resource the image was loaded from, so
        // resource ids are compared instead of bitmaps.
        assertEquals(carta.getIdImagen(), shadowOf(((ImageView) pantalla.findViewById(R.id.cardInfo)).getDrawable()).getCreatedFromResId());
        assertEquals("Lo que aportas", ((TextView) pantalla.findViewById(R.id.titulo)).getText().toString());
        // The interpretation shown must be element 6 of `getDatos`, the same index passed as the
        // "interpretacion" extra.
        assertEquals(carta.getDatos(pantalla)[6], ((TextView) pantalla.findViewById(R.id.interpretacion)).getText().toString());
        assertEquals(pantalla.getString(R.string.mas_sobre, carta.getNombre(pantalla)),
                ((TextView) pantalla.findViewById(R.id.mas_sobre)).getText().toString());

        pantalla.findViewById(R.id.mas_sobre).performClick();
        Intent descripcion = siguiente();
        assertEquals(CartaDescripcionCompleta.class.getName(), descripcion.getComponent().getClassName());
        // The card id goes in as "idCard" and must come out under a different key, "idAngel". The
        // default of -1 makes a missing extra fail the assertion.
        assertEquals(30, descripcion.getIntExtra("idAngel", -1));
    }
}
