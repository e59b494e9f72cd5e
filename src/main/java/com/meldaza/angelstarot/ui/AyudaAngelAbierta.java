/*
 * Shows one card's help view within a section: its name, help text, general interpretation, a
 * section-specific heading and a horizontal list of the section's other cards. The card index and
 * section arrive as the idAngel and seccion extras, both defaulting to 0. They select the Carta
 * from AngelsRepository.listaCartas and the row of posCard that cargarCardList filters. Tapping a
 * listed card replaces this screen with a new instance of itself for that card, while tapping the
 * large image opens the full description.
 */
package com.meldaza.angelstarot.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.adapters.AyudaAngelAbiertaAdapter;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.RecyclerViewAyudaListener;

import java.util.ArrayList;

public class AyudaAngelAbierta extends AppCompatActivity implements RecyclerViewAyudaListener {
    /**
     * Same text as the transition name used by the other card screens, so the shared image
     * animates between them.
     */
    public static final String VIEW_CARTA = "detail:header:carta";
    AdView adViewBanner;
    TextView titulo, funcion, interp, otros, mas;
    ImageView cartaImView;
    LinearLayout bannerConatiner;
    Context contexto;
    /**
     * Card indices shown in the related list; cargarCardList fills it before the adapter is built
     * on it.
     */
    ArrayList<Integer> masCardLis;
    int seccion, idImgFondo, posActual, cardActual, idCard;
    AyudaAngelAbiertaAdapter adapter;
    Carta carta;
    Boolean sinAds;
    SharedPreferences sPsinAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayuda_angel_abierta);

        titulo = findViewById(R.id.titulo);
        funcion = findViewById(R.id.funcion);
        interp = findViewById(R.id.interpretacion);
        cartaImView = findViewById(R.id.imgCard);
        otros = findViewById(R.id.otros);//parte del titulo de "Otros factores influyentes"
        mas = findViewById(R.id.mas_sobre);
        bannerConatiner = findViewById(R.id.banner_container);
        LinearLayout anunciEspacio = findViewById(R.id.banner_espacio_linear);
        Toolbar toolbar = findViewById(R.id.toolbar);


        sPsinAds = getSharedPreferences("SINADS_ANGEL", Context.MODE_PRIVATE);
        sinAds = sPsinAds.getBoolean("sinAds", false);

        contexto = this;
        if (!sinAds) {
            initBannerAd(contexto);
        } else {
            // In ad-free mode no AdView is created and the banner area is hidden, so the lifecycle
            // methods skip it.
            findViewById(R.id.banner).setVisibility(View.GONE);

        }
        idCard = getIntent().getIntExtra("idAngel", 0);
        seccion = getIntent().getIntExtra("seccion", 0);

        // idCard must be a valid index into listaCartas, or the get call throws.
        carta = AngelsRepository.listaCartas.get(idCard);
        idImgFondo = carta.getIdImagen();

        // seccion indexes idStringSecOtros directly, so it must be within that array's range.
        otros.setText(AngelsRepository.idStringSecOtros[seccion]);
        cartaImView.setImageResource(idImgFondo);
        titulo.setText(carta.getNombre(this));
        funcion.setText(carta.getAyuda(this));
        interp.setText(carta.getInterpGeneral(this));
        mas.setText(getString(R.string.mas_sobre, carta.getNombre(contexto)));//para poner el nombre de la carta en el mas sobre, esto lo que hace es concatenar el nombre con la cadena

        masCardLis = new ArrayList<>();
        cargarCardList(seccion, idCard);//para cargar la lista de cartas relacionadas a la carta actual


        RecyclerView reciclerMas = findViewById(R.id.reciclerMas);
        reciclerMas.setHasFixedSize(true);
        reciclerMas.setFocusable(false);//desenfoco el recycler para que no se recorra automaticamente al abrir
        adapter = new AyudaAngelAbiertaAdapter(this, masCardLis, seccion, this);
        reciclerMas.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        reciclerMas.setAdapter(adapter);

        ViewCompat.setTransitionName(cartaImView, VIEW_CARTA);//para la transicion al abrir otra carta, sirve de id unico a la imagen

        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onPause() {
        if (adViewBanner != null) {
            adViewBanner.pause();
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adViewBanner != null) {
            adViewBanner.resume();
        }

    }


    @Override
    protected void onDestroy() {
        if (adViewBanner != null) {
            adViewBanner.destroy();
        }

        super.onDestroy();
    }

    private void initBannerAd(Context context) {

        adViewBanner = new AdView(context);
        adViewBanner.setAdUnitId(context.getString(R.string.BANNER_ID));

        bannerConatiner.addView(adViewBanner);

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adViewBanner.setAdSize(adSize);

        adViewBanner.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp for the adaptive banner: pixels divided by density, truncated.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Copies the section's card indices except idCard, keeping their order. For example,
     * posCard[seccion] = {3, 7, 12} with idCard 7 gives {3, 12}; if idCard is not in the row, all
     * of it is kept.
     */
    public void cargarCardList(int seccion, int idCard) {
        for (int i = 0; i < AngelsRepository.posCard[seccion].length; i++) {
            if (AngelsRepository.posCard[seccion][i] != idCard) {
                masCardLis.add(AngelsRepository.posCard[seccion][i]);
            }
        }

    }
    public void clicCard(View view) {
        Intent intent = new Intent(contexto,CartaDescripcionCompleta.class);
        // Opens the full description of this screen's card, animating cartaImView through
        // VIEW_CARTA.
        intent.putExtra("idAngel",idCard);
        Pair<View,String> pair1 = Pair.create(cartaImView,VIEW_CARTA);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) contexto,pair1);
        ActivityCompat.startActivity(contexto,intent,optionsCompat.toBundle());
    }

    @Override
    public void onViewClickedAyuda(View view, int idCard, int secciones) {
        Intent intent = new Intent(contexto,AyudaAngelAbierta.class);
        intent.putExtra("idAngel",idCard);
        // Forwards this screen's seccion rather than the callback's secciones argument, so the new
        // screen stays in the current section.
        intent.putExtra("seccion",seccion);


        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                (Activity) contexto,
                Pair.create(view.findViewById(R.id.itemImage), VIEW_CARTA));

        ActivityCompat.startActivity(contexto,intent,activityOptionsCompat.toBundle());
        // Closing this instance keeps repeated taps on related cards from stacking screens; back
        // then returns past it to the previous screen.
        finish();
    }

}
