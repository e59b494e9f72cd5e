/*
 * Shows the list of spreads in a one-column list and sends a tap to Mesa, to ComprarPublicidad, or
 * to an interstitial ad that opens Mesa afterwards. onCreateView builds the ViewModel through a
 * factory on the application's repository. It rebuilds the adapter each time the LiveData list
 * changes, and it keeps isUserPremium in step with the "premium_angel" purchase.
 * onViewClickedLectura chooses a path from the spread's premium flag and the user's flag.
 * initInterstitialAd keeps refilling interstitialAd, whose dismiss callback reads idTiradaC, so
 * the tap handler must store the id before it shows the ad.
 */
package com.meldaza.angelstarot.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.Frag_Tiempo_SeleccionTiradaViewModel;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.adapters.ItemAdapterTirada;
import com.meldaza.angelstarot.ui.ComprarPublicidad;
import com.meldaza.angelstarot.ui.Mesa;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.RecyclerViewLecturaListener;
import com.meldaza.angelstarot.utiles.Tirada;

import java.util.List;
import java.util.Objects;

public class Frag_Tiempo_SeleccionTirada extends Fragment implements RecyclerViewLecturaListener, LifecycleOwner {
    private Frag_Tiempo_SeleccionTiradaViewModel viewModel;
    private Frag_Tiempo_SeleccionTiradaViewModel makePurchaseViewModel;
    /**
     * Spread id of the last tap, read later by the ad's dismiss callback to open Mesa after the ad
     * closes.
     */
    int idTiradaC;
    Context contexto;
    RecyclerView recycler;
    ItemAdapterTirada recyclerViewAdapter;
    Resources resources;
    /**
     * A loaded interstitial, or null when none has loaded yet, after one was shown, or after a
     * load failed.
     */
    InterstitialAd interstitialAd;
    /**
     * Stays false until the purchase LiveData first delivers, so a tap before then takes the
     * non-premium path.
     */
    boolean isUserPremium = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.seleccion_tirada_lista, container, false);
        recycler = v.findViewById(R.id.recyclerProyectos);
        // The hosting activity; it is later cast to Activity to show the ad, and the ad load uses
        // it, so it must be set before initInterstitialAd runs.
        contexto = getActivity();
        resources = getResources();
        initInterstitialAd();

        // Factory for the ViewModel, built on the application's repository.
        Frag_Tiempo_SeleccionTiradaViewModel.MakePurchaseViewModelFactory factory = new Frag_Tiempo_SeleccionTiradaViewModel.MakePurchaseViewModelFactory(
                ((AngelsTarotApplication) getActivity().getApplication()).appContainer.angelsRepository
        );

        // MakePurchaseViewModel access the billing logic.
        makePurchaseViewModel = new ViewModelProvider(this, factory).get(Frag_Tiempo_SeleccionTiradaViewModel.class);

        // Make the lifecycle aware of the lifecycle of BillingClientLifecycle.
        getLifecycle().addObserver(makePurchaseViewModel.getBillingLifecycleObserver());

        // The fragment is captured here because inside the anonymous Observer below `this` is the
        // Observer, not the listener.
        RecyclerViewLecturaListener rvListener = this;

        // Restaurar con live data
        makePurchaseViewModel.getUserMutableLiveData().observe(getViewLifecycleOwner(), new Observer<List<Tirada>>() {
            @Override
            public void onChanged(List<Tirada> tiradas) {
                // Each emission replaces the adapter and layout manager outright and scrolls back
                // to the top, instead of updating the existing list.
                recyclerViewAdapter = new ItemAdapterTirada(getActivity(), tiradas, rvListener, resources);
                StaggeredGridLayoutManager sGGLM = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                sGGLM.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                recycler.setLayoutManager(sGGLM);
                recycler.setAdapter(recyclerViewAdapter);
                Objects.requireNonNull(recycler.getAdapter()).notifyDataSetChanged();
                recycler.scrollToPosition(0);
            }
        });

        Log.d("aBoolean Frag", "quitarAdSku: " + AngelsRepository.quitarAdSku);
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed.
        makePurchaseViewModel.isPurchased("premium_angel").observe(getViewLifecycleOwner(), aBoolean -> {
            isUserPremium = aBoolean;
            Log.d("aBoolean Frag", "isPurchased: " + aBoolean);
        });
        return v;
    }

    @Override
    public void onViewClickedLectura(int id, int position, View view, ItemAdapterTirada.ItemLectura itemLectura) {
        // Must be set before the ad is shown, because onAdDismissedFullScreenContent opens Mesa
        // with this value, not with the argument.
        idTiradaC = id;
        // The first argument is used as an index into AngelsRepository.listaTiradas, so it has to
        // be a valid position in that list.
        if (AngelsRepository.listaTiradas.get(id).isPremium()) {
            if (isUserPremium) {// SIN ANUNCIOS
                initInterstitialAd();
                Intent intent = new Intent(contexto, Mesa.class);
                intent.putExtra("idTirada", id);
                contexto.startActivity(intent);
            } else {
                // A non-premium user on a premium spread goes to the purchase screen, and no
                // spread id is passed.
                initInterstitialAd();
                Intent intent = new Intent(contexto, ComprarPublicidad.class);
                contexto.startActivity(intent);
            }
        } else {
            if (isUserPremium) {// SIN ANUNCIOS
                Intent intent = new Intent(contexto, Mesa.class);
                intent.putExtra("idTirada", id);
                contexto.startActivity(intent);
            } else {
                // The ad is tried only when a network is active; offline, the user gets only a
                // dialog and Mesa is not opened.
                if (isConnected()) {
                    if (interstitialAd != null) {
                        // Mesa is opened from onAdDismissedFullScreenContent, not here, also
                        // when the show fails.
                        interstitialAd.show((Activity) contexto);
                    } else {
                        // No ad is loaded yet, so Mesa opens at once and a new load is started for
                        // a later tap.
                        initInterstitialAd();
                        Intent intent = new Intent(contexto, Mesa.class);
                        intent.putExtra("idTirada", id);
                        contexto.startActivity(intent);
                    }
                } else {
                    Log.d("aBoolean Frag", "sin conexion");
                    AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                    builder.setMessage(R.string.activa_wifi).setTitle(R.string.sin_conexion);
                    builder.setPositiveButton(R.string.aceptar, (dialog, which) -> { });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        }
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Each call starts a new asynchronous load; whichever load finishes last overwrites
     * interstitialAd.
     */
    public void initInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(contexto, contexto.getString(R.string.INTERSTITIAL_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd = null;
                        // The next ad starts loading before Mesa opens, so a later tap can show
                        // one.
                        initInterstitialAd();
                        Intent intent = new Intent(contexto, Mesa.class);
                        intent.putExtra("idTirada", idTiradaC);
                        contexto.startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                        // A failed show reuses the dismiss path, so the user still reaches Mesa
                        // with idTiradaC.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With null here, taps fall through to the direct Mesa branch until a later load
                // succeeds.
                interstitialAd = null;
            }
        });
    }
}
