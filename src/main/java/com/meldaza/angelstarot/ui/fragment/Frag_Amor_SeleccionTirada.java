/*
 * Shows the love-category spreads as a one-column list and decides, on each tap, whether to open
 * the reading table (Mesa), the purchase screen (ComprarPublicidad) or a no-connection dialog.
 * onCreateView builds the list, starts loading an interstitial ad and subscribes to the purchase
 * state of "premium_angel", whose latest value is cached in isUserPremium. onViewClickedLectura
 * combines that flag, the spread's own premium mark and the network state. When an ad is shown,
 * Mesa is opened later by the ad's dismiss callback, using the spread id saved in idTiradaC, and
 * that callback starts loading the next ad.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import com.meldaza.angelstarot.Frag_Amor_SeleccionTiradaViewModel;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.adapters.ItemAdapterTirada;
import com.meldaza.angelstarot.ui.ComprarPublicidad;
import com.meldaza.angelstarot.ui.Mesa;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.RecyclerViewLecturaListener;
import com.meldaza.angelstarot.utiles.Tirada;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives item taps from ItemAdapterTirada through RecyclerViewLecturaListener, because the
 * adapter is given this fragment as its listener.
 */
public class Frag_Amor_SeleccionTirada extends Fragment implements RecyclerViewLecturaListener {
    RecyclerView recycler;
    /**
     * The same list instance is handed to the adapter, so definirLista refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<Tirada> listaTirada=new ArrayList<>();
    RecyclerView.Adapter adapterr;
    Resources resources;
    Context contexto;
    /**
     * Holds a loaded ad ready to show. It is null until a load succeeds, after a failed load, and
     * once an ad has been dismissed or failed to show; onViewClickedLectura treats null as "open
     * Mesa directly".
     */
    InterstitialAd interstitialAd;
    List<Tirada> tiradas = new ArrayList<>();
    /**
     * Spread id of the last tap. The dismiss callback runs after the click handler has returned,
     * so it reads the id from here.
     */
    int idTiradaC;
    private Frag_Amor_SeleccionTiradaViewModel makePurchaseViewModel;
    /**
     * Stays false until the purchase LiveData first delivers a value, so taps made before then
     * take the non-premium paths.
     */
    boolean isUserPremium=false;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public Frag_Amor_SeleccionTirada() {
        super();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.seleccion_tirada_lista, container, false);
        recycler = view.findViewById (R.id.recyclerProyectos);
        // contexto is the host activity; initInterstitialAd on the next line reads a string
        // through it, so it must be set first.
        contexto = this.getActivity ();
        initInterstitialAd ();
        // A staggered grid with a single vertical span lays the items out as a plain vertical
        // list.
        StaggeredGridLayoutManager staggeredLayout = new StaggeredGridLayoutManager (1, StaggeredGridLayoutManager.VERTICAL);
        staggeredLayout.setGapStrategy (StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recycler.setLayoutManager (staggeredLayout);
        resources = this.getResources();
        // The list is filled before the adapter is built, so the first layout already has every
        // item.
        definirLista ();
        adapterr = new ItemAdapterTirada (this.getActivity (),listaTirada, this, resources );
        recycler.setAdapter (adapterr);
        Objects.requireNonNull (recycler.getAdapter ()).notifyDataSetChanged ();
        recycler.scrollToPosition (0);
        // The factory gives the view model the repository held in the application's shared
        // container; the cast requires the Application class to be AngelsTarotApplication.
        Frag_Amor_SeleccionTiradaViewModel.MakePurchaseViewModelFactory factory = new Frag_Amor_SeleccionTiradaViewModel.MakePurchaseViewModelFactory( ((AngelsTarotApplication) getActivity().getApplication()).appContainer.angelsRepository);
        // Scoped to the fragment, so the same view model is returned when the view is recreated
        // while the fragment lives.
        makePurchaseViewModel = new ViewModelProvider(this, factory).get(Frag_Amor_SeleccionTiradaViewModel.class );
        getLifecycle().addObserver(makePurchaseViewModel.getBillingLifecycleObserver());
        // Observed with the view's lifecycle owner, so the subscription ends with the view and is
        // made again on the next onCreateView.
        makePurchaseViewModel.isPurchased(  "premium_angel" ).observe(getViewLifecycleOwner(), aBoolean -> isUserPremium=aBoolean);
        return view;
    }

