/*
 * Builds the app's card and Tirada catalogues and passes message and purchase calls through to a
 * BillingDataSource. The constructor fills static lists that every caller shares: 81 Carta
 * records, the 72 card ids left after dropping every ninth entry, and 31 Tirada records. These
 * lists are empty until a repository has been constructed. Integers sent through sendMessage
 * travel from gameMessages into allMessages, which getMessages exposes. Purchase queries and the
 * billing flow are handed to the data source given to the constructor.
 */
package com.meldaza.angelstarot.utiles;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.billing.BillingDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns one BillingDataSource and two message events, while the card and Tirada data
 * sit in static fields that every instance shares.
 */
public class AngelsRepository {

    /**
     * These values match the tenth Tirada argument in definirTiradas, which is 0 on every filled
     * entry and 1 on the four all-zero entries.
     */
    public static final int TIRADA = 0;
    public static final int SEPARADOR = 1;
    public static final String SINADS = "SINADS_ANGEL";
    /**
     * The tag uses AngelsTarotApplication's simple name rather than this class's, so its text is
     * "Angeltarot:AngelsTarotApplication".
     */
    static final String TAG = "Angeltarot:" + AngelsTarotApplication.class.getSimpleName();
    public static final String sinAdsKey = "sinAds";
    public static final String quitarAdSku = "premium_angel";
    /**
     * This one-element array wraps quitarAdSku, so both always name the same product id.
     */
    public static final String [] INAPP_SKUS = { quitarAdSku };
    /**
     * The final reference never changes, but definirCartas appends to it. After one construction
     * it holds 81 entries, and index x holds the card built with id x.
     */
    public static final List<Carta> listaCartas = new ArrayList<>();
    /**
     * This field is not final, so any class can replace the list. definirCartas clears and refills
     * the current list in place.
     */
    public static List<Integer> idGenios = new ArrayList<>();
    /**
     * This list is cleared before it is refilled, so after any construction it holds 31 entries,
     * and each entry's first constructor argument equals its position.
     */
    public static final List<Tirada> listaTiradas = new ArrayList<>();
    /**
     * These are three distinct codes, 0 to 2, kept apart from the 1 to 7 codes below even where
     * the numbers overlap.
     */
    public static final int DIRECTO = 0;
    public static final int RECOMPENSA = 1;
    public static final int PAGO = 2;

    /**
     * These seven codes are consecutive, running from 1 to 7. LIBRE stands apart at 0.
     */
    public static final int CARGANDO = 1;
    public static final int AD_DISPONIBLE = 2;
    public static final int NO_INTERNET = 3;
    public static final int NO_CARGO = 4;
    public static final int OFRECER = 5;
    public static final int COMPRADO = 6;
    public static final int PAGO_CARGANDO = 7;

    public static final int LIBRE = 0;
    /**
     * The table has 16 rows, one per entry of idStringSec and idStringSecOtros. Rows differ in
     * length, from 6 to 14 values, and some are not sorted, such as row 2 with 29 before 20. Every
     * value lies between 1 and 80 and none is a multiple of 9, so each value indexes a listaCartas
     * entry whose id is also in idGenios. For example, row 13 holds 8, 24, 33, 42, 48 and 64.
     */
    public static final int posCard[][] = {
            {2, 6,14,19,30,38,43,53,61,66,68,70,74,76},//0
            {3,11,40,44,46,55,57,64,66,67,76},//1
            {4,29,20,47,48,73,49,80},//2
            {6,11,33,43,67,80,50},//3
            {5,14,19,21,22,31,35,38,56,65},//4
            {8,12,13,20,22,25,44,29,38,40,52,62,77,78},//5
            {1, 7,17,35,37,46,79,52,55,61,62,64,69},//6
            {1, 7,16,20,23, 8,32,40,41,47,56,74},//7
            {2,10,39,43,26,56,58,75,15,34,35},//8
            {6,16,32,41,42,51,57,59,65,71, 73,19},//9
            {5,21,23,25,33,34,38,44,50,68,69},//10
            {6, 7,12,13,28,42,53,55,57,78,59},//11
            {10,11,15,34,35,51,61,66,77,80},//12
            {8,24,33,42,48,64},//13
            {1, 3, 4,26,17,25,41,48,58,69,70,76},//14
            {10, 12, 14, 22, 28,46,52, 59, 62, 68, 71, 73}//15
    };

    /**
     * This array has 16 entries, in the same order as idStringSecOtros. Position i in one array
     * pairs with position i in the other, and with row i of posCard.
     */
    public static final int[] idStringSec = {
            R.string.ayuda_amor,
            R.string.ayuda_teabajo,
            R.string.ayuda_exito,
            R.string.ayuda_sanacion,
            R.string.ayuda_Bienestar,
            R.string.ayuda_regalos,
            R.string.ayuda_cualidades,
            R.string.ayuda_Liberación,
            R.string.ayuda_Perdon,
            R.string.ayuda_Inspiracion,
            R.string.ayuda_Conocimiento,
            R.string.ayuda_Sabiduria,
            R.string.ayuda_Dinero,
            R.string.ayuda_Prosperidad,
            R.string.ayuda_Proteccion_fisica,
            R.string.ayuda_Proteccion_espiritual
    };
    /**
     * Each entry is the otros_ resource that matches the same position in idStringSec. Keep both
     * arrays at 16 entries and in the same order.
     */
    public static final int[] idStringSecOtros = {
            R.string.otros_ayuda_amor,
            R.string.otros_ayuda_teabajo,
            R.string.otros_ayuda_exito,
            R.string.otros_ayuda_sanacion,
            R.string.otros_ayuda_Bienestar,
            R.string.otros_ayuda_regalos,
            R.string.otros_ayuda_cualidades,
            R.string.otros_ayuda_Liberación,
            R.string.otros_ayuda_Perdon,
            R.string.otros_ayuda_Inspiracion,
            R.string.otros_ayuda_Conocimiento,
            R.string.otros_ayuda_Sabiduria,
            R.string.otros_ayuda_Dinero,
            R.string.otros_ayuda_Prosperidad,
            R.string.otros_ayuda_Proteccion_fisica,
            R.string.otros_ayuda_Proteccion_espiritual
    };

