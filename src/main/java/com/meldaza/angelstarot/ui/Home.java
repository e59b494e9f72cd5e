package com.meldaza.angelstarot.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.HomeViewModel;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Banner;
import com.meldaza.angelstarot.utiles.PedirCalificacion;

/**
 * Main menu, opened by SplashActivity: one entry to each screen. It keeps the ad-free flag that
 * every screen reads in step with the store, and counts the app's openings for the rating prompt.
 */
public class Home extends AppCompatActivity {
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
        Banner.mostrar(this);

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
}
