/*
 * Builds the spread chooser: a ViewPager2 fed by ViewPagerAdapterLectura, with its tabs named
 * through TabLayoutMediator. It also builds a SeleccionTiradaViewModel from the application's
 * repository and hooks its billing observer to this activity's lifecycle.
 */
package com.meldaza.angelstarot.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.SeleccionTiradaViewModel;
import com.meldaza.angelstarot.adapters.ViewPagerAdapterLectura;
import com.meldaza.angelstarot.utiles.Banner;

/**
 * The spreads, one tab for each theme of ViewPagerAdapterLectura.
 */
public class SeleccionTirada extends AppCompatActivity {
    private SeleccionTiradaViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seleccion_tirada);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        ViewPager2 pager = findViewById(R.id.pager);
        pager.setAdapter(new ViewPagerAdapterLectura(this));
        TabLayout tabs = findViewById(R.id.tabs);
        // attach() links tabs and pager. Each tab's text is the title of the Tab at the same
        // position, so the enum's order has to match the adapter's pages.
        new TabLayoutMediator(tabs, pager,
                (tab, position) -> tab.setText(ViewPagerAdapterLectura.Tab.byPosition(position).title)).attach();

        SeleccionTiradaViewModel.MainActivityViewModelFactory factory = new SeleccionTiradaViewModel.MainActivityViewModelFactory(
                ((AngelsTarotApplication) getApplication()).appContainer.angelsRepository);
        viewModel = new ViewModelProvider(this, factory).get(SeleccionTiradaViewModel.class);
        // From here on the observer receives this activity's lifecycle events.
        getLifecycle().addObserver(viewModel.getBillingLifecycleObserver());

        Banner.mostrar(this);
    }
}
