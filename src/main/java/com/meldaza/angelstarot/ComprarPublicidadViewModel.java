/*
 * A view model that forwards its billing queries and actions to a shared AngelsRepository.
 * Purchase and eligibility state, the in-progress flag, messages and per-SKU text come back as
 * LiveData, while buySku and sendMessage pass straight through. Either nested factory builds it
 * with the repository injected. SkuDetails bundles the three text streams for one SKU so a layout
 * can bind to them.
 */
package com.meldaza.angelstarot;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meldaza.angelstarot.utiles.AngelsRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * [ComprarPublicidadViewModel] exposes [sku] details and purchase state from [AngelsRepository].
 */
public class ComprarPublicidadViewModel extends ViewModel {
    Boolean items;
    private final AngelsRepository angelsRepository;

    private static final Map<String, Integer> skuToResourceIdMap = new HashMap<>();


    /**
     * Factory for creating [ComprarPublicidadViewModel] with a constructor that takes an [AngelsRepository].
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
            // isAssignableFrom passes when modelClass is this class or one of its supertypes. For
            // example, ViewModel.class passes but Frag_Amor_SeleccionTiradaViewModel.class throws,
            // so the (T) cast below holds whenever it is reached.
            if (!modelClass.isAssignableFrom(ComprarPublicidadViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new ComprarPublicidadViewModel(angelsRepository);
        }
    }


    /**
     * Factory for creating [ComprarPublicidadViewModel] with a constructor that takes an [AngelsRepository].
     */
    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {
        private final AngelsRepository angelsRepository;

        public MainActivityViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Same check and result as the other factory: any requested class this view model can
            // be assigned to gets a new instance that shares the given repository.
            if (!modelClass.isAssignableFrom(ComprarPublicidadViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new ComprarPublicidadViewModel(angelsRepository);
        }
    }

    public ComprarPublicidadViewModel(AngelsRepository angelsRepository) {
        this.angelsRepository = angelsRepository;
    }

    public LiveData<Integer> getMessages() {
        return angelsRepository.getMessages();
    }

    /**
     * The observer comes back from the repository as-is; callers attach it to a lifecycle
     * themselves.
     */
    public LifecycleObserver getBillingLifecycleObserver() {
        return angelsRepository.getBillingLifecycleObserver();
    }

    /**
     * Builds a new holder on each call; the LiveData inside it come from the repository, not from
     * this view model.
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
     * Returns the repository's boolean result directly; the result is not stored here.
     */
    public boolean buySku(Activity activity, String skuId) {
        return angelsRepository.buySku(activity, skuId);
    }

    public LiveData<Boolean> getBillingFlowInProcess() {
        return angelsRepository.getBillingFlowInProcess();
    }

    public void sendMessage(int message) {
        angelsRepository.sendMessage(message);
    }


    /**
     * Read-only view of one SKU for binding. Title, description and price are each taken from the
     * repository once, at construction, and change only as those LiveData do.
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

}
