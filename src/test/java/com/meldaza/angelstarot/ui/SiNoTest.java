/*
 * Checks the yes/no screen with three cards. `mesa` builds the activity, checks that each card
 * starts with an entry animation, then replaces its deck and random source so the draws are fixed.
 * The answer depends on how many drawn ids are even: 2, 4, 7 has two even ids and answers yes with
 * advice from the second card, while draws of 1, 3, 4 have one and answer no. A card that is
 * already turned, or tapped while another is turning, does not add to the count.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SiNoTest extends AppTest {

    /**
     * Indices 0 to 2 used by `girar` and the tests map to these three view ids, in this order.
     */
    private static final int[] CARTAS = {R.id.card_0, R.id.card_2, R.id.card_3};

    /** A table, its three cards entering it, whose deck yields the given cards in this order. */
    private SiNo mesa(Integer... baraja) {
        ActivityController<SiNo> controlador = Robolectric.buildActivity(SiNo.class, new Intent(app, SiNo.class)).create();
        SiNo sino = controlador.get();
        for (int carta : CARTAS) {
            // The animation must already be attached right after create, before start or resume
            // run.
            assertNotNull(sino.findViewById(carta).getAnimation());
        }
        controlador.start().resume().visible();
        esperar(1000);
        // The deck and random source are swapped once the screen is visible. Since `nextInt`
        // always returns 0, the test expects cards to be drawn in list order, so the list passed
        // in is the draw order.
        sino.numberCardsList = new ArrayList<>(List.of(baraja));
        sino.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        return sino;
    }

    /**
     * Taps one card and advances the clock a full second so its turn can finish.
     */
    private static void girar(SiNo sino, int carta) {
        sino.findViewById(CARTAS[carta]).performClick();
        esperar(1000);
    }

    private static String texto(SiNo sino, int id) {
        return ((TextView) sino.findViewById(id)).getText().toString();
    }

    @Test
    public void threeTurnedCardsWithTwoEvenDeckPositionsAnswerYesAndTheSecondGivesTheAdvice() {
        SiNo sino = mesa(2, 4, 7);
        assertEquals(View.GONE, sino.findViewById(R.id.btnConsejo).getVisibility());

        for (int i = 0; i < 3; i++) {
            girar(sino, i);
            // Once turned, a card must show a `BitmapDrawable` rather than its initial drawable.
            assertTrue(((ImageView) sino.findViewById(CARTAS[i])).getDrawable() instanceof BitmapDrawable);
        }
        assertEquals(List.of(2, 4, 7), List.of(sino.poscSobreLaMesa.get(0).getidCardCorresponde(),
                sino.poscSobreLaMesa.get(1).getidCardCorresponde(), sino.poscSobreLaMesa.get(2).getidCardCorresponde()));
        assertEquals(sino.getString(R.string.respuesta_si), texto(sino, R.id.respuesta));
        assertEquals(View.VISIBLE, sino.findViewById(R.id.btnConsejo).getVisibility());

        sino.findViewById(R.id.btnConsejo).performClick();
        // The advice must come from card 4, the card turned second.
        assertEquals(AngelsRepository.listaCartas.get(4).getConsejo(sino), texto(sino, R.id.text_consejo));
        assertEquals(View.VISIBLE, sino.findViewById(R.id.text_consejo).getVisibility());
    }

    @Test
    public void oneEvenDeckPositionAnswersNoAndATurnedCardTurnsNoMore() {
        SiNo sino = mesa(1, 3, 4, 6);
        // Card 0 is tapped without waiting, so card 1 is tapped while card 0 is still turning. The
        // count stays at 1, which shows that the tap on card 1 was ignored.
        sino.findViewById(CARTAS[0]).performClick();
        girar(sino, 1);
        assertEquals(1, sino.cartasDestapadas);
        // Tapping card 0 again after it has turned leaves the count at 1.
        girar(sino, 0);
        assertEquals(1, sino.cartasDestapadas);
        girar(sino, 1);
        girar(sino, 2);

        // With the deck 1, 3, 4, 6 the three cards get 1, 3 and 4. Only one id is even, so the
        // answer is no.
        assertEquals(3, sino.cartasDestapadas);
        assertEquals(sino.getString(R.string.respuesta_no), texto(sino, R.id.respuesta));
    }
}
