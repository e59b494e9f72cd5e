/*
 * Lists the cards grouped into help sections and opens AyudaAngelAbierta for the tapped card,
 * putting an interstitial ad before that navigation unless the ad-free flag is set. onCreate reads
 * the flag, sets contexto and starts the banner and interstitial loads. Then cargarDatos turns
 * AngelsRepository.posCard and idStringSec into section objects for AyudaAngelAdapterList. Taps
 * arrive through onViewClickedAyuda, which stores the card and section in idCardC and seccionC.
 * This is needed because, when an ad is shown, the screen is opened later from the ad's dismissal
 * callback rather than from the tap handler.
 */
package com.meldaza.angelstarot.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.adapters.AyudaAngelAdapterList;
import com.meldaza.angelstarot.adapters.AyudaAngelItem;
import com.meldaza.angelstarot.adapters.AyudaAngelList;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.RecyclerViewAyudaListener;

import java.util.ArrayList;
import java.util.List;

/**actividad donde se muestran las cartas con el sistema de recyclerview, es similar a una señal de alce pero con cartas cuando
 * uno va a buscar una carta al wue se le quiere ayudar**/
public class AyudaAngel extends AppCompatActivity implements RecyclerViewAyudaListener {
    /**
     * After onCreate this holds the same list object as AngelsRepository.listaCartas; the initial
     * empty list is replaced.
     */
    List<Carta> listaCartas = new ArrayList<>();
    ArrayList<AyudaAngelList> allSampleData;

    AdView adViewBanner;
    LinearLayout bannerConatiner;
    Boolean sinAds;
    SharedPreferences sPsinAds;