    /**
     * This is set by a field initializer, so it exists before the constructor body runs
     * setupMessagesSingleMediatorLiveEvent.
     */
    final SingleMediatorLiveEvent<Integer> allMessages = new SingleMediatorLiveEvent<>();
    final BillingDataSource billingDataSource;
    /**
     * This field is final, so it must be assigned in the constructor. That assignment comes before
     * the setup call that registers it as a source.
     */
    final SingleMediatorLiveEvent<Integer> gameMessages;

    public AngelsRepository(BillingDataSource billingDataSource) {
        this.billingDataSource = billingDataSource;
        // gameMessages has to exist before the next call, because
        // setupMessagesSingleMediatorLiveEvent passes it to allMessages.addSource.
        gameMessages = new SingleMediatorLiveEvent<>();
        setupMessagesSingleMediatorLiveEvent();
        // These calls fill the shared static lists. Any code reading listaCartas, idGenios or
        // listaTiradas before a repository is built sees them empty.
        definirCartas();
        definirTiradas();
    }

    private void definirCartas() {
        // The cards come in nine groups of nine. Each group's first entry passes -1 for the
        // seventh argument and "-01-01" for both of the last two. The other eight pass sim_1 to
        // sim_72 in order, along with a start and end string in -MM-DD form.
        listaCartas.add(new Carta(0, R.string.nombre_c0, R.drawable.g_a,R.drawable.a, R.array.datos_c0, R.array.ayuda_sub_0, -1,"-01-01","-01-01"));
        listaCartas.add(new Carta(1,R.string.nombre_c1,R.drawable.g_a1,R.drawable.a1,R.array.datos_c1, R.array.ayuda_sub_1, R.drawable.sim_1,"-03-21","-03-26"));
        listaCartas.add(new Carta(2,R.string.nombre_c2,R.drawable.g_a2,R.drawable.a2,R.array.datos_c2, R.array.ayuda_sub_2, R.drawable.sim_2,"-03-26","-03-31"));
        listaCartas.add(new Carta(3,R.string.nombre_c3,R.drawable.g_a3,R.drawable.a3,R.array.datos_c3, R.array.ayuda_sub_3, R.drawable.sim_3,"-03-31","-04-05"));
        listaCartas.add(new Carta(4,R.string.nombre_c4,R.drawable.g_a4,R.drawable.a4,R.array.datos_c4, R.array.ayuda_sub_4, R.drawable.sim_4,"-04-05","-04-10"));
        listaCartas.add(new Carta(5,R.string.nombre_c5,R.drawable.g_a5,R.drawable.a5,R.array.datos_c5, R.array.ayuda_sub_5, R.drawable.sim_5,"-04-10","-04-16"));
        listaCartas.add(new Carta(6,R.string.nombre_c6,R.drawable.g_a6,R.drawable.a6,R.array.datos_c6, R.array.ayuda_sub_6, R.drawable.sim_6,"-04-16","-04-21"));
        listaCartas.add(new Carta(7,R.string.nombre_c7,R.drawable.g_a7,R.drawable.a7,R.array.datos_c7, R.array.ayuda_sub_7, R.drawable.sim_7,"-04-21","-04-26"));
        listaCartas.add(new Carta(8,R.string.nombre_c8,R.drawable.g_a8,R.drawable.a8,R.array.datos_c8, R.array.ayuda_sub_8, R.drawable.sim_8,"-04-26","-05-01"));

        // Index 9 opens the second group, so it follows the same pattern as index 0: no sim
        // drawable, and "-01-01" twice.
        listaCartas.add(new Carta(9, R.string.nombre_c9, R.drawable.g_b,R.drawable.b, R.array.datos_c9, R.array.ayuda_sub_9, -1,"-01-01","-01-01"));
        listaCartas.add(new Carta(10,R.string.nombre_c10,R.drawable.g_b9,R.drawable.b9,R.array.datos_c10, R.array.ayuda_sub_10, R.drawable.sim_9,"-05-01","-05-06"));
        listaCartas.add(new Carta(11,R.string.nombre_c11,R.drawable.g_b10,R.drawable.b10,R.array.datos_c11, R.array.ayuda_sub_11, R.drawable.sim_10,"-05-06","-05-12"));
        listaCartas.add(new Carta(12,R.string.nombre_c12,R.drawable.g_b11,R.drawable.b11,R.array.datos_c12, R.array.ayuda_sub_12, R.drawable.sim_11,"-05-12","-05-17"));
        listaCartas.add(new Carta(13,R.string.nombre_c13,R.drawable.g_b12,R.drawable.b12,R.array.datos_c13, R.array.ayuda_sub_13, R.drawable.sim_12,"-05-17","-05-22"));
        listaCartas.add(new Carta(14,R.string.nombre_c14,R.drawable.g_b13,R.drawable.b13,R.array.datos_c14, R.array.ayuda_sub_14, R.drawable.sim_13,"-05-22","-05-27"));
        listaCartas.add(new Carta(15,R.string.nombre_c15,R.drawable.g_b14,R.drawable.b14,R.array.datos_c15, R.array.ayuda_sub_15, R.drawable.sim_14,"-05-27","-06-01"));
        listaCartas.add(new Carta(16,R.string.nombre_c16,R.drawable.g_b15,R.drawable.b15,R.array.datos_c16, R.array.ayuda_sub_16, R.drawable.sim_15,"-06-01","-06-07"));
        listaCartas.add(new Carta(17,R.string.nombre_c17,R.drawable.g_b16,R.drawable.b16,R.array.datos_c17, R.array.ayuda_sub_17, R.drawable.sim_16,"-06-07","-06-12"));

        listaCartas.add(new Carta(18,R.string.nombre_c18,R.drawable.g_c,R.drawable.c, R.array.datos_c18, R.array.ayuda_sub_18, -1,"-01-01","-01-01"));
        listaCartas.add(new Carta(19,R.string.nombre_c19,R.drawable.g_c17,R.drawable.c17,R.array.datos_c19, R.array.ayuda_sub_19, R.drawable.sim_17,"-06-12","-06-17"));
        listaCartas.add(new Carta(20,R.string.nombre_c20,R.drawable.g_c18,R.drawable.c18,R.array.datos_c20, R.array.ayuda_sub_20, R.drawable.sim_18,"-06-17","-06-22"));
        listaCartas.add(new Carta(21,R.string.nombre_c21,R.drawable.g_c19,R.drawable.c19,R.array.datos_c21, R.array.ayuda_sub_21, R.drawable.sim_19,"-06-22","-06-28"));
        listaCartas.add(new Carta(22,R.string.nombre_c22,R.drawable.g_c20,R.drawable.c20,R.array.datos_c22, R.array.ayuda_sub_22, R.drawable.sim_20,"-06-28","-07-03"));
        listaCartas.add(new Carta(23,R.string.nombre_c23,R.drawable.g_c21,R.drawable.c21,R.array.datos_c23, R.array.ayuda_sub_23, R.drawable.sim_21,"-07-03","-07-08"));
        listaCartas.add(new Carta(24,R.string.nombre_c24,R.drawable.g_c22,R.drawable.c22,R.array.datos_c24, R.array.ayuda_sub_24, R.drawable.sim_22,"-07-08","-07-13"));
        listaCartas.add(new Carta(25,R.string.nombre_c25,R.drawable.g_c23,R.drawable.c23,R.array.datos_c25, R.array.ayuda_sub_25, R.drawable.sim_23,"-07-13","-07-19"));
        listaCartas.add(new Carta(26,R.string.nombre_c26,R.drawable.g_c24,R.drawable.c24,R.array.datos_c26, R.array.ayuda_sub_26, R.drawable.sim_24,"-07-19","-07-24"));

        listaCartas.add(new Carta(27,R.string.nombre_c27,R.drawable.g_d,R.drawable.d, R.array.datos_c27, R.array.ayuda_sub_27, -1,"-01-01","-01-01"));
        listaCartas.add(new Carta(28,R.string.nombre_c28,R.drawable.g_d25,R.drawable.d25,R.array.datos_c28, R.array.ayuda_sub_28, R.drawable.sim_25,"-07-24","-07-29"));
        listaCartas.add(new Carta(29,R.string.nombre_c29,R.drawable.g_d26,R.drawable.d26,R.array.datos_c29, R.array.ayuda_sub_29, R.drawable.sim_26,"-07-29","-08-03"));
        listaCartas.add(new Carta(30,R.string.nombre_c30,R.drawable.g_d27,R.drawable.d27,R.array.datos_c30, R.array.ayuda_sub_30, R.drawable.sim_27,"-08-03","-08-08"));
        listaCartas.add(new Carta(31,R.string.nombre_c31,R.drawable.g_d28,R.drawable.d28,R.array.datos_c31, R.array.ayuda_sub_31, R.drawable.sim_28,"-08-08","-08-14"));
        listaCartas.add(new Carta(32,R.string.nombre_c32,R.drawable.g_d29,R.drawable.d29,R.array.datos_c32, R.array.ayuda_sub_32, R.drawable.sim_29,"-08-14","-08-19"));
        listaCartas.add(new Carta(33,R.string.nombre_c33,R.drawable.g_d30,R.drawable.d30,R.array.datos_c33, R.array.ayuda_sub_33, R.drawable.sim_30,"-08-19","-08-24"));
        listaCartas.add(new Carta(34,R.string.nombre_c34,R.drawable.g_d31,R.drawable.d31,R.array.datos_c34, R.array.ayuda_sub_34, R.drawable.sim_31,"-08-24","-08-29"));
        listaCartas.add(new Carta(35,R.string.nombre_c35,R.drawable.g_d32,R.drawable.d32,R.array.datos_c35, R.array.ayuda_sub_35, R.drawable.sim_32,"-08-29","-09-03"));

        listaCartas.add(new Carta(36,R.string.nombre_c36,R.drawable.g_e,R.drawable.e, R.array.datos_c36, R.array.ayuda_sub_36, -1,"-01-01","-01-01"));
        listaCartas.add(new Carta(37,R.string.nombre_c37,R.drawable.g_e33,R.drawable.e33,R.array.datos_c37, R.array.ayuda_sub_37, R.drawable.sim_33,"-09-03","-09-09"));
        listaCartas.add(new Carta(38,R.string.nombre_c38,R.drawable.g_e34,R.drawable.e34,R.array.datos_c38, R.array.ayuda_sub_38, R.drawable.sim_34,"-09-09","-09-14"));
        listaCartas.add(new Carta(39,R.string.nombre_c39,R.drawable.g_e35,R.drawable.e35,R.array.datos_c39, R.array.ayuda_sub_39, R.drawable.sim_35,"-09-14","-09-19"));
        listaCartas.add(new Carta(40,R.string.nombre_c40,R.drawable.g_e36,R.drawable.e36,R.array.datos_c40, R.array.ayuda_sub_40, R.drawable.sim_36,"-09-19","-09-24"));
        listaCartas.add(new Carta(41,R.string.nombre_c41,R.drawable.g_e37,R.drawable.e37,R.array.datos_c41, R.array.ayuda_sub_41, R.drawable.sim_37,"-09-24","-09-29"));
        listaCartas.add(new Carta(42,R.string.nombre_c42,R.drawable.g_e38,R.drawable.e38,R.array.datos_c42, R.array.ayuda_sub_42, R.drawable.sim_38,"-09-29","-10-04"));
        listaCartas.add(new Carta(43,R.string.nombre_c43,R.drawable.g_e39,R.drawable.e39,R.array.datos_c43, R.array.ayuda_sub_43, R.drawable.sim_39,"-10-04","-10-09"));
        listaCartas.add(new Carta(44,R.string.nombre_c44,R.drawable.g_e40,R.drawable.e40,R.array.datos_c44, R.array.ayuda_sub_44, R.drawable.sim_40,"-10-09","-10-14"));

        listaCartas.add(new Carta(45,R.string.nombre_c45,R.drawable.g_f,R.drawable.f, R.array.datos_c45, R.array.ayuda_sub_45, -1,"-01-01","-01-01" ));
        listaCartas.add(new Carta(46,R.string.nombre_c46,R.drawable.g_f41,R.drawable.f41,R.array.datos_c46, R.array.ayuda_sub_46, R.drawable.sim_41,"-10-14","-10-19"));
        listaCartas.add(new Carta(47,R.string.nombre_c47,R.drawable.g_f42,R.drawable.f42,R.array.datos_c47, R.array.ayuda_sub_47, R.drawable.sim_42,"-10-19","-10-24"));
        listaCartas.add(new Carta(48,R.string.nombre_c48,R.drawable.g_f43,R.drawable.f43,R.array.datos_c48, R.array.ayuda_sub_48, R.drawable.sim_43,"-10-24","-10-29"));
        listaCartas.add(new Carta(49,R.string.nombre_c49,R.drawable.g_f44,R.drawable.f44,R.array.datos_c49, R.array.ayuda_sub_49, R.drawable.sim_44,"-10-29","-11-03"));
        listaCartas.add(new Carta(50,R.string.nombre_c50,R.drawable.g_f45,R.drawable.f45,R.array.datos_c50, R.array.ayuda_sub_50, R.drawable.sim_45,"-11-03","-11-08"));
        listaCartas.add(new Carta(51,R.string.nombre_c51,R.drawable.g_f46,R.drawable.f46,R.array.datos_c51, R.array.ayuda_sub_51, R.drawable.sim_46,"-11-08","-11-13"));
        listaCartas.add(new Carta(52,R.string.nombre_c52,R.drawable.g_f47,R.drawable.f47,R.array.datos_c52, R.array.ayuda_sub_52, R.drawable.sim_47,"-11-13","-11-18"));
        listaCartas.add(new Carta(53,R.string.nombre_c53,R.drawable.g_f48,R.drawable.f48,R.array.datos_c53, R.array.ayuda_sub_53, R.drawable.sim_48,"-11-18","-11-23"));

        listaCartas.add(new Carta(54,R.string.nombre_c54,R.drawable.g_g,R.drawable.g, R.array.datos_c54, R.array.ayuda_sub_54, -1,"-01-01","-01-01"));
        listaCartas.add(new Carta(55,R.string.nombre_c55,R.drawable.g_g49,R.drawable.g49,R.array.datos_c55, R.array.ayuda_sub_55, R.drawable.sim_49,"-11-23","-11-28"));
        listaCartas.add(new Carta(56,R.string.nombre_c56,R.drawable.g_g50,R.drawable.g50,R.array.datos_c56, R.array.ayuda_sub_56, R.drawable.sim_50,"-11-28","-12-03"));
        listaCartas.add(new Carta(57,R.string.nombre_c57,R.drawable.g_g51,R.drawable.g51,R.array.datos_c57, R.array.ayuda_sub_57, R.drawable.sim_51,"-12-03","-12-08"));
        listaCartas.add(new Carta(58,R.string.nombre_c58,R.drawable.g_g52,R.drawable.g52,R.array.datos_c58, R.array.ayuda_sub_58, R.drawable.sim_52,"-12-08","-12-13"));
        listaCartas.add(new Carta(59,R.string.nombre_c59,R.drawable.g_g53,R.drawable.g53,R.array.datos_c59, R.array.ayuda_sub_59, R.drawable.sim_53,"-12-13","-12-18"));
        listaCartas.add(new Carta(60,R.string.nombre_c60,R.drawable.g_g54,R.drawable.g54,R.array.datos_c60, R.array.ayuda_sub_60, R.drawable.sim_54,"-12-18","-12-23"));
        listaCartas.add(new Carta(61,R.string.nombre_c61,R.drawable.g_g55,R.drawable.g55,R.array.datos_c61, R.array.ayuda_sub_61, R.drawable.sim_55,"-12-23","-12-28"));
        // This window runs from "-12-28" to "-01-01", so it is the only one whose end string sorts
        // before its start.
        listaCartas.add(new Carta(62,R.string.nombre_c62,R.drawable.g_g56,R.drawable.g56,R.array.datos_c62, R.array.ayuda_sub_62, R.drawable.sim_56,"-12-28","-01-01"));

        listaCartas.add(new Carta(63,R.string.nombre_c63,R.drawable.g_h,R.drawable.h, R.array.datos_c63, R.array.ayuda_sub_63, -1,"-01-01","-01-01"));
        // Card 64 starts at "-01-01", where card 62 ends. Group openers in between, such as index
        // 63, are skipped by the chain.
        listaCartas.add(new Carta(64,R.string.nombre_c64,R.drawable.g_h57,R.drawable.h57,R.array.datos_c64, R.array.ayuda_sub_64, R.drawable.sim_57,"-01-01","-01-06"));
        listaCartas.add(new Carta(65,R.string.nombre_c65,R.drawable.g_h58,R.drawable.h58,R.array.datos_c65, R.array.ayuda_sub_65, R.drawable.sim_58,"-01-06","-01-11"));
        listaCartas.add(new Carta(66,R.string.nombre_c66,R.drawable.g_h59,R.drawable.h59,R.array.datos_c66, R.array.ayuda_sub_66, R.drawable.sim_59,"-01-11","-01-16"));
        listaCartas.add(new Carta(67,R.string.nombre_c67,R.drawable.g_h60,R.drawable.h60,R.array.datos_c67, R.array.ayuda_sub_67, R.drawable.sim_60,"-01-16","-01-21"));
        listaCartas.add(new Carta(68,R.string.nombre_c68,R.drawable.g_h61,R.drawable.h61,R.array.datos_c68, R.array.ayuda_sub_68, R.drawable.sim_61,"-01-21","-01-26"));
        listaCartas.add(new Carta(69,R.string.nombre_c69,R.drawable.g_h62,R.drawable.h62,R.array.datos_c69, R.array.ayuda_sub_69, R.drawable.sim_62,"-01-26","-01-31"));
        listaCartas.add(new Carta(70,R.string.nombre_c70,R.drawable.g_h63,R.drawable.h63,R.array.datos_c70, R.array.ayuda_sub_70, R.drawable.sim_63,"-01-31","-02-05"));
        listaCartas.add(new Carta(71,R.string.nombre_c71,R.drawable.g_h64,R.drawable.h64,R.array.datos_c71, R.array.ayuda_sub_71, R.drawable.sim_64,"-02-05","-02-10"));

        listaCartas.add(new Carta(72,R.string.nombre_c72,R.drawable.g_i,R.drawable.i, R.array.datos_c72, R.array.ayuda_sub_72, -1,"-01-01","-01-01"));
        listaCartas.add(new Carta(73,R.string.nombre_c73,R.drawable.g_i65,R.drawable.i65,R.array.datos_c73, R.array.ayuda_sub_73, R.drawable.sim_65,"-02-10","-02-15"));
        listaCartas.add(new Carta(74,R.string.nombre_c74,R.drawable.g_i66,R.drawable.i66,R.array.datos_c74, R.array.ayuda_sub_74, R.drawable.sim_66,"-02-15","-02-20"));
        listaCartas.add(new Carta(75,R.string.nombre_c75,R.drawable.g_i67,R.drawable.i67,R.array.datos_c75, R.array.ayuda_sub_75, R.drawable.sim_67,"-02-20","-02-25"));
        listaCartas.add(new Carta(76,R.string.nombre_c76,R.drawable.g_i68,R.drawable.i68,R.array.datos_c76, R.array.ayuda_sub_76, R.drawable.sim_68,"-02-25","-03-02"));
        listaCartas.add(new Carta(77,R.string.nombre_c77,R.drawable.g_i69,R.drawable.i69,R.array.datos_c77, R.array.ayuda_sub_77, R.drawable.sim_69,"-03-02","-03-07"));
        listaCartas.add(new Carta(78,R.string.nombre_c78,R.drawable.g_i70,R.drawable.i70,R.array.datos_c78, R.array.ayuda_sub_78, R.drawable.sim_70,"-03-07","-03-12"));
        listaCartas.add(new Carta(79,R.string.nombre_c79,R.drawable.g_i71,R.drawable.i71,R.array.datos_c79, R.array.ayuda_sub_79, R.drawable.sim_71,"-03-12","-03-17"));
        // Card 80 ends at "-03-21", where card 1 starts. The 72 windows therefore link end to
        // start in a full cycle.
        listaCartas.add(new Carta(80,R.string.nombre_c80,R.drawable.g_i72,R.drawable.i72,R.array.datos_c80, R.array.ayuda_sub_80, R.drawable.sim_72,"-03-17","-03-21"));


        // The list is cleared first so that rebuilding does not leave earlier ids behind.
        // listaCartas is not cleared here.
        idGenios.clear();
        // la primera carta de cada grupo de 9 no se incluye
        for (int x=0; x < listaCartas.size(); x++){
            // Indices 0, 9, 18, ..., 72 are the group openers, so skipping them keeps 72 of the 81
            // cards. For example, x = 10 gives 10 % 9 = 1, so that card is kept, while x = 18
            // gives 0 and is skipped.
            if(x % 9 == 0){
                continue;
            }
            // Because each card here was built with id equal to its index, this adds x itself.
            // Index 10 adds 10.
            idGenios.add(listaCartas.get(x).getId());
        }
    }

