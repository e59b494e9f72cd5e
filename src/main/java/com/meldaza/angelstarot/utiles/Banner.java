package com.meldaza.angelstarot.utiles;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meldaza.angelstarot.R;

/**
 * The banner of the screens whose layout holds banner_espacio around banner_container: an
 * adaptive banner as wide as the screen, or, for the ad-free user, no banner and no space for it.
 */
public class Banner {

    public static void mostrar(Activity pantalla) {
        if (pantalla.getSharedPreferences(AngelsRepository.SINADS, Context.MODE_PRIVATE)
                .getBoolean(AngelsRepository.sinAdsKey, false)) {
            pantalla.findViewById(R.id.banner_espacio).setVisibility(View.GONE);
            return;
        }
        DisplayMetrics outMetrics = pantalla.getResources().getDisplayMetrics();
        AdView adViewBanner = new AdView(pantalla);
        adViewBanner.setAdUnitId(pantalla.getString(R.string.BANNER_ID));
        adViewBanner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(pantalla,
                (int) (outMetrics.widthPixels / outMetrics.density)));
        ((LinearLayout) pantalla.findViewById(R.id.banner_container)).addView(adViewBanner);
        adViewBanner.loadAd(new AdRequest.Builder().build());
    }
}
