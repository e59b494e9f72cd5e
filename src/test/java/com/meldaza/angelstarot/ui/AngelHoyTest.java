/*
 * Checks AngelHoy against the deck. Opening it shows the card whose date interval holds today,
 * with its dates and interpretation, and a tap opens the card's full description. cartaDel sets
 * the screen's year and clock fields directly and asks for the card of chosen days.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AngelHoyTest extends AppTest {

    private AngelHoy abrirHoy() {
        return abrir(AngelHoy.class, new Intent(app, AngelHoy.class));
    }

    @Test
    public void showsTodaysCardAndOpensItsDescription() throws ParseException {
        AngelHoy hoy = abrirHoy();
        Carta carta = AngelsRepository.listaCartas.get(hoy.idCard);
        SimpleDateFormat mesDia = new SimpleDateFormat("MMMM-dd", Locale.getDefault());
        // Start dates carry no year, so the screen's year is prepended before parsing with its own
        // format; the end date is parsed as given. Both are then formatted as month name and day.
        String desde = mesDia.format(hoy.sdf.parse(hoy.ano + carta.getStartDate()));
        String hasta = mesDia.format(hoy.sdf.parse(carta.getEndDateMostrar()));

        assertEquals(carta.getNombre(hoy), ((Toolbar) hoy.findViewById(R.id.topAppBar)).getSubtitle().toString());
        assertEquals(hoy.getString(R.string.fecha_angel, desde, hasta), ((TextView) hoy.findViewById(R.id.fecha)).getText().toString());
        assertEquals(carta.getInterpGeneral(hoy), ((TextView) hoy.findViewById(R.id.interpretacion)).getText().toString());

        hoy.findViewById(R.id.cardInfo).performClick();
        Intent descripcion = siguiente();
        assertEquals(CartaDescripcionCompleta.class.getName(), descripcion.getComponent().getClassName());
        assertEquals(hoy.idCard, descripcion.getIntExtra("idAngel", -1));
    }

    private static int cartaDel(AngelHoy hoy, String ano, String fecha) throws ParseException {
        hoy.ano = ano;
        hoy.currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(fecha);
        return hoy.cartaCorrespondiente();
    }

    @Test
    public void theCardOfADayIsTheOneWhoseIntervalHoldsIt() throws ParseException {
        AngelHoy hoy = abrirHoy();

        // Days on both sides of the new year, plus a far date. 2026-12-31 gives card 62, and
        // 2027-01-01 with year 2027 gives 64. A day in 2030 while the year field says 2026 falls
        // in no interval and gives 0.
        assertEquals(1, cartaDel(hoy, "2026", "2026-03-23 12:00"));
        assertEquals(2, cartaDel(hoy, "2026", "2026-03-26 08:00"));
        assertEquals(21, cartaDel(hoy, "2026", "2026-06-25 12:00"));
        assertEquals(62, cartaDel(hoy, "2026", "2026-12-31 23:00"));
        assertEquals(64, cartaDel(hoy, "2027", "2027-01-01 09:00"));
        assertEquals(80, cartaDel(hoy, "2027", "2027-03-20 12:00"));
        assertEquals(0, cartaDel(hoy, "2026", "2030-06-01 12:00"));
    }
}
