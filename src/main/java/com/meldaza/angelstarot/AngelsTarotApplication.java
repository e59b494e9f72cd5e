/*
 * Sets up the whole process: on creation it starts the Mobile Ads SDK, then builds the app-open ad
 * manager, then the AppContainer that wires billing into the repository. Activities reach these
 * objects through the two getters.
 */
package com.meldaza.angelstarot;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.meldaza.angelstarot.billing.BillingDataSource;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.AppOpenManager;

public class AngelsTarotApplication extends Application {

    private AppOpenManager appOpenManager;
    public AppContainer appContainer;

    /**
     * This is an inner class so its field initializers can pass the application itself. Those
     * initializers run in declaration order, so billingDataSource exists before the repository
     * that receives it.
     */
    public class AppContainer {
        public final BillingDataSource billingDataSource =
                BillingDataSource.getInstance(AngelsTarotApplication.this, AngelsRepository.INAPP_SKUS);
        // Repositories
        public final AngelsRepository angelsRepository =
                new AngelsRepository(billingDataSource);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Both getters return null until onCreate reaches these assignments.
        appOpenManager = new AppOpenManager(this);
        appContainer = new AppContainer();
    }

    public AppOpenManager getAppOpenAdManager() {
        return appOpenManager;
    }

    public AppContainer getAppContainer() {
        return appContainer;
    }

}
