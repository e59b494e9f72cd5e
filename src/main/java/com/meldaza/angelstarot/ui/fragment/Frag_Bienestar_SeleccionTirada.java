/*
 * Lists the well-being spreads in one column and routes each tap to the reading table (Mesa), the
 * purchase screen (ComprarPublicidad) or a no-connection dialog. onCreateView sets up the list,
 * begins loading an interstitial ad and observes whether "premium_angel" has been bought, keeping
 * the last answer in isUserPremium. The tap handler weighs that flag against the spread's premium
 * mark and the network state. If an ad is shown, the ad's dismiss callback opens Mesa afterwards
 * with the id stored in idTiradaC and requests the next ad.
 */
package com.meldaza.angelstarot.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import com.meldaza.angelstarot.Frag_Bienestar_SeleccionTiradaViewModel;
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
 * Acts as the adapter's click listener: ItemAdapterTirada receives this fragment and reports taps
 * through onViewClickedLectura.
 */
public class Frag_Bienestar_SeleccionTirada extends Fragment implements RecyclerViewLecturaListener {
    /**
     * Passed by reference to the adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<Tirada> listaTirada = new ArrayList<> ();
    RecyclerView recycler;
    RecyclerView.Adapter adapterr;
    Resources resources;
    Context contexto;
    /**
     * Null until an ad finishes loading, and set back to null after a failed load, a dismissal or
     * a failed show; a null value sends non-premium taps straight to Mesa.
     */
    InterstitialAd interstitialAd;
    List<Tirada> tiradas = new ArrayList<>();
    /**
     * Remembers the tapped spread's id for the dismiss callback, which fires only after the user
     * closes the ad.
     */
    int idTiradaC;
    private Frag_Bienestar_SeleccionTiradaViewModel makePurchaseViewModel;
    /**
     * Reads false until the purchase LiveData emits, so early taps are handled as for a
     * non-premium user.
     */
    boolean isUserPremium=false;
    /**
     * The public no-argument constructor lets the framework recreate the fragment, for example
     * after rotation.
     */
    public Frag_Bienestar_SeleccionTirada() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.seleccion_tirada_lista, container, false);
        recycler = view.findViewById (R.id.recyclerProyectos);
        // Set before initInterstitialAd, which reads the ad unit id through contexto; it is the
        // host activity and is cast to Activity when an ad is shown.
        contexto = this.getActivity ();
        initInterstitialAd ();
        // One vertical span makes the staggered grid behave like a plain vertical list.
        StaggeredGridLayoutManager staggeredLayout = new StaggeredGridLayoutManager (1, StaggeredGridLayoutManager.VERTICAL);
        staggeredLayout.setGapStrategy (StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recycler.setLayoutManager (staggeredLayout);
        resources = this.getResources();
        // Filled before the adapter is created so its first layout already has all items.
        definirLista ();
        adapterr = new ItemAdapterTirada (this.getActivity (), listaTirada, this, resources );
        recycler.setAdapter (adapterr);
        Objects.requireNonNull (recycler.getAdapter ()).notifyDataSetChanged ();
        recycler.scrollToPosition (0);


        // The repository comes from the application's shared container, which requires the
        // Application class to be AngelsTarotApplication.
        Frag_Bienestar_SeleccionTiradaViewModel.MakePurchaseViewModelFactory factory = new Frag_Bienestar_SeleccionTiradaViewModel.MakePurchaseViewModelFactory( ((AngelsTarotApplication) getActivity().getApplication()).appContainer.angelsRepository);
        // The view model belongs to the fragment, so a recreated view gets the same instance back.
        makePurchaseViewModel = new ViewModelProvider(this, factory).get(Frag_Bienestar_SeleccionTiradaViewModel.class );
        getLifecycle().addObserver(makePurchaseViewModel.getBillingLifecycleObserver());
        // Tied to the view's lifecycle, so the observer is dropped with the view and added again
        // on the next onCreateView.
        makePurchaseViewModel.isPurchased(  "premium_angel" ).observe(getViewLifecycleOwner(), aBoolean -> isUserPremium=aBoolean);



        return view;
    }

    private void definirLista() {
        // The fragment outlives its view, so the list is emptied before a rebuilt view fills it.
        listaTirada.clear ();

        // Copies eight consecutive entries, indexes 23 to 30, from the shared spread list: adapter
        // position 0 shows entry 23 and position 7 shows entry 30. The shared list needs at least
        // 31 entries, or get throws IndexOutOfBoundsException.
        listaTirada.add (AngelsRepository.listaTiradas.get (23));
        listaTirada.add (AngelsRepository.listaTiradas.get (24));
        listaTirada.add (AngelsRepository.listaTiradas.get (25));
        listaTirada.add (AngelsRepository.listaTiradas.get (26));
        listaTirada.add (AngelsRepository.listaTiradas.get (27));
        listaTirada.add (AngelsRepository.listaTiradas.get (28));
        listaTirada.add (AngelsRepository.listaTiradas.get (29));
        listaTirada.add (AngelsRepository.listaTiradas.get (30));
    }
    /**
     * Premium spread: a premium user goes to Mesa, anyone else to ComprarPublicidad. Free spread:
     * a premium user goes to Mesa without an ad; a non-premium user needs a network, then sees the
     * loaded ad or, if none is loaded, goes straight to Mesa; without a network only a dialog is
     * shown.
     */
    @Override
    public void onViewClickedLectura(int idTirada, int posicion, View view, ItemAdapterTirada.ItemLectura lectura) {
        idTiradaC=idTirada;
        // The id is looked up in the shared AngelsRepository.listaTiradas, not in this fragment's
        // listaTirada.
        Tirada item= AngelsRepository.listaTiradas.get(idTirada);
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
                        // Mesa is not started here; the ad's dismiss or failed-to-show callback
                        // starts it with idTiradaC.
                        interstitialAd.show((Activity) contexto);
                    } else {
                        // With no ad held, another load is requested and Mesa opens at once rather
                        // than waiting.
                        initInterstitialAd();
                        Intent i = new Intent(contexto, Mesa.class);
                        i.putExtra("idTirada", idTirada);
                        contexto.startActivity (i);
                    }
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                    builder.setMessage(R.string.activa_wifi)
                            .setTitle(R.string.sin_conexion);
                    // An empty listener: the button just closes the dialog.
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
     * Returns false only when there is no active network; one that is still connecting counts as
     * connected.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * The load completes asynchronously through the callbacks below, so interstitialAd is
     * unchanged when this method returns. Calling it again issues another request, and a later
     * successful load replaces the ad already held.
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
                                // Asks for the next ad before navigating away, so one may be ready
                                // on return to this list.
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

            // A failed load clears the field, so the next free-spread tap opens Mesa directly and
            // retries the load.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error

                interstitialAd = null;
            }
        });





    }
}
