/*
 * A view model that pairs a shared AngelsRepository with a LiveData list of Tirada spreads that is
 * filled as soon as the view model is built. The constructor calls init, which collects five
 * entries from the repository's static list and publishes them. Billing queries and purchases pass
 * straight to the repository. Either nested factory creates an instance around the repository it
 * holds.
 */
package com.meldaza.angelstarot;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Tirada;

import java.util.ArrayList;
import java.util.List;

/**
 * Frag_Tiempo_SeleccionTiradaViewModel
 */
public class Frag_Tiempo_SeleccionTiradaViewModel extends ViewModel {

    MutableLiveData<List<Tirada>> tiradaLiveData;
    List<Tirada> listaTirada;

    private final AngelsRepository angelsRepository;

    /**
     * Factory for creating [Frag_Tiempo_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
     */
    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {
        private final AngelsRepository angelsRepository;

        public MainActivityViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts this class or any of its supertypes. For example, ViewModel.class passes and
            // an unrelated view model class throws.
            if (!modelClass.isAssignableFrom(Frag_Tiempo_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Tiempo_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    /**
     * Factory for creating [Frag_Tiempo_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
     */
    @SuppressWarnings("unchecked")
    public static class MakePurchaseViewModelFactory implements ViewModelProvider.Factory {
        private final AngelsRepository angelsRepository;

        public MakePurchaseViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Same rule and result as the other factory; the annotation only suppresses the
            // unchecked warning from the (T) cast.
            if (!modelClass.isAssignableFrom(Frag_Tiempo_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Tiempo_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    public Frag_Tiempo_SeleccionTiradaViewModel(AngelsRepository angelsRepository) {
        this.angelsRepository = angelsRepository;
        tiradaLiveData = new MutableLiveData<>();
        // This runs after tiradaLiveData exists, because init writes to it. LiveData.setValue must
        // be called on the main thread, so the view model has to be constructed there.
        init();


    }

    public LifecycleObserver getBillingLifecycleObserver() {
        return angelsRepository.getBillingLifecycleObserver();
    }

    /**
     * A new SkuDetails is built on every call; its LiveData come from the repository.
     */
    public SkuDetails getSkuDetails(String skuId) {
        return new SkuDetails(skuId, angelsRepository);
    }

    public LiveData<Boolean> canBuySku(String skuId) {
        return angelsRepository.canPurchase(skuId);
    }

    public LiveData<Boolean> isPurchased(String skuId) {
        return angelsRepository.isPurchased(skuId);
    }

    public boolean buySku(Activity activity, String skuId) {
        return angelsRepository.buySku(activity, skuId);
    }

    /**
     * Bundles one SKU's title, description and price streams for binding. They are fetched once,
     * when the holder is constructed.
     */
    public static class SkuDetails {
        public final String sku;
        public final LiveData<String> title;
        public final LiveData<String> description;
        public final LiveData<String> price;

        SkuDetails(String sku, AngelsRepository repository) {
            this.sku = sku;
            this.title = repository.getSkuTitle(sku);
            this.description = repository.getSkuDescription(sku);
            this.price = repository.getSkuPrice(sku);
        }
    }


    /**
     * Order matters: populateList must fill listaTirada before setValue, or null would be
     * published. Calling init again replaces the list and emits the new one to observers.
     */
    public void init() {
        populateList();
        tiradaLiveData.setValue(listaTirada);
    }

    // Takes the first five spreads from the shared repository list
    public void populateList() {
        // A new list is made on each call, so a list already handed to observers is not changed.
        // The Tirada objects added are the repository's own, not copies.
        listaTirada = new ArrayList<>();
        // Assumes the repository list holds at least five spreads, at indices 0 to 4.
        listaTirada.add(AngelsRepository.listaTiradas.get(0));
        listaTirada.add(AngelsRepository.listaTiradas.get(1));
        listaTirada.add(AngelsRepository.listaTiradas.get(2));
        listaTirada.add(AngelsRepository.listaTiradas.get(3));
        listaTirada.add(AngelsRepository.listaTiradas.get(4));
    }

    public MutableLiveData<List<Tirada>> getUserMutableLiveData() {
        return tiradaLiveData;
    }
}
