/*
 * Displays the money spreads in a single column and sends each tap to the reading table (Mesa),
 * the purchase screen (ComprarPublicidad) or a dialog asking for a connection. onCreateView builds
 * the list, starts an interstitial ad load and follows the purchase state of "premium_angel"
 * through isUserPremium. On a tap, that flag, the spread's premium mark and the network state
 * choose the path. When an ad is shown, its dismiss callback later opens Mesa with the id saved in
 * idTiradaC and loads another ad.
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
import com.meldaza.angelstarot.Frag_Dinero_SeleccionTiradaViewModel;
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
 * Implements RecyclerViewLecturaListener so ItemAdapterTirada, which is given this fragment, can
 * report item taps back.
 */
public class Frag_Dinero_SeleccionTirada extends Fragment implements RecyclerViewLecturaListener {
    RecyclerView recycler;
    /**
     * The adapter keeps this exact list, so definirLista clears and refills it rather than
     * swapping in a new one.
     */
    private List<Tirada> listaTirada = new ArrayList<> ();
    RecyclerView.Adapter adapterr;
    Resources resources;
    Context contexto;
    /**
     * Holds a ready ad, or null before any load succeeds, after a failed load and after an ad is
     * dismissed or fails to show; null means a non-premium tap opens Mesa without an ad.
     */
    InterstitialAd interstitialAd;
    List<Tirada> tiradas = new ArrayList<>();
    /**
     * Saved spread id for the dismiss callback, which runs after the user closes the ad and no
     * longer has the click arguments.
     */
    int idTiradaC;
    /**
     * False until the purchase LiveData's first value arrives, so early taps follow the
     * non-premium paths.
     */
    boolean isUserPremium=false;
    private Frag_Dinero_SeleccionTiradaViewModel makePurchaseViewModel;


    /**
     * Required public no-argument constructor, used by the framework when it recreates the
     * fragment.
     */
    public Frag_Dinero_SeleccionTirada() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.seleccion_tirada_lista, container, false);
        recycler = view.findViewById (R.id.recyclerProyectos);
        // contexto must be set before initInterstitialAd, which reads the ad unit id through it;
        // it is the host activity, cast to Activity when showing an ad.
        contexto = this.getActivity ();
        initInterstitialAd ();
        // With one vertical span the staggered grid lays items out as a simple vertical list.
        StaggeredGridLayoutManager staggeredLayout = new StaggeredGridLayoutManager (1, StaggeredGridLayoutManager.VERTICAL);
        staggeredLayout.setGapStrategy (StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recycler.setLayoutManager (staggeredLayout);
        resources = this.getResources();
        // Filled before the adapter is made so the first layout shows every item.
        definirLista ();
        adapterr = new ItemAdapterTirada (this.getActivity (),listaTirada, this, resources );
        recycler.setAdapter (adapterr);
        Objects.requireNonNull (recycler.getAdapter ()).notifyDataSetChanged ();
        recycler.scrollToPosition (0);

        // The factory gets the repository from the application's shared container; the cast
        // requires AngelsTarotApplication as the Application class.
        Frag_Dinero_SeleccionTiradaViewModel.MakePurchaseViewModelFactory factory = new Frag_Dinero_SeleccionTiradaViewModel.MakePurchaseViewModelFactory( ((AngelsTarotApplication) getActivity().getApplication()).appContainer.angelsRepository);
         // Scoped to the fragment, so the same view model is returned when the view is rebuilt.
         makePurchaseViewModel = new ViewModelProvider(this, factory).get(Frag_Dinero_SeleccionTiradaViewModel.class );
        getLifecycle().addObserver(makePurchaseViewModel.getBillingLifecycleObserver());
        // Observed with the view's lifecycle owner: the observer is removed with the view and
        // added again on the next onCreateView.
        makePurchaseViewModel.isPurchased(  "premium_angel" ).observe(getViewLifecycleOwner(), aBoolean -> isUserPremium=aBoolean);
        return view;
    }

    private void definirLista() {
        // The fragment outlives its view, so the list is emptied before a rebuilt view fills it.
        listaTirada.clear ();

        // Copies eight consecutive entries, indexes 15 to 22, from the shared spread list: adapter
        // position 0 shows entry 15 and position 7 shows entry 22. The shared list needs at least
        // 23 entries, or get throws IndexOutOfBoundsException.
        listaTirada.add (AngelsRepository.listaTiradas.get (15));
        listaTirada.add (AngelsRepository.listaTiradas.get (16));
        listaTirada.add (AngelsRepository.listaTiradas.get (17));
        listaTirada.add (AngelsRepository.listaTiradas.get (18));
        listaTirada.add (AngelsRepository.listaTiradas.get (19));
        listaTirada.add (AngelsRepository.listaTiradas.get (20));
        listaTirada.add (AngelsRepository.listaTiradas.get (21));
        listaTirada.add (AngelsRepository.listaTiradas.get (22));
    }
    /**
     * Premium spreads open Mesa for premium users and ComprarPublicidad for others. Free spreads
     * open Mesa directly for premium users; for non-premium users a network is needed, then the
     * loaded ad is shown or, without one, Mesa opens at once; without a network only a dialog
     * appears.
     */
    @Override
    public void onViewClickedLectura(int idTirada, int posicion, View view, ItemAdapterTirada.ItemLectura lectura) {
        idTiradaC=idTirada;
        // The spread is looked up by idTirada in the shared AngelsRepository.listaTiradas, not in
        // this fragment's listaTirada.
        if(AngelsRepository.listaTiradas.get(idTirada).isPremium()){
            if(isUserPremium){
                initInterstitialAd();
                Intent i = new Intent( contexto, Mesa.class );
                i.putExtra("idTirada", idTirada);
                contexto.startActivity (i);
            }else{
                initInterstitialAd();
                Intent i = new Intent( contexto, ComprarPublicidad.class );
                contexto.startActivity (i);
            }
        }else{
            if(isUserPremium){

                Intent i = new Intent( contexto, Mesa.class );
                i.putExtra("idTirada", idTirada);
                contexto.startActivity (i);
            }else{
                if(isConnected ()){
                    if (interstitialAd != null) {
                        // Mesa opens later, from the ad's dismiss or failed-to-show callback,
                        // using idTiradaC.
                        interstitialAd.show((Activity) contexto);
                    } else {
                        // No ad is held, so a new load starts and the user goes to Mesa without
                        // waiting.
                        initInterstitialAd();
                        Intent i = new Intent( contexto, Mesa.class );
                        i.putExtra("idTirada", idTirada);
                        contexto.startActivity (i);
                    }
                }else{
                    Log.d("aBoolean Frag", "sin conexion");
                    AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                    builder.setMessage(R.string.activa_wifi)
                            .setTitle(R.string.sin_conexion);
                    // The listener is empty; pressing the button only closes the dialog.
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
     * A connecting network counts as connected; the result is false only when no network is
     * active.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * The request finishes asynchronously in the callbacks below, leaving interstitialAd unchanged
     * on return. Each call starts a separate request, and a later successful load replaces the ad
     * already held.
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
                                // Starts loading the next ad before navigating, so one may be
                                // ready when the user returns to this list.
                                initInterstitialAd ();
                                Intent i = new Intent( contexto, Mesa.class );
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

            // Clearing the field on a failed load makes the next free-spread tap open Mesa
            // directly and start a new load.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error

                interstitialAd = null;
            }
        });





    }
}
