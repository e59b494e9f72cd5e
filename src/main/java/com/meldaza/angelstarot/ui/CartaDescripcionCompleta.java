/*
 * Shows the full description of one card. The index arrives as the idAngel extra, and the Carta
 * from AngelsRepository.listaCartas supplies the name, general interpretation, meaning, essence,
 * regency date, choir, help text, background image and an optional symbol. When the sinAds
 * preference is false, a banner is added and an interstitial is preloaded; a back press then shows
 * the interstitial if it has loaded, and the screen finishes once that ad is dismissed. Each
 * onCreate also reports an open to PedirCalificacion under the cartasAbiertas and
 * calificarCartasAbiertas keys.
 */
package com.meldaza.angelstarot.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.PedirCalificacion;

public class CartaDescripcionCompleta extends AppCompatActivity {

    ImageView fondoCarta, simbolo;
    AdView adViewBanner;
    Carta carta;
    int idCarta,idImgFondo, idImgSimbolo;
    ImageView atras;
    TextView titulo, descripcionT, pronunciacionT,pronunciacionTitulo,significadoT, esenciaT, fechaT, coroT, pedirT;
    String[] idDatosCarta;
    View lineSimb;
    View linePron;
    RelativeLayout contSimbolo;


    LinearLayout bannerConatiner;

    /**
     * Holds the loaded interstitial, or null while loading, after a load failure, or after the ad
     * is dismissed or fails to show. onBackPressed branches on this null check.
     */
    InterstitialAd interstitialAd;

    SharedPreferences sPsinAds;
    Boolean sinAds;
    Context contexto;
    /**
     * The shared-element name CartaAbierta uses when it starts this screen. It is assigned to
     * fondoCarta, so the tapped card image animates into the background view.
     */
    public static final String VIEW_CARTA = "detail:header:carta";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.carta_descripcion);

        titulo = findViewById(R.id.titulo);
        fondoCarta = findViewById(R.id.fondo_carta);

        linePron = findViewById(R.id.line_pronun);
        lineSimb = findViewById(R.id.line_simbolo);

        simbolo = findViewById(R.id.simbolo);
        atras = findViewById(R.id.atras);
        contSimbolo = findViewById(R.id.cont_simbolo);
        descripcionT = findViewById(R.id.descripcion);
        pronunciacionT = findViewById(R.id.pronunciacion);
        pronunciacionTitulo = findViewById(R.id.pronunciacion_titulo);
        significadoT = findViewById(R.id.significado);
        esenciaT = findViewById(R.id.esencia);
        fechaT = findViewById(R.id.fecha);
        coroT = findViewById(R.id.coro);
        pedirT = findViewById(R.id.pedir);
        bannerConatiner = findViewById(R.id.banner_container);
        LinearLayout espacio = findViewById(R.id.banner_espacio);


        sPsinAds = getSharedPreferences("SINADS_ANGEL",Context.MODE_PRIVATE);
        sinAds = sPsinAds.getBoolean("sinAds",false);

        contexto = this;

        // In the ad-free branch neither ad is created. interstitialAd then stays null, so
        // onBackPressed always falls through to finish().
        if(!sinAds){
            initBannerAd(contexto);
            initInterstitialAd();
        }else {
            espacio.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // A missing extra defaults to 0, which shows the first card in the list.
        idCarta = intent.getIntExtra("idAngel",0);

        // idCarta is used directly as an index, so an out-of-range value throws
        // IndexOutOfBoundsException here.
        carta = AngelsRepository.listaCartas.get(idCarta);

        idDatosCarta = carta.getDatos(contexto);
        idImgFondo = carta.getIdImgFondo();
        idImgSimbolo = carta.getIdSimbImage();

        titulo.setText(carta.getNombre(contexto));
        descripcionT.setText(carta.getInterpGeneral(contexto));

        significadoT.setText(carta.getSignificado(contexto));
        esenciaT.setText(carta.getEsencia(contexto));
        fechaT.setText(carta.getFechaRegencia(contexto));
        coroT.setText(carta.getCoro(contexto));
        pedirT.setText(carta.getAyuda(contexto));

        fondoCarta.setImageResource(idImgFondo);
        // -1 marks a card without a symbol. Pronunciation is only filled in when a symbol exists.
        // Otherwise the symbol container, the pronunciation title and text, and both divider lines
        // are set GONE, so no empty section remains.
        if(idImgSimbolo != -1) {
            simbolo.setImageResource(idImgSimbolo);
            pronunciacionT.setText(carta.getPronunciacion(contexto));
        }else{
            contSimbolo.setVisibility(View.GONE);
            pronunciacionTitulo.setVisibility(View.GONE);
            pronunciacionT.setVisibility(View.GONE);
            lineSimb.setVisibility(View.GONE);
            linePron.setVisibility(View.GONE);
        }

        //SharedElement
        ViewCompat.setTransitionName(fondoCarta, VIEW_CARTA);

        // The on-screen back arrow calls finish() directly and bypasses onBackPressed, so it never
        // shows the interstitial.
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This counter goes up every time onCreate runs for this screen; from the ninth open on
        // the rating flag is set.
        PedirCalificacion.contarApertura(this, "cartasAbiertas", "calificarCartasAbiertas");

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
        if (adViewBanner != null){
            adViewBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){

        // Showing a loaded interstitial replaces the finish, and the screen closes later from
        // onAdDismissedFullScreenContent. If the ad fails to show, the callback only clears the
        // field, so the next back press finishes at once.
        if(interstitialAd != null){
            interstitialAd.show(this);
        }else{
            finish();
        }

    }

    /**
     * Same banner setup as the other card screens: the unit id is taken from a resource, the view
     * is added to banner_container, and the size is set before loadAd.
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
     * Ad width in dp is the pixel width divided by density and truncated. For example, 720 px at
     * density 2.0 gives 360 dp for the anchored adaptive banner.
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
     * Starts one asynchronous interstitial load. Until onAdLoaded runs, interstitialAd is null and
     * back simply finishes. The callbacks attached to the loaded ad drop the field after dismissal
     * or a failed show, so that ad object is not kept.
     */
    public void initInterstitialAd(){

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.INTERSTITIAL_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                interstitialAd = interstitialAds;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here completes the back navigation that onBackPressed handed
                        // over to the ad.
                        interstitialAd = null;
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the field null, so back presses close the screen without an
                // ad.
                interstitialAd = null;
            }
        });
    }
}
