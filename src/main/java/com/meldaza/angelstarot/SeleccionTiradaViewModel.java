package com.meldaza.angelstarot;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meldaza.angelstarot.utiles.AngelsRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Same shape as HomeViewModel: every method forwards to the AngelsRepository given at
 * construction.
 */
public class SeleccionTiradaViewModel extends ViewModel {

    private static final Map<String, Integer> skuToResourceIdMap = new HashMap<>();

    private final AngelsRepository ar;
    /**
     * Boxed Boolean, so it starts as null rather than false.
     */
    Boolean items;

    /**
     * Repositories are requested in the ViewModel constructor. Because the parameter is passed by
     * the factory, the factory will be required to construct the ViewModel.
     */
    public SeleccionTiradaViewModel(AngelsRepository ar) {
        this.ar = ar;
    }

    public LiveData<Integer> getMessages() { return ar.getMessages(); }

    public LifecycleObserver getBillingLifecycleObserver() {
        return ar.getBillingLifecycleObserver();
    }

    /**
     * Builds this class's own nested SkuDetails, not HomeViewModel.SkuDetails. A new instance is
     * made on each call.
     */
    public SkuDetails getSkuDetails(String sku) {
       return new SkuDetails(sku, ar);
    }

    /**
     * Returns whether or not the user can purchase the passed in SKU.
     */
    public LiveData<Boolean> canBuySku(String sku) {
        return ar.canPurchase(sku);
    }

    /**
     * Returns whether or not the user has purchased this SKU.
     */
    public LiveData<Boolean> isPurchased(String sku) {
        return ar.isPurchased(sku);
    }

    /**
     * Asks the repository to start the purchase of the sku.
     */
    public boolean buySku(Activity activity, String sku) {
        // Returns the repository's answer unchanged.
        return ar.buySku(activity, sku);
    }

    /**
     * Returns whether a billing flow is currently in process.
     */
    public LiveData<Boolean> getBillingFlowInProcess() {
        return ar.getBillingFlowInProcess();
    }

    public void sendMessage(int msg){
        ar.sendMessage(msg);
    }



    /**
     * Factory for creating [SeleccionTiradaViewModel] with a constructor that takes an
     * [AngelsRepository].
     */
    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {

        private final AngelsRepository angelsRepository;

        public MainActivityViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Accepts SeleccionTiradaViewModel or a supertype of it. Any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(SeleccionTiradaViewModel.class)) {
                return (T) new SeleccionTiradaViewModel(angelsRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Factory for creating [SeleccionTiradaViewModel] with a constructor that takes an
     * [AngelsRepository].
     */
    public static class MakePurchaseViewModelFactory implements ViewModelProvider.Factory {

        /**
         * Same behaviour as MainActivityViewModelFactory above; both build a
         * SeleccionTiradaViewModel.
         */
        private final AngelsRepository angelsRepository;

        public MakePurchaseViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass.isAssignableFrom(SeleccionTiradaViewModel.class)) {
                return (T) new SeleccionTiradaViewModel(angelsRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Combines the LiveData values of a SKU into a SkuDetails object.
     * This SkuDetails object carries the information necessary to display the title,
     * price, and description information of the sku inside the fragment.
     */
    public static class SkuDetails {
        public final String sku;
        public final LiveData<String> title;
        public final LiveData<String> description;
        public final LiveData<String> price;

        /**
         * Each LiveData is fetched once, when the object is built.
         */
        SkuDetails(String sku, AngelsRepository ar) {
            this.sku = sku;
            title = ar.getSkuTitle(sku);
            description = ar.getSkuDescription(sku);
            price = ar.getSkuPrice(sku);
        }
    }

}
