/*
 * A view model that pairs a shared AngelsRepository with a LiveData holder for a list of Tirada
 * spreads. Billing calls (lifecycle observer, SKU details, eligibility, ownership and purchase) go
 * straight to the repository. The two nested factories each build an instance around the
 * repository they were given. The list holder starts with no value; getUserMutableLiveData exposes
 * it so one side can set the list and another observe it.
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
 * Frag_Amor_SeleccionTiradaViewModel
 */
public class Frag_Amor_SeleccionTiradaViewModel extends ViewModel {

    /**
     * Created without a value in the constructor; observers see no list until one is set through
     * getUserMutableLiveData.
     */
    MutableLiveData<List<Tirada>> tiradaLiveData;
    List<Tirada> listaTirada;

    private final AngelsRepository angelsRepository;

    /**
     * Factory for creating [Frag_Amor_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
     */
    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {
        private final AngelsRepository angelsRepository;

        public MainActivityViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom passes for this class or its supertypes, so ViewModel.class is
            // accepted while an unrelated view model class throws.
            if (!modelClass.isAssignableFrom(Frag_Amor_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Amor_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    /**
     * Factory for creating [Frag_Amor_SeleccionTiradaViewModel] with a constructor that takes an [AngelsRepository].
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
            // unchecked-cast warning raised by the (T) cast.
            if (!modelClass.isAssignableFrom(Frag_Amor_SeleccionTiradaViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new Frag_Amor_SeleccionTiradaViewModel(angelsRepository);
        }
    }

    public Frag_Amor_SeleccionTiradaViewModel(AngelsRepository angelsRepository) {
        this.angelsRepository = angelsRepository;
        tiradaLiveData = new MutableLiveData<>();
    }

    public LifecycleObserver getBillingLifecycleObserver() {
        return angelsRepository.getBillingLifecycleObserver();
    }

    /**
     * Each call builds a fresh SkuDetails; the three LiveData inside come from the repository, not
     * from this view model.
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
     * Returns the repository's answer unchanged; nothing about the purchase is stored here.
     */
    public boolean buySku(Activity activity, String skuId) {
        return angelsRepository.buySku(activity, skuId);
    }

    /**
     * Bundles one SKU's title, description and price streams for binding. The streams are fetched
     * once, when the holder is constructed.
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