    private void definirLista() {
        // The fragment outlives its view, so the list is emptied before a rebuilt view fills it.
        listaTirada.clear ();

        // Takes ten consecutive entries, indexes 5 to 14, from the shared spread list: adapter
        // position 0 shows entry 5 and position 9 shows entry 14. The shared list needs at least
        // 15 entries, or get throws IndexOutOfBoundsException.
        listaTirada.add (AngelsRepository.listaTiradas.get (5));
        listaTirada.add (AngelsRepository.listaTiradas.get (6));
        listaTirada.add (AngelsRepository.listaTiradas.get (7));
        listaTirada.add (AngelsRepository.listaTiradas.get (8));
        listaTirada.add (AngelsRepository.listaTiradas.get (9));
        listaTirada.add (AngelsRepository.listaTiradas.get (10));
        listaTirada.add (AngelsRepository.listaTiradas.get (11));
        listaTirada.add (AngelsRepository.listaTiradas.get (12));
        listaTirada.add (AngelsRepository.listaTiradas.get (13));
        listaTirada.add (AngelsRepository.listaTiradas.get (14));

    }
    /**
     * Premium spread with premium user opens Mesa; premium spread with non-premium user opens
     * ComprarPublicidad; free spread with premium user opens Mesa with no ad. A free spread with a
     * non-premium user needs a network: the ad is shown if loaded, otherwise Mesa opens directly,
     * and with no network only a dialog appears.
     */
    @Override
    public void onViewClickedLectura(int idTirada, int posicion, View view, ItemAdapterTirada.ItemLectura lectura) {
        idTiradaC=idTirada;
        // idTirada indexes the shared AngelsRepository.listaTiradas, not this fragment's
        // listaTirada.
        Tirada item= AngelsRepository.listaTiradas.get(idTirada);
        Log.d("idTirada", "idTirada: "+idTirada);
        Log.d("idTirada", "isPremium: "+item.isPremium());
        if(item.isPremium()){
            if(isUserPremium){
                initInterstitialAd();
                Intent i = new Intent(contexto, Mesa.class);
                i.putExtra("idTirada", idTirada);
                contexto.startActivity (i);
            }else{
                initInterstitialAd();
                Intent i = new Intent(contexto, ComprarPublicidad.class);
                contexto.startActivity (i);
            }
        }else{
            if(isUserPremium){

                Intent i = new Intent(contexto, Mesa.class);
                i.putExtra("idTirada", idTirada);
                contexto.startActivity (i);
            }else{
                if(isConnected ()){
                    if (interstitialAd != null) {
                        // Nothing is opened here; Mesa is started from the ad's dismiss or
                        // failed-to-show callback, with idTiradaC.
                        interstitialAd.show((Activity) contexto);
                    } else {
                        // No ad is ready, so a new load is requested and the user goes straight to
                        // Mesa instead of waiting for it.
                        initInterstitialAd();
                        Intent i = new Intent(contexto, Mesa.class);
                        i.putExtra("idTirada", idTirada);
                        contexto.startActivity (i);
                    }
                }else{
                    Log.d("aBoolean Frag", "sin conexion");
                    AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                    builder.setMessage(R.string.activa_wifi)
                            .setTitle(R.string.sin_conexion);
                    // The listener does nothing itself; pressing the button only closes the
                    // dialog.
                    builder.setPositiveButton(R.string.aceptar, (dialog, id) -> {
                        // User clicked OK button

                    });
                    AlertDialog dialog2 = builder.create();
                    dialog2.show();
                }
            }

        }



    }
    /**
     * A network that is still connecting counts as connected; with no active network at all the
     * result is false.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Loading is asynchronous: interstitialAd keeps its current value until a callback below runs.
     * Each call sends a new request, and a later successful load replaces any ad already held.
     */
    public void initInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load (contexto, contexto.getString (R.string.INTERSTITIAL_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {

                // The interstitialAd reference will be null until
                // an ad is loaded.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitialAd = null;
                                // Requests the next ad before leaving, so one may be ready when
                                // the user comes back to this list.
                                initInterstitialAd ();
                                Intent i = new Intent(contexto, Mesa.class);
                                i.putExtra ("idTirada", idTiradaC);
                                // Goes through contexto, so Mesa opens even when the fragment
                                // was detached while the ad was on screen.
                                contexto.startActivity (i);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitialAd = null;
                                // Mesa still opens, as when the ad is dismissed.
                                onAdDismissedFullScreenContent ();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
            }

            // Clearing the field makes later taps open Mesa directly and request a fresh ad.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error

                interstitialAd = null;
            }
        });





    }
}
