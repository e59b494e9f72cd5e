package com.meldaza.angelstarot.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.HomeViewModel;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.PedirCalificacion;

/**
 * Main menu, opened by SplashActivity: one entry to each screen. It keeps the ad-free flag that
 * every screen reads in step with the store, and counts the app's openings for the rating prompt.
 */
public class Home extends AppCompatActivity {
    AdView adViewBanner;
    SharedPreferences sPsinAds;
    private HomeViewModel homeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        abrir(R.id.hoy, AngelHoy.class);
        abrir(R.id.ayuda, AyudaAngel.class);
        abrir(R.id.explorar, ExplorarCartas.class);
        abrir(R.id.sino, SiNo.class);
        abrir(R.id.tiradas, SeleccionTirada.class);
        abrir(R.id.comprar, ComprarPublicidad.class);

        sPsinAds = getSharedPreferences(AngelsRepository.SINADS, Context.MODE_PRIVATE);
        if (!sPsinAds.getBoolean(AngelsRepository.sinAdsKey, false)) {
            initBannerAd();
        } else {
            findViewById(R.id.banner_espacio).setVisibility(View.GONE);
        }

        HomeViewModel.MainActivityViewModelFactory factory = new HomeViewModel.MainActivityViewModelFactory(
                ((AngelsTarotApplication) getApplication()).appContainer.angelsRepository);
        homeViewModel = new ViewModelProvider(this, factory).get(HomeViewModel.class);
        getLifecycle().addObserver(homeViewModel.getBillingLifecycleObserver());
        // What the store says of the purchase is what every screen reads as the ad-free flag.
        homeViewModel.isPurchased(AngelsRepository.quitarAdSku).observe(this, comprado ->
                sPsinAds.edit().putBoolean(AngelsRepository.sinAdsKey, comprado).apply());

        PedirCalificacion.contarApertura(this, "vecesAbiertaApp", "calificarVecesAbierta");
        new PedirCalificacion(this).calificar();
    }

    private void abrir(int idEntrada, Class<?> pantalla) {
        findViewById(idEntrada).setOnClickListener(v -> startActivity(new Intent(this, pantalla)));
    }

    private void initBannerAd() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        adViewBanner = new AdView(this);
        adViewBanner.setAdUnitId(getString(R.string.BANNER_ID));
        adViewBanner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density)));
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adViewBanner);
        adViewBanner.loadAd(new AdRequest.Builder().build());
    }
}