    private void definirTiradas() {
        // Unlike listaCartas, this list is cleared before it is filled, so it always ends with
        // exactly these 31 entries.
        listaTiradas.clear();
        //tiradas de tiempo
        listaTiradas.add(new Tirada(0,R.string.lectura_hoy,R.string.sub_tiempo_0,R.drawable.icon_mesa_11,R.color.tiradaTiempo,
                R.layout.mesa_tiempo_11,3,R.array.id_mesa_tiempo_11,R.array.id_mesa_tiempo_11t,0,
                false));
        // Entries 0 to 2 pass false as the last argument. Within each group, entries before the
        // all-zero entry pass false and entries after it pass true.
        listaTiradas.add(new Tirada(1,R.string.lectura_semana,R.string.sub_tiempo_1,R.drawable.icon_mesa_12,R.color.tiradaTiempo,
                R.layout.mesa_tiempo_12,4,R.array.id_mesa_tiempo_12,R.array.id_mesa_tiempo_12t,0,
                false));
        listaTiradas.add(new Tirada(2,R.string.lectura_anual,R.string.sub_tiempo_2,R.drawable.icon_mesa_14,R.color.tiradaTiempo,
                R.layout.mesa_tiempo_14,8,R.array.id_mesa_tiempo_14,R.array.id_mesa_tiempo_14t,0,
                false));
        // This entry passes zeros for every resource and count, 1 as the tenth argument
        // (SEPARADOR's value) and null as the last. So the last parameter is a reference type that
        // accepts null, and code reading these fields gets 0 ids here.
        listaTiradas.add(new Tirada(3, 0, 0, 0, 0, 0, 0, 0, 0, 1,
                null));

        // Entry 4 reuses sub_tiempo_2, the same subtitle as entry 2, and is the only time entry
        // passing true.
        listaTiradas.add(new Tirada(4,R.string.lectura_mensual,R.string.sub_tiempo_2,R.drawable.icon_mesa_13,R.color.tiradaTiempo,
                R.layout.mesa_tiempo_13,7,R.array.id_mesa_tiempo_13,R.array.id_mesa_tiempo_13t,0,
                true));

        //tiradas de amor
        listaTiradas.add(new Tirada(5,R.string.titulo_amor_31,R.string.subt_amor_31,R.drawable.icon_mesa_31,R.color.tiradaAmor,
                R.layout.mesa_amor_31,6,R.array.id_mesa_amor_31,R.array.id_mesa_amor_31t,0,
                false));
        listaTiradas.add(new Tirada(6,R.string.titulo_amor_32,R.string.subt_amor_32,R.drawable.icon_mesa_32,R.color.tiradaAmor,
                R.layout.mesa_amor_32,3,R.array.id_mesa_amor_32,R.array.id_mesa_amor_32t,0,
                false));
        listaTiradas.add(new Tirada(7,R.string.titulo_amor_33,R.string.subt_amor_33,R.drawable.icon_mesa_33,R.color.tiradaAmor,
                R.layout.mesa_amor_33,4,R.array.id_mesa_amor_33,R.array.id_mesa_amor_33t,0,
                false));
        listaTiradas.add(new Tirada(8,R.string.titulo_amor_36,R.string.subt_amor_36,R.drawable.icon_mesa_36,R.color.tiradaAmor,
                R.layout.mesa_amor_36,3,R.array.id_mesa_amor_36,R.array.id_mesa_amor_36t,0,
                false));
        // Entry 9 reuses icon_mesa_12, the icon of entry 1. Entry 25 does the same.
        listaTiradas.add(new Tirada(9,R.string.titulo_amor_35,R.string.subt_amor_35,R.drawable.icon_mesa_12,R.color.tiradaAmor,
                R.layout.mesa_amor_35,4,R.array.id_mesa_amor_35,R.array.id_mesa_amor_35t,0,
                false));

        // This is the all-zero entry for the amor group. Entries 5 to 9 pass false, and entries 11
        // to 14 pass true.
        listaTiradas.add(new Tirada(10, 0, 0, 0, 0, 0, 0, 0, 0, 1,
                null));

        // Entry 11 reuses icon_mesa_11, which entry 0 also uses, together with its own amor layout
        // and arrays.
        listaTiradas.add(new Tirada(11,R.string.titulo_amor_34,R.string.subt_amor_34,R.drawable.icon_mesa_11,R.color.tiradaAmor,
                R.layout.mesa_amor_34,3,R.array.id_mesa_amor_34,R.array.id_mesa_amor_34t,0,
                true));
        listaTiradas.add(new Tirada(12,R.string.titulo_amor_37,R.string.subt_amor_37,R.drawable.icon_mesa_37,R.color.tiradaAmor,
                R.layout.mesa_amor_37,9,R.array.id_mesa_amor_37,R.array.id_mesa_amor_37t,0,
                true));
        listaTiradas.add(new Tirada(13,R.string.titulo_amor_38,R.string.subt_amor_38,R.drawable.icon_mesa_38,R.color.tiradaAmor,
                R.layout.mesa_amor_38,11,R.array.id_mesa_amor_38,R.array.id_mesa_amor_38t,0,
                true));
        listaTiradas.add(new Tirada(14,R.string.titulo_amor_39,R.string.subt_amor_39,R.drawable.icon_mesa_39,R.color.tiradaAmor,
                R.layout.mesa_amor_39,9,R.array.id_mesa_amor_39,R.array.id_mesa_amor_39t,0,
                true));

        //tiradas de dinero
        listaTiradas.add(new Tirada(15,R.string.titulo_dinero_41,R.string.subt_dinero_41,R.drawable.icon_mesa_41,R.color.tiradaDinero,
                R.layout.mesa_dinero_41,7,R.array.id_mesa_dinero_41,R.array.id_mesa_dinero_41t,0,
                false));
        listaTiradas.add(new Tirada(16,R.string.titulo_dinero_42,R.string.subt_dinero_42,R.drawable.icon_mesa_42,R.color.tiradaDinero,
                R.layout.mesa_dinero_42,7,R.array.id_mesa_dinero_42,R.array.id_mesa_dinero_42t,0,
                false));
        listaTiradas.add(new Tirada(17,R.string.titulo_dinero_44,R.string.subt_dinero_44,R.drawable.icon_mesa_44,R.color.tiradaDinero,
                R.layout.mesa_dinero_44,7,R.array.id_mesa_dinero_44,R.array.id_mesa_dinero_44t,0,
                false));
        listaTiradas.add(new Tirada(18,R.string.titulo_dinero_45,R.string.subt_dinero_45,R.drawable.icon_mesa_45,R.color.tiradaDinero,
                R.layout.mesa_dinero_45,8,R.array.id_mesa_dinero_45,R.array.id_mesa_dinero_45t,0,
                false));

        // This is the all-zero entry for the dinero group. Entries 15 to 18 pass false, and
        // entries 20 to 22 pass true.
        listaTiradas.add(new Tirada(19, 0, 0, 0, 0, 0, 0, 0, 0, 1,
                null));

        listaTiradas.add(new Tirada(20,R.string.titulo_dinero_46,R.string.subt_dinero_46,R.drawable.icon_mesa_46,R.color.tiradaDinero,
                R.layout.mesa_dinero_46,5,R.array.id_mesa_dinero_46,R.array.id_mesa_dinero_46t,0,
                true));
        listaTiradas.add(new Tirada(21,R.string.titulo_dinero_43,R.string.subt_dinero_43,R.drawable.icon_mesa_43,R.color.tiradaDinero,
                R.layout.mesa_dinero_43,9,R.array.id_mesa_dinero_43,R.array.id_mesa_dinero_43t,0,
                true));
        // This entry has its own dinero title, subtitle and color, but uses the icon, layout,
        // count and both arrays of entry 12 (amor_37). Changing those resources changes both
        // entries.
        listaTiradas.add(new Tirada(22,R.string.titulo_dinero_47,R.string.subt_dinero_47,R.drawable.icon_mesa_37,R.color.tiradaDinero,
                R.layout.mesa_amor_37,9,R.array.id_mesa_amor_37,R.array.id_mesa_amor_37t,0,
                true));

        //tiradas de bienestar
        listaTiradas.add(new Tirada(23,R.string.titulo_bienestar_51,R.string.subt_bienestar_51,R.drawable.icon_mesa_51,R.color.tiradaBienestar,
                R.layout.mesa_bienestar_51,7,R.array.id_mesa_bienestar_51,R.array.id_mesa_bienestar_51t,0,
                false));
        listaTiradas.add(new Tirada(24,R.string.titulo_bienestar_52,R.string.subt_bienestar_52,R.drawable.icon_mesa_52,R.color.tiradaBienestar,
                R.layout.mesa_bienestar_52,4,R.array.id_mesa_bienestar_52,R.array.id_mesa_bienestar_52t,0,
                false));
        listaTiradas.add(new Tirada(25,R.string.titulo_bienestar_53,R.string.subt_bienestar_53,R.drawable.icon_mesa_12,R.color.tiradaBienestar,
                R.layout.mesa_bienestar_53,4,R.array.id_mesa_bienestar_53,R.array.id_mesa_bienestar_53t,0,
                false));
        listaTiradas.add(new Tirada(26,R.string.titulo_bienestar_54,R.string.subt_bienestar_54,R.drawable.icon_mesa_54,R.color.tiradaBienestar,
                R.layout.mesa_bienestar_54,5,R.array.id_mesa_bienestar_54,R.array.id_mesa_bienestar_54t,0,
                false));

        // This is the all-zero entry for the bienestar group. Entries 23 to 26 pass false, and
        // entries 28 to 30 pass true.
        listaTiradas.add(new Tirada(27, 0, 0, 0, 0, 0, 0, 0, 0, 1,
                null));

        listaTiradas.add(new Tirada(28,R.string.titulo_bienestar_57,R.string.subt_bienestar_57,R.drawable.icon_mesa_57,R.color.tiradaBienestar,
                R.layout.mesa_bienestar_57,5,R.array.id_mesa_bienestar_57,R.array.id_mesa_bienestar_57t,0,
                true));

        listaTiradas.add(new Tirada(29,R.string.titulo_bienestar_55,R.string.subt_bienestar_55,R.drawable.icon_mesa_55,R.color.tiradaBienestar,
                R.layout.mesa_bienestar_55,5,R.array.id_mesa_bienestar_55,R.array.id_mesa_bienestar_55t,0,
                true));
        // This is the last entry, so the list ends at index 30 and the four all-zero entries sit
        // at 3, 10, 19 and 27.
        listaTiradas.add(new Tirada(30,R.string.titulo_bienestar_56,R.string.subt_bienestar_56,R.drawable.icon_mesa_56,R.color.tiradaBienestar,
                R.layout.mesa_bienestar_56,4,R.array.id_mesa_bienestar_56,R.array.id_mesa_bienestar_56t,0,
                true));
    }

