package com.meldaza.angelstarot.billing;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Transformations;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.meldaza.angelstarot.utiles.SingleMediatorLiveEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds in-app product details and purchase state, with one LiveData per known SKU. It keeps one
 * BillingClient connection, reconnects with backoff, and refreshes purchases on resume.
 */
public class BillingDataSource implements LifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener, SkuDetailsResponseListener
{
    private static final String TAG = "TrivialDrive:" + BillingDataSource.class.getSimpleName();

    /**
     * No value or UNPURCHASED counts as purchasable in canPurchase. Only
     * PURCHASED_AND_ACKNOWLEDGED counts as owned in isPurchased.
     */
    private enum SkuState
    {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Reconnect delays double from 1 s: 1, 2, 4 ... 512 s. From the eleventh retry on they stay at
     * the cap of 900 s (15 min).
     */
    private static final long RECONNECT_TIMER_START_MILLISECONDS =  1000L;
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15 * 60 * 1000L; // 15 minutes
    private static final long SKU_DETAILS_REQUERY_TIME =  4 * 60 * 60 * 1000L; // 4 hours

    private final List<String> knownInappSKUs;

    private final BillingClient billingClient;
    /**
     * Static and bound to the main looper, so reconnect attempts always run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;

    /**
     * Starts one full requery period in the past, so the first onActive always queries. Elapsed
     * time minus -4 h exceeds 4 h for any positive uptime.
     */
    private long skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME;

    private final Map<String, MutableLiveData<SkuState>> skuStateMap = new HashMap<>();
    private final Map<String, MutableLiveData<SkuDetails>>  skuDetailsLiveDataMap = new HashMap<>();

    /**
     * Fires once per SKU whose purchase this instance has just acknowledged.
     */
    private final SingleMediatorLiveEvent<String> newPurchase = new SingleMediatorLiveEvent<>();

    // Tracks whether a billing flow is currently in progress.
    private final MutableLiveData<Boolean> billingFlowInProcess = new MutableLiveData<>();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BillingDataSource sInstance;
    private BillingDataSource(Application application,  String[] knownInappSKUs)
    {
        // A null array gives an empty list, which means no LiveData entries and no details query.
        // The list from Arrays.asList is fixed size and backed by the caller's array.
        this.knownInappSKUs = knownInappSKUs == null ? new ArrayList<>() :
                Arrays.asList(knownInappSKUs);
        // Establish connection to billing client
        // Register a listener for purchase and other updates
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // Start the connection after initializing the billing client
        billingClient.startConnection(this);

        // Initialize LiveData
        initializeLiveData();
    }

    /**
     * Returns the single instance of the datasource, creating it on first use.
     *
     * @param application
     * @param knownInappSKUs
     */
    public static BillingDataSource getInstance(Application application,
                                                 String[] knownInappSKUs) {
        // The arguments count only on the call that creates the instance; later calls ignore them.
        // The second check under the lock stops two threads from each building one.
        if (sInstance == null)
        {
            synchronized (BillingDataSource.class)
            {
                if (sInstance == null)
                {
                    sInstance = new BillingDataSource(application, knownInappSKUs);
                }
            }
        }
        return sInstance;
    }

    /**
     * BillingClient lifecycle methods
     * */

    /**
     * StartConnection callback
     *
     * Called by billing when the connection attempt to the billing service finishes.
     *
     * @param billingResult the result from the start-connection call
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // The billing client is ready. You can query purchases and details here.
                // Reset the reconnect timer back to the start value so that we won't delay any
                // reconnect attempts the next time the service disconnects.
                reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
                // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                querySkuDetailsAsync();
                // The BillingClient is ready. You can query purchases here.
                refreshPurchases();
                break;
            default:
                // Any other response code: try to reconnect.
                retryBillingServiceConnectionWithExponentialBackoff();
        }
    }

    /**
     * Called when the connection to the billing service is lost; schedules a reconnect.
     */
    @Override
    public void onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff();
    }

