/*
 * A view model built around a shared AngelsRepository plus a LiveData holder for a list of Tirada
 * spreads. Billing operations (the lifecycle observer, SKU details, purchase eligibility,
 * ownership and buying) are forwarded directly to the repository. Each of the two nested factories
 * constructs an instance with the repository it received. The list holder begins without a value;
 * getUserMutableLiveData exposes it so callers can set the list and observe it.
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

import java.util.List;

/**
 * Frag_Dinero_SeleccionTiradaViewModel
 */
public class Frag_Dinero_SeleccionTiradaViewModel extends ViewModel {

    /**
     * Starts with no value, so observers get no list until one is set through
     * getUserMutableLiveData.
     */
    MutableLiveData<List<Tirada>> tiradaLiveData;
    List<Tirada> listaTirada;

    private final AngelsRepository angelsRepository;

    /**
     * Factory for creating [Frag_Dinero_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
     */
    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {
        private final AngelsRepository angelsRepository;

        public MainActivityViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Passes when modelClass is this class or one of its supertypes. For instance,
            // ViewModel.class succeeds while an unrelated view model class throws.
            if (!modelClass.isAssignableFrom(Frag_Dinero_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Dinero_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    /**
     * Factory for creating [Frag_Dinero_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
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
            // Works exactly like the other factory; the annotation only mutes the unchecked
            // warning caused by the (T) cast.
            if (!modelClass.isAssignableFrom(Frag_Dinero_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Dinero_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    public Frag_Dinero_SeleccionTiradaViewModel(AngelsRepository angelsRepository) {
        this.angelsRepository = angelsRepository;
        tiradaLiveData = new MutableLiveData<>();
    }

    public LifecycleObserver getBillingLifecycleObserver() {
        return angelsRepository.getBillingLifecycleObserver();
    }

    /**
     * Every call constructs a new SkuDetails whose LiveData come from the repository, not from
     * state kept here.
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

    /**
     * Passes the repository's result back unchanged; no purchase state is stored in this view
     * model.
     */
    public boolean buySku(Activity activity, String skuId) {
        return angelsRepository.buySku(activity, skuId);
    }

    /**
     * Holds one SKU's title, description and price streams for binding. The repository supplies
     * them once, at construction.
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

    public MutableLiveData<List<Tirada>> getUserMutableLiveData() {
        return tiradaLiveData;
    }
}
