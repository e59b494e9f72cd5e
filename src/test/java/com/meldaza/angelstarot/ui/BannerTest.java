/*
 * Checks the banner slot `R.id.banner_container` on every screen listed in `PANTALLAS`. With ads,
 * the slot must hold an `AdView` as its first child and be visible all the way up its view tree.
 * With the ad-free flag set, it must have no children and be hidden at some level. Each screen is
 * opened on its own through `abrirPantalla`.
 */
package com.meldaza.angelstarot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.R;

import org.junit.Test;

/**
 * Every screen with a banner shows the ad (the stand-in's placeholder) unless the user is ad-free,
 * and then hides the banner's space.
 */
public class BannerTest extends AppTest {

    private static final Class<?>[] PANTALLAS = {Home.class, AngelHoy.class, CartaDescripcionCompleta.class,
            CartaAbierta.class, ExplorarCartas.class, AyudaAngel.class, AyudaAngelAbierta.class, SiNo.class,
            SeleccionTirada.class, Mesa.class};

    /**
     * `asSubclass` fails at once with `ClassCastException` if an entry of `PANTALLAS` is not an
     * `Activity`, so a wrong class added to the array breaks the test early.
     */
    private Activity abrirPantalla(Class<?> pantalla) {
        return abrir(pantalla.asSubclass(Activity.class), new Intent(app, pantalla));
    }

    /**
     * Recurses up the parent chain while the parent is a `View` and stops at the first parent that
     * is not one. A `GONE` or `INVISIBLE` ancestor therefore makes the result false even when the
     * container itself is `VISIBLE`.
     */
    private static boolean espacioVisible(View view) {
        return view.getVisibility() == View.VISIBLE
                && (!(view.getParent() instanceof View) || espacioVisible((View) view.getParent()));
    }

    @Test
    public void withAdsEveryScreenShowsItsBanner() {
        for (Class<?> pantalla : PANTALLAS) {
            ViewGroup contenedor = abrirPantalla(pantalla).findViewById(R.id.banner_container);
            assertTrue(pantalla.getSimpleName(), contenedor.getChildAt(0) instanceof AdView);
            assertTrue(pantalla.getSimpleName(), espacioVisible(contenedor));
        }
    }

    @Test
    public void adFreeNoScreenShowsABanner() {
        for (Class<?> pantalla : PANTALLAS) {
            // The flag is set inside the loop, so every screen in `PANTALLAS` is opened with it
            // on.
            sinAnuncios(true);
            ViewGroup contenedor = abrirPantalla(pantalla).findViewById(R.id.banner_container);
            // A count of zero means no `AdView` was added at all, rather than added and then
            // hidden.
            assertEquals(pantalla.getSimpleName(), 0, contenedor.getChildCount());
            assertFalse(pantalla.getSimpleName(), espacioVisible(contenedor));
        }
    }
}