    /**
     * Retries the billing service connection with exponential backoff, maxing out at the time
     * specified by RECONNECT_TIMER_MAX_TIME_MILLISECONDS.
     */
    private void retryBillingServiceConnectionWithExponentialBackoff() {
        // The retry uses the current delay, then the delay doubles for the next failure. Only a
        // successful setup resets it.
        handler.postDelayed(() -> billingClient.startConnection(BillingDataSource.this),
                reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2,
                RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    /**
     * Data initialization methods
     * */

    /**
     * Creates entries in [skuStateMap] and [skuDetailsLiveDataMap] for every SKU in the list.
     * The SkuDetails LiveData requeries the details when it becomes active and the last
     * response is older than SKU_DETAILS_REQUERY_TIME.
     * @param skusList
     */
    private void addSkuLiveData(List<String> skusList) {

        Log.v(TAG, "addSkuLiveData");

        for (String oSKU : skusList){

            // Start null sku state. We store a MutableLiveData for each sku we see.
            MutableLiveData<SkuState> tokenizedSkuLiveData = new MutableLiveData<>();
            // Holds no value until a purchase refresh or update sets one.
            skuStateMap.put(oSKU, tokenizedSkuLiveData);

            // MutableLiveData that stores the SkuDetails for the SKUs.
            MutableLiveData<SkuDetails> skuDetailsLiveData = new MutableLiveData<SkuDetails>() {
                @Override
                protected void onActive() {
                    // Only run the query if it's been at least SKU_DETAILS_REQUERY_TIME ms since
                    // the last query.
                    if (SystemClock.elapsedRealtime() - skuDetailsResponseTime
                            > SKU_DETAILS_REQUERY_TIME) {

                        // The stamp is shared and set before querying, so other SKUs going active
                        // at the same moment do not query again. One query covers all known SKUs.
                        skuDetailsResponseTime = SystemClock.elapsedRealtime();
                        Log.v(TAG, "Skus not fresh, requerying");

                        querySkuDetailsAsync();
                    }
                }
            };

            skuDetailsLiveDataMap.put(oSKU, skuDetailsLiveData);
        }
    }

    /** Creates entries in {@link #skuStateMap} and {@link #skuDetailsLiveDataMap} for every
     * SKU in {@link #knownInappSKUs} */
    private void initializeLiveData() {
        addSkuLiveData(knownInappSKUs);
        // setValue must run on the main thread, so the instance has to be created there.
        billingFlowInProcess.setValue(false);
    }

    /**
     * Devuelve un evento con el SKU de cada compra nueva reconocida.
     */
    public final LiveData<String> observeNewPurchases() {
        return newPurchase;
    }

    /**
     * Devuelve un LiveData que indica si el SKU está comprado y reconocido.
     */
    public LiveData<Boolean> isPurchased(String oSKU)
    {
        // oSKU must be one of the SKUs given at creation, since only those have map entries.
        // PENDING and unacknowledged PURCHASED both map to false.
        return Transformations.map(skuStateMap.get(oSKU),
                (skuState) -> skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
        );
    }

    /**
     * Actualiza el LiveData que indica si se puede comprar: solo si hay SkuDetails y el SKU
     * no tiene estado o no está comprado.
     *
     * Esto se llamará en las actualizaciones de cualquiera de sus parámetros.
     */
    private void  canPurchaseFromSkuDetailsAndPurchaseLiveData(MediatorLiveData<Boolean>  result,
                                                                        LiveData<SkuDetails>  liveSkuDetails,
                                                                        LiveData<SkuState> liveSkuState) {

        SkuState skuState = liveSkuState.getValue();
        SkuDetails skuDetails = liveSkuDetails.getValue();

        if (skuDetails == null)
        {
            result.setValue(false);
        }
        else
        {
            // A SKU with details but no state yet counts as purchasable. PENDING and both
            // purchased states do not.
            result.setValue(skuState == null || skuState == SkuState.SKU_STATE_UNPURCHASED);
        }
    }

    public LiveData<Boolean> canPurchase(String oSKU){

        MediatorLiveData<Boolean> result = new MediatorLiveData<>();

        LiveData<SkuDetails> skuDetailsLiveData = skuDetailsLiveDataMap.get(oSKU);
        LiveData<SkuState> skuStateLiveData = skuStateMap.get(oSKU);

        result.addSource(skuDetailsLiveData, (skuDetails) -> {
            canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetailsLiveData, skuStateLiveData);
        });

        result.addSource(skuStateLiveData, (skuState) -> {
            canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetailsLiveData, skuStateLiveData);
        });

        // Computes a first value at once, so observers need not wait for either source to change.
        canPurchaseFromSkuDetailsAndPurchaseLiveData(result, skuDetailsLiveData, skuStateLiveData);

        return result;

    }

