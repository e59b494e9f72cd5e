/*
 * Shows one drawn card with its interpretation. It reads a card index, an interpretation number
 * and a title from the launching intent, looks the card up in AngelsRepository.listaCartas, and
 * fills the image, interpretation text, title and a "more about" line. A banner ad is built and
 * loaded only when the sinAds flag in the SINADS_ANGEL preferences is false, and the lifecycle
 * overrides pause, resume and destroy that banner when it exists. clicCard opens
 * CartaDescripcionCompleta for the same index, animating the card image as a shared element.
 */
package com.meldaza.angelstarot.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;

public class CartaAbierta extends AppCompatActivity {

    ImageView cartaImView;
    TextView titulo, interpText, mas;
    int idCard, interpretacion;
    Carta carta;
    AdView adViewBanner;
    String tituloS;

    LinearLayout bannerConatiner;
    /**
     * Transition name for the card image on this screen. The transition started in clicCard pairs
     * the same image with CartaDescripcionCompleta.VIEW_CARTA instead.
     */
    public static final String VIEW_FOTO_CARTA = "detail:header:card";

    SharedPreferences sPsinAds;
    Boolean sinAds;
    Context contexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.carta_abierta);

        cartaImView = findViewById(R.id.cardInfo);
        interpText = findViewById(R.id.interpretacion);
        titulo = findViewById(R.id.titulo);
        mas = findViewById(R.id.mas_sobre);
        bannerConatiner = findViewById(R.id.banner_container);
        LinearLayout espacio = findViewById(R.id.banner_espacio_linear);

        Intent intent = getIntent();
        // A missing extra defaults to 0, so an intent without idCard shows the card at index 0
        // rather than failing.
        idCard = intent.getIntExtra("idCard",0);
        interpretacion = intent.getIntExtra("interpretacion",0);
        tituloS = intent.getStringExtra("titulo");


        sPsinAds = getSharedPreferences("SINADS_ANGEL",Context.MODE_PRIVATE);
        // The flag defaults to false, so ads show until something has stored sinAds as true in
        // these private preferences.
        sinAds = sPsinAds.getBoolean("sinAds",false);



        contexto = this;

        // Only this branch creates adViewBanner. In the ad-free branch it stays null, which is why
        // every lifecycle override null-checks it.
        if(!sinAds){
            initBannerAd(contexto);
        }else {
            findViewById(R.id.banner).setVisibility(View.GONE);
        }

        // idCard is used directly as a list index, so it must lie within listaCartas or get throws
        // IndexOutOfBoundsException.
        carta = AngelsRepository.listaCartas.get(idCard);

        cartaImView.setImageResource(carta.getIdImagen());
        // The interpretation number from the intent goes straight to Carta.getInterp, which
        // resolves the text for that card.
        interpText.setText(carta.getInterp(contexto,interpretacion));
        titulo.setText(tituloS);
        // mas_sobre is a format string whose single argument is the card's name, resolved through
        // the context.
        mas.setText(getString(R.string.mas_sobre,carta.getNombre(contexto)) );

        //SharedElement
        ViewCompat.setTransitionName(cartaImView, VIEW_FOTO_CARTA);
    }

    @Override
    protected void onPause() {
        if(adViewBanner != null) {
            adViewBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adViewBanner != null){
            adViewBanner.resume();
        }
    }

    @Override
    protected void onDestroy(){
        if (adViewBanner!= null){
            adViewBanner.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the banner in code. The unit id comes from a string resource, the view is added to
     * banner_container, and the adaptive size is set before loadAd, because the ads SDK requires a
     * size before loading.
     */
    private void initBannerAd(Context context){

        adViewBanner = new AdView(context);

        adViewBanner.setAdUnitId(context.getString(R.string.BANNER_ID));

        bannerConatiner.addView(adViewBanner);
        Log.d("adView","initBannerAd");
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adViewBanner.setAdSize(adSize);

        adViewBanner.loadAd(adRequest);
    }


    /**
     * Converts the screen width from pixels to dp by dividing by density and truncating. For
     * example, 1080 px at density 2.625 gives 411.43, which is cast to 411 dp and becomes an
     * anchored adaptive banner for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Next, create an ad size using the ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Passes the same card index as idAngel, the extra CartaDescripcionCompleta reads. The scene
     * transition pairs cartaImView with that screen's VIEW_CARTA name, so the image animates into
     * its fondo_carta view. The cast works because contexto was set to this in onCreate.
     */
    public void clicCard(View view) {

        Intent intent = new Intent(contexto, CartaDescripcionCompleta.class);
        intent.putExtra("idAngel",idCard);


        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                (Activity)contexto,
                new Pair<View, String>(cartaImView, CartaDescripcionCompleta.VIEW_CARTA)
        );

        ActivityCompat.startActivity(contexto, intent, options.toBundle());

    }
}