    /**
     * Forwards the messages from [gameMessages] to the [allMessages] SingleMediatorLiveEvent
     * and also observes the new purchases from {@link BillingDataSource}.
     */
    void setupMessagesSingleMediatorLiveEvent() {
        // The LiveData is raw, so values from this source arrive typed as Object in the observer
        // below.
        LiveData allPurchases = billingDataSource.observeNewPurchases();

        // Every value set on gameMessages is copied into allMessages with setValue. That runs on
        // the main thread, where source observers are called.
        allMessages.addSource(gameMessages, allMessages::setValue);
        // This observer only calls getClass on each purchase and emits nothing into allMessages.
        // The source is still observed whenever allMessages has active observers, but no purchase
        // value reaches getMessages subscribers through this line.
        allMessages.addSource(allPurchases, message -> message.getClass());
    }

    public boolean buySku(Activity activity, String sku) {
        // The third argument is a one-element array holding null, not an empty array. The boolean
        // result is whatever launchBillingFlow returns for this activity and sku.
        return billingDataSource.launchBillingFlow(activity, sku, new String[]{null});
    }

    /**
     * This returns the data source's LiveData for the sku as-is. Callers observe it rather than
     * reading a value once.
     */
    public LiveData<Boolean> isPurchased(String sku) {
        return billingDataSource.isPurchased(sku);
    }