    InterstitialAd interstitialAd;
    boolean mostrarInterts=false;
    Context contexto;
    /**
     * Card and section of the last tap, read by the interstitial dismissal callback to open the
     * matching screen.
     */
    int idCardC,seccionC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayuda_angel);
        allSampleData = new ArrayList<>();

        listaCartas = AngelsRepository.listaCartas;

        Toolbar myToolbar = findViewById(R.id.topAppBar);
        bannerConatiner= findViewById(R.id.banner_container);
        LinearLayout anunciEspacio = findViewById(R.id.banner_espacio_linear);

        sPsinAds = getSharedPreferences("SINADS_ANGEL", Context.MODE_PRIVATE);
        sinAds = sPsinAds.getBoolean("sinAds",false);
        // Must be set before cargarDatos, which passes it to getDatosAyuda.
        contexto=this;
        if (!sinAds){
            initBannerAd(contexto);
            initInterstitialAd();

        }else{
            // In ad-free mode neither ad is created, so adViewBanner and interstitialAd stay null.
            findViewById(R.id.banner_espacio).setVisibility(View.GONE);

        }
        cargarDatos();

        RecyclerView myRecyclerView = findViewById(R.id.my_recycler_view);
        myRecyclerView.setHasFixedSize(true);

        // The activity is passed twice, once as context and once as the RecyclerViewAyudaListener
        // that receives card taps.
        AyudaAngelAdapterList adapterList = new AyudaAngelAdapterList(this,allSampleData,this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        myRecyclerView.setAdapter(adapterList);
        myToolbar.setNavigationOnClickListener(view -> finish());


    }

    @Override
    protected void onPause() {
        if (adViewBanner != null){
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
    protected void onDestroy() {
        if (adViewBanner != null){
            adViewBanner.destroy();
        }

        super.onDestroy();
    }

    private void initBannerAd(Context context ){
       // The size is computed before the AdView exists, since it depends only on the window
       // metrics.
       AdRequest adRequest =new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adViewBanner = new AdView(context);
        adViewBanner.setAdUnitId(context.getString(R.string.BANNER_ID));

        bannerConatiner.addView(adViewBanner);
        adViewBanner.setAdSize(adSize);
        adViewBanner.loadAd(adRequest);

    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, e.g. 1440 px at density 3.5 gives 411.4, cast to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * para anuncios instersticiales*/
    public void initInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; until onAdLoaded runs, interstitialAd is null and a tap opens
        // the detail screen without an ad.
        InterstitialAd.load(this, getString(R.string.INTERSTITIAL_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The used ad is dropped and a new one requested before navigating, so a
                        // later tap can show a fresh ad.
                        interstitialAd =null;
                        initInterstitialAd();
                        // This path opens the screen without the shared-element transition, since
                        // no tapped view is available here.
                        Intent intent = new Intent(contexto, AyudaAngelAbierta.class);
                        intent.putExtra("idAngel",idCardC);
                        intent.putExtra("seccion",seccionC);
                        startActivity(intent);



                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd =null;
                        // A failed show falls through to the dismissal handler, so the user still
                        // reaches the detail screen; that handler clears the ad again and requests
                        // a replacement.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With no ad loaded, the next online tap starts another load through
                // onViewClickedAyuda.
                interstitialAd =null;

            }
        });
    }
    /**
     * Shows the loaded ad if there is one; otherwise it only starts a load and navigates nowhere.
     */
    public void showInterstitial(){
        if (interstitialAd != null){
            interstitialAd.show(this);
        }else {
          initInterstitialAd();
        }


    }


    public void cargarDatos(){
        int conterCategorias =0;
        // One section per row of posCard; conterCategorias advances with y, so section y takes the
        // title idStringSec[y], and idStringSec needs at least as many entries as posCard has
        // rows.
        for (int y =0;y< AngelsRepository.posCard.length;y++){
            AyudaAngelList itemSection = new AyudaAngelList();
            itemSection.setHeaderTitle(getString(AngelsRepository.idStringSec[conterCategorias]));
            itemSection.setPos(y);
            ArrayList<AyudaAngelItem> allItemsInSection = new ArrayList<>();

            for (int z=0;z< AngelsRepository.posCard[y].length;z++){
                // posCard[y][z] is an index into listaCartas; each item stores that index and y,
                // which come back as idCard and secciones in onViewClickedAyuda. For example,
                // posCard[1] = {4, 9} yields two items in section 1 for cards 4 and 9, each with
                // text from getDatosAyuda(contexto, 1).
                allItemsInSection.add(new AyudaAngelItem((listaCartas.get(AngelsRepository.posCard[y][z])).getDatosAyuda(contexto,y),(listaCartas.get(AngelsRepository.posCard[y][z])).getIdImagen(), AngelsRepository.posCard[y][z],y));
            }
            itemSection.setAllItemsInSection(allItemsInSection);
            allSampleData.add(itemSection);

            conterCategorias+=1;
        }
    }

    @Override
    public void onViewClickedAyuda(View view, int idCard,int secciones) {
        // Stored before any branch, since the dismissal callback may need them after this method
        // returns.
        seccionC = secciones;
        idCardC = idCard;

        if (sinAds){
            Intent intent = new Intent(contexto,AyudaAngelAbierta.class);
            intent.putExtra("idAngel",idCard);
            intent.putExtra("seccion",secciones);
            View card = view.findViewById(R.id.itemImage);
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) contexto, Pair.create(card,"detail:header:carta"));
            ActivityCompat.startActivity(contexto,intent,activityOptionsCompat.toBundle());
        }else{
            // Online with no ad ready, a load is started and the screen opens at once; with an ad
            // ready, navigation waits until the ad closes.
            if (isConnected()){


                if (interstitialAd != null){
                    interstitialAd.show(this);
                }else {
                    initInterstitialAd();
                    Intent intent = new Intent(contexto,AyudaAngelAbierta.class);
                    intent.putExtra("idAngel",idCard);
                    intent.putExtra("seccion",secciones);
                    View card = view.findViewById(R.id.itemImage);
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) contexto, Pair.create(card,"detail:header:carta"));
                    ActivityCompat.startActivity(contexto,intent,activityOptionsCompat.toBundle());
                }

            }else{
                // Offline users get only a dialog and are not taken to the card; the button just
                // closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                builder.setMessage(R.string.activa_wifi).setTitle(R.string.sin_conexion);

                builder.setPositiveButton(R.string.aceptar, (dialogInterface, i) -> {
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

    }
    public boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