    /**
     * Returns the LiveData with the String Title from a SkuDetails with the given SKI.
     */
    public final LiveData<String> getSkuTitle(String oSkuDetails){

        // Emits only once details for this SKU have been posted. An unknown SKU has no map entry.
        return Transformations.map(
                skuDetailsLiveDataMap.get(oSkuDetails),
                (SkuDetails::getTitle));
    }

    /**
     * Returns the LiveData with the String Price from a SkuDetails with the given SKI.
     */
    public final LiveData<String> getSkuPrice(String oSkuDetails){

        return Transformations.map(
                skuDetailsLiveDataMap.get(oSkuDetails),
                (SkuDetails::getPrice)
                );
    }

    /**
     * Returns the LiveData with the String Description from a SkuDetails with the given SKI.
     */
    public final LiveData<String> getSkuDescription(String oSkuDetails){

        return Transformations.map(
                skuDetailsLiveDataMap.get(oSkuDetails),
                (SkuDetails::getDescription)
        );
    }

    /**
     * Callback from the billing library when SkuDetails are retrieved.
     *
     * <p>If the response is successful, the list retrieved is used to populate the [skuDetailsLiveDataMap].
     *
     * @param billingResult the result of the request
     * @param skuDetailsList the list of skus that were successfully retrieved
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult,
                                     List<SkuDetails> skuDetailsList) {

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                // An OK response with no details leaves every details LiveData unchanged. It still
                // counts as fresh for the next 4 hours, as set below.
                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    Log.e(TAG, "onSkuDetailsResponse: " +
                            "Found null or empty SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.");
                } else {
                    for (SkuDetails oSkuDetails : skuDetailsList) {
                        String sku = oSkuDetails.getSku();
                        MutableLiveData<SkuDetails> tokenizedSkuDetailsLiveData
                                = skuDetailsLiveDataMap.get(sku);
                        if (null != tokenizedSkuDetailsLiveData) {
                            // postValue is used because this callback may run off the main thread.
                            // The value is delivered on the main thread later.
                            tokenizedSkuDetailsLiveData.postValue(oSkuDetails);
                        } else {
                            Log.e(TAG, "Unknown sku: " + sku);
                        }
                    }
                }
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            // Estas respuestas no deben producirse.
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
        // After any failure the stamp goes back one full period, so the next onActive requeries
        // immediately.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            skuDetailsResponseTime = SystemClock.elapsedRealtime();
        } else {
            skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME;
        }
    }

    /**
     * Request updated SkuDetails from the Google Play Billing Library. The results arrive in
     * {@link #onSkuDetailsResponse(BillingResult, List)}.
     */
    private void querySkuDetailsAsync()
    {
        // With no known SKUs no request is sent and onSkuDetailsResponse is never called.
        if (knownInappSKUs != null && !knownInappSKUs.isEmpty()) {
            final List<String> skuList = knownInappSKUs;
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(skuList)
                    .build();

            // La respuesta llega a onSkuDetailsResponse(BillingResult, List<SkuDetails>)
            billingClient.querySkuDetailsAsync(params, this);
        }
    }

    /**
     * In-apps purchases
     * Consulta las compras in-app y actualiza el estado de cada SKU conocido.
     */
    public void refreshPurchases(){

        Log.d(TAG, "Refreshing purchases.");

        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        BillingResult billingResult = purchasesResult.getBillingResult();

        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Problem getting purchases: " + billingResult.getDebugMessage());

        } else {

            // Passing the full known list resets every known SKU missing from the result to
            // UNPURCHASED. On an error response all states keep their previous values.
            processPurchaseList(purchasesResult.getPurchasesList(), knownInappSKUs);

        }