    private void combineGasAndCanPurchaseData(MediatorLiveData<Boolean> result,
                                              LiveData<Integer> gasTankLevel,
                                              LiveData<Boolean> canPurchase) {
        // The only effect is a debug log line, written only when both inputs already hold non-null
        // values. The result argument is left untouched.
        if (canPurchase.getValue() != null && gasTankLevel.getValue() != null) {
            // The log joins both current values into one line. For example, true and 3 produce
            // "GetPurchase: true GasTankLevel: 3".
            Log.d(TAG, "GetPurchase: " + canPurchase.getValue() + " GasTankLevel: " + gasTankLevel.getValue());
        }
    }

    /**
     * This passes straight through to the data source and gives back its LiveData for the sku.
     */
    public LiveData<Boolean> canPurchase(String sku) {
        return billingDataSource.canPurchase(sku);
    }

    private void combineGasAndSubscriptionData(MediatorLiveData<Integer> result,
                                               LiveData<Integer> levelData) {
        // The value is read once, at call time. To follow later changes, this method has to be
        // called again, for example from a MediatorLiveData source observer.
        Integer level = levelData.getValue();
        if (level == null) {
            // If the gas level isn't available, don't update the value of the result.
            return;
        }
        // The level is copied unchanged, so an input of 3 makes result hold 3. setValue has to be
        // called on the main thread.
        result.setValue(level);
    }


