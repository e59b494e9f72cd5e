package com.meldaza.angelstarot.utiles;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.R;

import java.util.Date;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager
        extends Application
        implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";

    private final AngelsTarotApplication myApplication;
    private final String AD_UNIT_ID;

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;

    /**
     * Static, so one flag is shared by every instance. It blocks a second show while an ad is on
     * screen.
     */
    private static boolean isShowingAd = false;

    /**
     * Constructor.
     */
    public AppOpenManager(AngelsTarotApplication myApplication) {
        // Registers for activity callbacks to track the current activity, and for process
        // lifecycle events. The ad unit id is read once here.
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AD_UNIT_ID = myApplication.getApplicationContext().getString(R.string.OPEN_AD_ID);
    }

    /**
     * LifecycleObserver method called when the app moves to foreground; it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd null, so the next showAdIfAvailable call starts another
        // fetch.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // This timestamp drives the four-hour expiry checked in isAdAvailable.
                loadTime = (new Date()).getTime();
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Stays 0 until the first load. That is harmless because isAdAvailable checks appOpenAd first.
     */
    private long loadTime = 0;

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: 4 hours is 14,400,000 ms. An ad loaded 14,340,000 ms ago is still valid; at
        // exactly 14,400,000 it is not, because the test is strict.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable, so it is fetched again instead of
        // shown.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        showAdIfAvailable(null);
    }

    /**
     * Shows the ad if one isn't already showing, forwarding its events to the given callback.
     */
    public void showAdIfAvailable(
            final FullScreenContentCallback fullScreenContentCallback) {
        // When nothing can be shown, the else branch starts a fetch so a later call has an ad.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            // The wrapper updates internal state even when the caller passed a null callback.
            FullScreenContentCallback fullScreenContentCallbackAComprobar =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError){
                            if(fullScreenContentCallback != null){
                                fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError);
                            }
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            if(fullScreenContentCallback != null){
                                fullScreenContentCallback.onAdShowedFullScreenContent();
                            }
                            // The flag is set only once the ad is actually on screen. A failed
                            // show leaves it false and keeps appOpenAd.
                            isShowingAd = true;
                        }
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if(fullScreenContentCallback != null){
                                fullScreenContentCallback.onAdDismissedFullScreenContent();
                            }
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d(LOG_TAG, "***CERRADO***");

                            // The dismissed ad is used up, so the next one is loaded right away.
                            fetchAd();
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallbackAComprobar);
            // currentActivity comes from the activity callbacks and is null after the tracked
            // activity's onActivityDestroyed.
            appOpenAd.show(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracks the foreground activity so ads are shown over it.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference so a destroyed activity is not held, unless another one is already
        // in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
