/*
 * Sets one spread on the table and plays it. onCreate reads the Tirada chosen by the intent and
 * copies the deck. It then links each tagged card view to a PoscSobreLaMesa slot at the same
 * index. clickCard either draws a card into a slot and hands it to girar for the flip, or, once
 * the slot is turned, opens CartaAbierta for it. The slots, the position arrays and the deck are
 * all indexed by the same position number. So the spread's arrays must hold at least getNumCartas
 * entries.
 */
package com.meldaza.angelstarot.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.ui.fragment.PoscSobreLaMesa;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Banner;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.PedirCalificacion;
import com.meldaza.angelstarot.utiles.Tirada;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The table of one spread, the Tirada at "idTirada" in AngelsRepository.listaTiradas. Its layout
 * holds one face-down card per position, tagged "0", "1", … with the position's name beside it.
 * A tap turns the card over, drawn without repeats from the angels; a tap on a turned card opens
 * it with the interpretation that its position asks for.
 */
public class Mesa extends AppCompatActivity {
    Tirada tirada;
    String[] posiciones;
    /**
     * For each position, the index of the card's interpretation that is sent to CartaAbierta, read
     * from the spread's integer-array.
     */
    int[] interpretaciones;
    List<PoscSobreLaMesa> poscSobreLaMesa = new ArrayList<>();
    List<Integer> baraja;
    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tirada = AngelsRepository.listaTiradas.get(getIntent().getIntExtra("idTirada", 0));
        setContentView(tirada.getIdLayout());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(tirada.getIdTitulo());
        toolbar.setNavigationOnClickListener(v -> finish());

        posiciones = getResources().getStringArray(tirada.getIdPosiciones());
        interpretaciones = getResources().getIntArray(tirada.getIdInterpretaciones());
        // A copy, so drawing removes ids from this table's deck only, and each new table starts
        // with the full list.
        baraja = new ArrayList<>(AngelsRepository.idGenios);

        View mesa = findViewById(android.R.id.content);
        for (int i = 0; i < tirada.getNumCartas(); i++) {
            // The layout must hold a card tagged with each index below getNumCartas, with the
            // position name as the second child of that card's parent.
            ImageView carta = mesa.findViewWithTag(String.valueOf(i));
            TextView nombre = (TextView) ((ViewGroup) carta.getParent()).getChildAt(1);
            nombre.setText(posiciones[i]);
            // From here on the card's tag is its slot's index.
            poscSobreLaMesa.add(new PoscSobreLaMesa(i, -1, carta, nombre, "", 0, false, false, false));
        }

        Banner.mostrar(this);

        PedirCalificacion.contarApertura(this, "mesasAbiertas", "calificarMesasAbiertas");
    }

    public void clickCard(View view) {
        // The cast needs an Integer tag, which holds only after onCreate has made the tag the slot
        // index.
        int posc = (int) view.getTag();
        PoscSobreLaMesa slot = poscSobreLaMesa.get(posc);
        if (slot.getYaGirada()) {
            Intent intent = new Intent(this, CartaAbierta.class);
            intent.putExtra("idCard", slot.getidCardCorresponde());
            intent.putExtra("interpretacion", interpretaciones[posc]);
            intent.putExtra("titulo", posiciones[posc]);
            startActivity(intent);
        } else {
            // remove(int) takes out and returns the id at a random index, so an angel never comes
            // twice on one table. With 3 ids left, nextInt(3) picks index 0, 1 or 2. An empty deck
            // would make nextInt throw.
            int idCard = baraja.remove(random.nextInt(baraja.size()));
            Carta carta = AngelsRepository.listaCartas.get(idCard);
            slot.setIdCardCorresponde(idCard);
            slot.setIdDrawableCarta(carta.getIdImagen());
            slot.setNombreCarta(carta.getNombre(this));
            // Marked before the flip ends, so a second tap during the animation opens the card
            // instead of drawing another.
            slot.setYaGirada(true);
            girar(slot);
        }
    }

    /**
     * Turns the card edge-on, puts its face and name in place, and turns it back.
     */
    private void girar(PoscSobreLaMesa slot) {
        AnimatorSet entra = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.carta_in_animation);
        AnimatorSet sale = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.carta_out_animation);
        entra.setTarget(slot.getImageView());
        sale.setTarget(slot.getImageView());
        // sale is started only from here, after entra ends, so the two halves run one after the
        // other.
        entra.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                slot.getImageView().setImageResource(slot.getIdDrawableCarta());
                slot.getTextView().setText(slot.getNombreCarta());
                sale.start();
            }
        });
        entra.start();
    }
}