    public final void refreshPurchases() {
        // This asks the data source to refresh purchases. Results arrive through its LiveData, not
        // through a return value.
        billingDataSource.refreshPurchases();
    }


    public final LifecycleObserver getBillingLifecycleObserver() {
        // The data source is itself the LifecycleObserver, so a caller registers this returned
        // object with a Lifecycle to drive it.
        return billingDataSource;
    }


    /**
     * Title, price and description each pass through as a separate LiveData for the same sku, so a
     * screen observes all three.
     */
    public final LiveData<String> getSkuTitle(String sku) {
        return billingDataSource.getSkuTitle(sku);
    }

    public final LiveData<String> getSkuPrice(String sku) {
        return billingDataSource.getSkuPrice(sku);
    }

    public final LiveData<String> getSkuDescription(String sku) {
        return billingDataSource.getSkuDescription(sku);
    }

    public final LiveData<Integer> getMessages() {
        // This exposes the merged event, widened to LiveData so callers cannot set values on it.
        // Only values sent through gameMessages come out here.
        return allMessages;
    }

    public final void sendMessage(int message) {
        // postValue can be called from any thread and delivers on the main thread later. If
        // several posts happen before delivery, only the last value reaches allMessages.
        gameMessages.postValue(message);
    }

    public final LiveData<Boolean> getBillingFlowInProcess() {
        // The LiveData comes from the data source unchanged. Callers can observe it to react while
        // a purchase flow is running.
        return billingDataSource.getBillingFlowInProcess();
    }

}