        Log.d(TAG, "Refreshing purchases finished.");

    }

    /**
     * Devuelve las compras del tipo {@param skuType} cuyos SKUs están en la lista dada.
     *
     * @param skus el conjunto de SKUs para consultar información sobre
     * @param skuType {@link SkuType} to look up as a purchase
     */
    private List<Purchase> getPurchases(String[] skus, String skuType) {

        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
        BillingResult billingResult = purchasesResult.getBillingResult();

        // Always returns a list, which is empty on an error response.
        List<Purchase> localPurchases = new LinkedList<>();

        // Compara el código de respuesta.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Problem getting purchases: " + billingResult.getDebugMessage());
        } else {

            // Filtra y devuelve solo las compras de los SKUs pedidos.
            List<Purchase> purchasesList = purchasesResult.getPurchasesList();

            if (null != purchasesList) {

                for (Purchase purchase : purchasesList) {

                    for (String oSku : skus) {

                        if (purchase.getSku().equals(oSku)) {
                            localPurchases.add(purchase);
                        }
                    }
                }
            }
        }
        return localPurchases;
    }

    /**
     * Establece directamente el SkuState para un SKU en función del estado de la compra.
     */
    private void setSkuStateFromPurchase(Purchase purchase) {
        String oSkuString = purchase.getSku();
        MutableLiveData<SkuState> liveData = skuStateMap.get(oSkuString);

        // Purchases for SKUs outside the known list are logged and ignored.
        if (liveData == null) {
            Log.e(TAG, "Unknown SKU " + purchase.getSku() + ". Check to make"
                    + " sure SKU matches SKUS in the Play developer console." +
                    " setSkuStateFromPurchase()");
        } else {
            switch (purchase.getPurchaseState()) {
                case Purchase.PurchaseState.PURCHASED:
                    if (purchase.isAcknowledged()) {
                        liveData.setValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                    } else {
                        liveData.setValue(SkuState.SKU_STATE_PURCHASED);
                    }
                    break;
                case Purchase.PurchaseState.PENDING:
                    liveData.setValue(SkuState.SKU_STATE_PENDING);
                    break;
                case Purchase.PurchaseState.UNSPECIFIED_STATE:
                    liveData.setValue(SkuState.SKU_STATE_UNPURCHASED);
                    break;
                default:
                    Log.e(TAG, "Purchase in unknown state: " + purchase.getPurchaseState());
            }
        }
    }

    /** Establece el SkuState de un SKU.*/
    private void setSkuState(String sku, SkuState skuState) {
        MutableLiveData<SkuState> skuStateLiveData = skuStateMap.get(sku);

        if (skuStateLiveData == null) {
            Log.e(TAG, "Unknown SKU " + sku + ". Check to make sure SKU matches"
            + " SKUS in the Play developer console. setSkuState()");
        }else {
            skuStateLiveData.setValue(skuState);
        }
    }

    /**
     * Applies purchases to SKU state, acknowledging valid purchased ones when needed. With
     * skusToUpdate, known SKUs that no purchase mentions become UNPURCHASED. A null list skips
     * that reset, as for onPurchasesUpdated.
     */
    private void processPurchaseList(List<Purchase> purchases, List<String> skusToUpdate) {
        Set<String> updatedSkus = new HashSet<>();
        if (null != purchases) {
            for (Purchase purchase : purchases) {
                String purchaseSku = purchase.getSku(); // Devolver el string de SKU del propio purchase //

                if (skuStateMap.get(purchaseSku) == null) {
                    Log.e(TAG, "Unknown SKU " + purchaseSku + " Check to make"
                    + " sure SKU matches SKUS in the Play developer console." +
                            " processPurchaseList()");
                    continue;
                }
                    // Recorded before the signature check, so a SKU with an invalid signature is
                    // not reset below and keeps its previous state.
                    updatedSkus.add(purchaseSku);// añadir lista de SKUs nuevas

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!isSignatureValid(purchase)) {
                        Log.e(TAG, "Invalid signature on SKU " + purchaseSku
                                + ". Check to make sure your public key is correct.");
                        continue;
                    }

                    // The state reads PURCHASED until the acknowledgement succeeds, so isPurchased
                    // stays false until then.
                    setSkuStateFromPurchase(purchase);
                    if (!purchase.isAcknowledged()) {
                        // Enviar confirmación de compra
                        billingClient.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build(),
                                (billingResult) -> {
                                    // On failure the SKU stays PURCHASED and no event fires. The
                                    // next refresh finds it unacknowledged and sends the
                                    // acknowledgement again.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                        // acknowledgePurchase correcto.
                                        setSkuState(purchaseSku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                                        // Fires only for purchases acknowledged here, never for
                                        // ones that were already acknowledged.
                                        newPurchase.setValue(purchaseSku);
                                    }
                                }
                        );
                    }

                } else {
                    // Pending and other non-purchased states are stored without a signature check.
                    setSkuStateFromPurchase(purchase);
                }
            }
        } else {
            Log.d(TAG, "Empty purchase list.");
        }
        if (null != skusToUpdate) {
            for (String oSKUToUpdate : skusToUpdate) {
                if (!updatedSkus.contains(oSKUToUpdate)) {
                    setSkuState(oSKUToUpdate, SkuState.SKU_STATE_UNPURCHASED);
                }
            }
        }
    }

    /**
     * oSKU must be a known SKU, or the map lookup returns null. Returns true only when the flow
     * launched; the in-process flag then stays true until onPurchasesUpdated.
     */
    public boolean launchBillingFlow(Activity activity, String oSKU, String... oldSKUs) {
        SkuDetails skuDetails = skuDetailsLiveDataMap.get(oSKU).getValue();
        if (skuDetails != null ) {
            BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
            billingFlowParamsBuilder.setSkuDetails(skuDetails);

            // Si se indican SKUs antiguos, buscar suscripciones existentes a ellos.
            // Solo se admite actualizar desde una única suscripción.
            if (oldSKUs != null) {
                List<Purchase> purchases =
                        getPurchases(oldSKUs, BillingClient.SkuType.SUBS);
                switch (purchases.size()) {
                    case 0:
                        break;
                    case 1:
                        Purchase purchase = purchases.get(0);
                        String oldSku = purchase.getSku();
                        String oldPurchaseToken = purchase.getPurchaseToken();
                        billingFlowParamsBuilder.setOldSku(oldSku, oldPurchaseToken);
                        break;
                    // With more than one matching subscription it launches as a plain purchase,
                    // without an old SKU.
                    default:
                        Log.e(TAG, purchases.size() + " subscriptions subscribed to. Upgrade not possible.");
                }
            }

            // Lanzar el flujo de facturación.
            BillingResult billingResult = billingClient.launchBillingFlow(activity,
                    billingFlowParamsBuilder.build());

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                billingFlowInProcess.postValue(true);
                return true;
            } else {
                Log.e(TAG, "Billing failed: + " + billingResult.getDebugMessage());
            }
        } else {
            Log.e(TAG, "SkuDetails not found for: " + oSKU);
        }
        return false;
    }

    /**
     * Indica si hay un flujo de facturación en curso.
     */
    public LiveData<Boolean> getBillingFlowInProcess() {
        return billingFlowInProcess;
    }

    /**
     * {@link PurchasesUpdatedListener} devolución de llamada registrada con ese cliente
     * BillingClient.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {

        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    processPurchaseList(purchases, null);
                    return;
                } else
                    Log.d(TAG, "Null Purchase List Returned from OK response!");
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;

            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;

            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;

            default:
                Log.d(TAG, "BillingResult [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage());

        }

        // Volver a habilitar el botón de compra. Solo puede ser uno
        // El diálogo de facturación activo abierto a la vez.
        billingFlowInProcess.postValue(false);

    }

    /**
     * Comprueba la firma de la compra con {@link Security#verifyPurchase(String, String)}.
     *
     * @return true si la firma de la compra es válida.
     */
    private boolean isSignatureValid(Purchase purchase)
    {
        // Purchases failing this check are skipped in processPurchaseList and never acknowledged.
        return Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature());
    }

    /**
     * Al volver a primer plano se refrescan las compras, salvo que haya un flujo de
     * facturación en curso.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        Log.d(TAG, "ON_RESUME");
        // No value counts as no flow in progress. During a flow the refresh is skipped and results
        // arrive through onPurchasesUpdated instead.
        Boolean inProcess = billingFlowInProcess.getValue();
        if (inProcess == null || !inProcess) {
            refreshPurchases();
        }

    }

    public void verificar(){

        billingClient.startConnection(new BillingClientStateListener()
        {

            @Override
            public void onBillingServiceDisconnected()
            {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                billingClient.queryPurchases(BillingClient.SkuType.INAPP);

                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, (result, list) -> {
                });

            }

        });
    }
}
