/*
 * Drives the app's BillingDataSource directly. Each test takes the instance from AppContainer
 * after the main looper has run the queued work, and records every value of the LiveData it
 * watches. It then feeds in billing-client callbacks built by hand. The tests check ownership,
 * buyability, new-purchase events, the timing of detail refreshes and the reconnect backoff.
 */
package com.meldaza.angelstarot.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.meldaza.angelstarot.AppTest;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * BillingDataSource's rules, through the calls that the billing client makes to it.
 */
public class BillingDataSourceTest extends AppTest {

    private static final String SKU = AngelsRepository.quitarAdSku;
    private static final BillingResult OK = new BillingResult(BillingClient.BillingResponseCode.OK, "");

    private BillingDataSource billing;

    @Before
    public void conectar() {
        billing = app.appContainer.billingDataSource;
        // Runs whatever the container queued on the main looper, so each test starts after that
        // work.
        esperar(0);
    }

    private static <T> List<T> observar(LiveData<T> datos) {
        List<T> valores = new ArrayList<>();
        // observeForever hears the current value at once, if there is one, and then every change;
        // the list keeps them in order.
        datos.observeForever(valores::add);
        return valores;
    }

    private static <T> T ultimo(List<T> valores) {
        return valores.get(valores.size() - 1);
    }

    private static Purchase compra(int estado, String firma) throws JSONException {
        return new Purchase("{\"productId\":\"" + SKU + "\",\"purchaseToken\":\"token\",\"purchaseState\":" + estado + "}", firma);
    }

    @Test
    public void aPendingPurchaseIsNotOwnedNorBuyableUntilARefreshFindsNoPurchase() throws JSONException {
        List<Boolean> comprado = observar(billing.isPurchased(SKU));
        List<Boolean> comprable = observar(billing.canPurchase(SKU));
        assertEquals(Boolean.TRUE, ultimo(comprable));

        // A pending purchase counts neither as owned nor as buyable. Only a refresh that finds no
        // purchase makes it buyable again.
        billing.onPurchasesUpdated(OK, List.of(compra(Purchase.PurchaseState.PENDING, "")));
        assertEquals(Boolean.FALSE, ultimo(comprado));
        assertEquals(Boolean.FALSE, ultimo(comprable));

        billing.refreshPurchases();
        assertEquals(Boolean.FALSE, ultimo(comprado));
        assertEquals(Boolean.TRUE, ultimo(comprable));
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsSkippedAndNeverAcknowledged() throws JSONException {
        List<Boolean> comprado = observar(billing.isPurchased(SKU));
        List<Boolean> comprable = observar(billing.canPurchase(SKU));
        List<String> nuevas = observar(billing.observeNewPurchases());

        // A PURCHASED purchase whose signature fails verification. After 100 ms of main-looper
        // time the item must still be unowned and buyable, and no new-purchase event may have
        // fired.
        billing.onPurchasesUpdated(OK, List.of(compra(Purchase.PurchaseState.PURCHASED, "c2lnbmF0dXJl")));
        esperar(100);
        assertEquals(Boolean.FALSE, ultimo(comprado));
        assertEquals(Boolean.TRUE, ultimo(comprable));
        assertEquals(List.of(), nuevas);
    }

    @Test
    public void skuDetailsAreQueriedAgainOnlyOnceTheyAreFourHoursOld() {
        LiveData<String> precio = billing.getSkuPrice(SKU);
        List<String> precios = new ArrayList<>();
        Observer<String> observador = precios::add;

        // Each new observation hears the details held, and one more answer if they are queried.
        precio.observeForever(observador);
        esperar(0);
        precio.removeObserver(observador);
        // One hour on, the details are still fresh, so the next observation adds only the held
        // value, bringing the count to 2.
        esperar(60 * 60 * 1000L);
        precio.observeForever(observador);
        esperar(0);
        assertEquals(2, precios.size());
        precio.removeObserver(observador);

        // Three hours and 1 ms more puts over four hours behind the details. The observation then
        // hears the held value plus a new query's answer: 2 + 2 = 4.
        esperar(3 * 60 * 60 * 1000L + 1);
        precio.observeForever(observador);
        esperar(0);
        assertEquals(4, precios.size());
        assertEquals("1,99 €", ultimo(precios));
    }

    private long reconexion() {
        return ReflectionHelpers.getField(billing, "reconnectMilliseconds");
    }

    @Test
    public void aFailedSetupRetriesWithABackoffDoublingToItsCap() {
        BillingResult error = new BillingResult(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, "");
        long desde = SystemClock.uptimeMillis();
        billing.onBillingSetupFinished(error);
        // The first failure schedules a retry 1000 ms from now, then doubles the stored wait to
        // 2000.
        assertEquals(desde + 1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());

        // Each further failure doubles the wait. 512000 doubled is 1024000, which is over the cap,
        // so the wait stays at 900000 from then on. A success puts it back to 1000.
        long[] esperas = {2000, 4000, 8000, 16000, 32000, 64000, 128000, 256000, 512000, 900000, 900000};
        for (int i = 1; i < esperas.length; i++) {
            assertEquals(esperas[i - 1], reconexion());
            billing.onBillingSetupFinished(error);
        }
        assertEquals(900000, reconexion());

        billing.onBillingSetupFinished(OK);
        assertEquals(1000, reconexion());
    }
}
