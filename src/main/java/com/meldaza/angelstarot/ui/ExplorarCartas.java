/*
 * Browses every card. It hands the shared AngelsRepository.listaCartas to ItemAdapterExplorar
 * inside a single-column vertical RecyclerView, with a card height derived from the screen width.
 * The same sinAds preference that controls the banner is also passed to the adapter. The activity
 * registers itself as the adapter's RecyclerViewExplorarListener, and its click callback only logs
 * the tapped card index. The toolbar's navigation button closes the screen.
 */
package com.meldaza.angelstarot.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.adapters.ItemAdapterExplorar;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.RecyclerViewExplorarListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExplorarCartas extends AppCompatActivity implements RecyclerViewExplorarListener {


    RecyclerView recycler;
    RecyclerView.Adapter adapterr;

    Resources resources;
    /**
     * Starts as an empty list, but onCreate replaces it with the repository's list.
     */
    List<Carta> listaCartas = new ArrayList<>();
    List<Carta> cartas = new ArrayList<>();

    AdView adViewBanner;
    LinearLayout bannerConatiner;

    SharedPreferences sPsinAds;
    Boolean sinAds;
    Context contexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.explorar_cartas);
        Toolbar toolbar = findViewById(R.id.toolbar);

        recycler = findViewById(R.id.recycler_explorar);
        bannerConatiner = findViewById(R.id.banner_container);
        LinearLayout espacio = findViewById(R.id.banner_espacio_linear);

        sPsinAds = getSharedPreferences("SINADS_ANGEL",Context.MODE_PRIVATE);
        sinAds = sPsinAds.getBoolean("sinAds",false);

        contexto = this;

        // The banner exists only when sinAds is false. Otherwise adViewBanner stays null, and the
        // lifecycle overrides skip it.
        if(!sinAds){
            initBannerAd(contexto);
        }else {
            findViewById(R.id.banner_espacio).setVisibility(View.GONE);
        }

        // Set the layoutManager on the recyclerView
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // With one span the grid acts as a vertical list. The gap strategy lets the manager move
        // items between spans to close gaps, which only matters if the span count is raised.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recycler.setLayoutManager(manager);

        resources = getResources();

        // This assigns the repository's list object itself, not a copy, so the adapter works on
        // the same shared static list.
        listaCartas = AngelsRepository.listaCartas;

        // Get the screen dimensions
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        // Card width is one sixth of the screen width and height is 1.784 times that. For example,
        // 1080 px gives 180 px wide, and 180 × 1.784 = 321.12, truncated to 321 px. Only the
        // height is passed to the adapter.
        int cardSectionWidth = metrics.widthPixels / 6;
        int cardSectionHeight = (int) (cardSectionWidth * 1.784);

        // Create the recyclerView adapter and attach it
        // sinAds is handed to the adapter as well, so the list can follow the same ad setting.
        adapterr = new ItemAdapterExplorar(this,listaCartas, this,resources, cardSectionHeight, sinAds);
        recycler.setAdapter(adapterr);
        // Notifies the adapter right after attaching it. The requireNonNull cannot fail here,
        // because the adapter was set on the previous line.
        Objects.requireNonNull(recycler.getAdapter()).notifyDataSetChanged();
        // Starts the list at the first card.
        recycler.scrollToPosition(0);

        toolbar.setNavigationOnClickListener( v -> finish());

    }

    @Override
    public void onViewClickedExplorar(int listPosition, int cardIndex, View view, ItemAdapterExplorar.ItemExplorar itemExplore) {
        Log.d("clickedItemPosition", "" + cardIndex);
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

    /**
     * Same banner setup as the card screens: the unit id comes from a resource, the view is added
     * to banner_container, and the adaptive size is set before loadAd, as the ads SDK requires.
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
     * Width in dp is the pixel width divided by density and truncated. For example, 1440 px at
     * density 3.5 gives 411.43, cast to 411 dp for the anchored adaptive banner in the current
     * orientation.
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
}
