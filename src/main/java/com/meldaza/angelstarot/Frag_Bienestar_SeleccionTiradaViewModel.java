/*
 * A view model that holds a shared AngelsRepository and a LiveData holder for a list of Tirada
 * spreads. Billing requests (lifecycle observer, SKU details, whether a SKU can be bought or is
 * owned, and buying) are passed straight to the repository. Both nested factories create an
 * instance around the repository given to them. The list holder is created with no value and is
 * handed out by getUserMutableLiveData, so callers both set and observe it.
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
 * Frag_Bienestar_SeleccionTiradaViewModel
 */
public class Frag_Bienestar_SeleccionTiradaViewModel extends ViewModel {

    /**
     * Has no value after construction, so an observer receives nothing until some caller sets a
     * list on it.
     */
    MutableLiveData<List<Tirada>> tiradaLiveData;
    List<Tirada> listaTirada;

    private final AngelsRepository angelsRepository;

    /**
     * Factory for creating [Frag_Bienestar_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
     */
    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {
        private final AngelsRepository angelsRepository;

        public MainActivityViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The check accepts this class or any supertype of it. For example, ViewModel.class is
            // allowed, while an unrelated view model class ends in the exception.
            if (!modelClass.isAssignableFrom(Frag_Bienestar_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Bienestar_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    /**
     * Factory for creating [Frag_Bienestar_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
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
            // Identical rule and outcome to the other factory; the annotation just hides the
            // unchecked warning from the (T) cast.
            if (!modelClass.isAssignableFrom(Frag_Bienestar_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Bienestar_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    public Frag_Bienestar_SeleccionTiradaViewModel(AngelsRepository angelsRepository) {
        this.angelsRepository = angelsRepository;
        tiradaLiveData = new MutableLiveData<>();
    }

    public LifecycleObserver getBillingLifecycleObserver() {
        return angelsRepository.getBillingLifecycleObserver();
    }

    /**
     * A new SkuDetails is made per call; its LiveData are obtained from the repository rather than
     * held by this view model.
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
     * The repository's boolean is returned as is; this view model keeps no record of the purchase.
     */
    public boolean buySku(Activity activity, String skuId) {
        return angelsRepository.buySku(activity, skuId);
    }

    /**
     * Groups the title, description and price streams of one SKU for a layout. They are read from
     * the repository once, in the constructor.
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
