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
 * ViewModel with no state of its own: every call is forwarded to the AngelsRepository passed in,
 * so all LiveData returned here belongs to that repository.
 */
public class HomeViewModel extends ViewModel {

    private static final Map<String, Integer> skuToResourceIdMap = new HashMap<>();

    private final AngelsRepository ar;

    /**
     * Repositories are requested in the ViewModel constructor. Because the parameter is passed by
     * the factory, the factory will be required to construct the ViewModel.
     */
    public HomeViewModel(AngelsRepository ar) {
        this.ar = ar;
    }

    /**
     * Returns the repository's stream as is, so two ViewModels built over the same repository see
     * the same values.
     */
    public LiveData<Integer> getMessages() { return ar.getMessages(); }

    /**
     * The caller has to add this observer to a lifecycle; nothing here registers it.
     */
    public LifecycleObserver getBillingLifecycleObserver() {
        return ar.getBillingLifecycleObserver();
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
         * Title, description and price are looked up once, here. Each getSkuDetails call builds a
         * new SkuDetails.
         */
        SkuDetails(String sku, AngelsRepository ar) {
            this.sku = sku;
            title = ar.getSkuTitle(sku);
            description = ar.getSkuDescription(sku);
            price = ar.getSkuPrice(sku);
        }
    }

    /**
     * @param sku Sku id of the item we want to get details for
     * @return Returns the SkuDetails object associated with the sku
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
        // The result is the repository's own answer; no extra check is made here.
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
     * Factory for creating [HomeViewModel] with a constructor that takes an
     * [AngelsRepository].
     */
    public static class MainActivityViewModelFactory implements ViewModelProvider.Factory {

        /**
         * Holds the repository that every HomeViewModel from this factory will share.
         */
        private final AngelsRepository angelsRepository;

        public MainActivityViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts HomeViewModel or any supertype of it, such as ViewModel.
            // Any other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(HomeViewModel.class)) {
                return (T) new HomeViewModel(angelsRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Factory for creating [HomeViewModel] with a constructor that takes an
     * [AngelsRepository].
     */
    public static class MakePurchaseViewModelFactory implements ViewModelProvider.Factory {

        /**
         * Behaves exactly like MainActivityViewModelFactory: both build a HomeViewModel over the
         * repository given here.
         */
        private final AngelsRepository angelsRepository;

        public MakePurchaseViewModelFactory(AngelsRepository angelsRepository) {
            this.angelsRepository = angelsRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass.isAssignableFrom(HomeViewModel.class)) {
                return (T) new HomeViewModel(angelsRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
