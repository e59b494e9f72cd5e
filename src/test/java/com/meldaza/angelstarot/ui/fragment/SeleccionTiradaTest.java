/*
 * Checks the spread list, a `ViewPager2` with four tabs, each page a fragment holding a
 * `RecyclerView` of spreads and separator rows. A free spread shows the page's loaded interstitial
 * and then starts `Mesa`, even if the ad is closed after the activity was recreated. A premium
 * spread without the purchase opens `ComprarPublicidad`, and offline with ads a free spread shows
 * a dialog instead. A page that is detached and attached again must not repeat its rows, and
 * detaching must leave its view model data without observers.
 */
package com.meldaza.angelstarot.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.Frag_Tiempo_SeleccionTiradaViewModel;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.ui.ComprarPublicidad;
import com.meldaza.angelstarot.ui.Mesa;
import com.meldaza.angelstarot.ui.SeleccionTirada;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SeleccionTiradaTest extends AppTest {

    private SeleccionTirada abrirLista() {
        return abrir(SeleccionTirada.class, new Intent(app, SeleccionTirada.class));
    }

    /**
     * `setCurrentItem` with smooth scrolling off jumps straight to the page. The fragment is then
     * found by the tag "f" plus its position, the tag `FragmentStateAdapter` uses when item ids
     * equal positions.
     */
    private static Fragment pagina(SeleccionTirada lista, int posicion) {
        ((ViewPager2) lista.findViewById(R.id.pager)).setCurrentItem(posicion, false);
        esperar(100);
        return lista.getSupportFragmentManager().findFragmentByTag("f" + posicion);
    }

    private static RecyclerView filas(Fragment pagina) {
        return pagina.requireView().findViewById(R.id.recyclerProyectos);
    }

    private static String subtitulo(RecyclerView filas, int posicion) {
        return ((TextView) filas.findViewHolderForAdapterPosition(posicion).itemView
                .findViewById(R.id.subtitulo_item)).getText().toString();
    }

    private void pulsar(RecyclerView filas, int posicion) {
        filas.findViewHolderForAdapterPosition(posicion).itemView.performClick();
        esperar(0);
    }

    @Test
    public void fourTabsListTheirSpreadsWithSeparators() {
        SeleccionTirada lista = abrirLista();
        TabLayout tabs = lista.findViewById(R.id.tabs);
        int[] titulos = {R.string.tiempo, R.string.amor, R.string.dinero, R.string.bienestar};
        // `primera` holds each tab's index of its first spread in `listaTiradas`, and `separador`
        // holds the adapter position of each tab's separator row.
        int[] primera = {0, 5, 15, 23};
        int[] separador = {3, 5, 4, 4};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(lista.getString(titulos[i]), tabs.getTabAt(i).getText().toString());
            RecyclerView filas = filas(pagina(lista, i));
            assertEquals(lista.getString(AngelsRepository.listaTiradas.get(primera[i]).getIdTitulo()),
                    ((TextView) filas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titulo_item)).getText().toString());
            assertEquals(AngelsRepository.SEPARADOR, filas.getAdapter().getItemViewType(separador[i]));
        }

        RecyclerView tiempo = filas(pagina(lista, 0));
        Date hoy = new Date();
        assertEquals(new SimpleDateFormat("EEEE d MMM", Locale.getDefault()).format(hoy), subtitulo(tiempo, 0));
        // The "w" week number minus one must appear in row 1's subtitle; for example, week 10
        // expects "9".
        int semana = Integer.parseInt(new SimpleDateFormat("w", Locale.getDefault()).format(hoy)) - 1;
        assertEquals(lista.getString(R.string.sub_tiempo_1, semana + ""), subtitulo(tiempo, 1));
        assertEquals(new SimpleDateFormat("MMMM", Locale.getDefault()).format(hoy), subtitulo(tiempo, 4));
    }

    @Test
    public void aFreeSpreadOpensMesaAfterTheLoadedInterstitial() {
        SeleccionTirada lista = abrirLista();
        // Page 1 is the love tab. Its first spread is 5 (`primera[1]`), so its row 1 is spread 6,
        // the "idTirada" expected below.
        Frag_Amor_SeleccionTirada amor = (Frag_Amor_SeleccionTirada) pagina(lista, 1);
        InterstitialAd cargado = amor.interstitialAd;
        assertNotNull(cargado);

        pulsar(filas(amor), 1);
        // After the tap, the field no longer holds the ad that was just shown.
        assertNotSame(cargado, amor.interstitialAd);
        Intent mesa = siguiente();
        assertEquals(Mesa.class.getName(), mesa.getComponent().getClassName());
        assertEquals(6, mesa.getIntExtra("idTirada", -1));
    }

    @Test
    public void anAdClosedAfterTheListWasRecreatedStillOpensMesa() {
        ActivityController<SeleccionTirada> controlador =
                Robolectric.buildActivity(SeleccionTirada.class, new Intent(app, SeleccionTirada.class)).setup();
        esperar(0);
        InterstitialAd cargado = ((Frag_Amor_SeleccionTirada) pagina(controlador.get(), 1)).interstitialAd;
        // Recreating destroys and rebuilds the activity and its pages. The ad taken from the old
        // page is then shown on the new activity and must still lead to `Mesa`.
        controlador.recreate();
        esperar(0);

        cargado.show(controlador.get());
        assertEquals(Mesa.class.getName(), siguiente().getComponent().getClassName());
    }

    @Test
    public void aRebuiltPageListsEachSpreadOnceAndLeavesNoObserverBehind() {
        SeleccionTirada lista = abrirLista();
        FragmentManager fragmentos = lista.getSupportFragmentManager();
        for (int i = 1; i < 4; i++) {
            Fragment pagina = pagina(lista, i);
            int filas = filas(pagina).getAdapter().getItemCount();
            // Detaching and attaching rebuilds the page's view; an unchanged item count shows that
            // the rows were not added a second time.
            fragmentos.beginTransaction().detach(pagina).commitNow();
            fragmentos.beginTransaction().attach(pagina).commitNow();
            assertEquals(filas, filas(pagina).getAdapter().getItemCount());
        }

        Fragment tiempo = pagina(lista, 0);
        fragmentos.beginTransaction().detach(tiempo).commitNow();
        // A `ViewModelProvider` with the fragment as owner returns the instance already in that
        // fragment's store. This lets the test read the same `LiveData` the page observed and
        // check that detaching removed its observer.
        assertFalse(new ViewModelProvider(tiempo, new Frag_Tiempo_SeleccionTiradaViewModel.MakePurchaseViewModelFactory(
                app.appContainer.angelsRepository)).get(Frag_Tiempo_SeleccionTiradaViewModel.class)
                .getUserMutableLiveData().hasObservers());
    }

    @Test
    public void aPremiumSpreadWithoutThePurchaseOpensTheRemoveAdsScreen() {
        SeleccionTirada lista = abrirLista();
        // Row 4 of the time tab lies just past that tab's separator at position 3.
        pulsar(filas(pagina(lista, 0)), 4);

        assertEquals(ComprarPublicidad.class.getName(), siguiente().getComponent().getClassName());
    }

    @Test
    public void offlineWithAdsAFreeSpreadShowsTheNoConnectionDialogAndNoTable() {
        SeleccionTirada lista = abrirLista();
        sinConexion();
        pulsar(filas(pagina(lista, 0)), 0);

        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        // Here the dialog's message must be `activa_wifi`, whereas the browser test checks a
        // dialog title of `sin_conexion`.
        assertEquals(lista.getString(R.string.activa_wifi),
                ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
        assertNull(siguiente());
    }
}
