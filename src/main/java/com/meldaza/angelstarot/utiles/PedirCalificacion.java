/*
 * Decides when to show the Play in-app review. contarApertura counts events under a key in the
 * PCALIF_ANGEL preferences and sets a flag from the ninth event on. The constructor reads the
 * three flags and enables calificar only when the stored version marker equals the current version
 * code and at least one flag is set. calificar() then starts the review flow at most once per 24
 * hours, and it stores the time only after the flow completes.
 */
package com.meldaza.angelstarot.utiles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class PedirCalificacion {
    /**
     * data and cali open the same preferences file, so writes through one are seen through the
     * other.
     */
    SharedPreferences data;
    SharedPreferences cali;
    Activity activity;

    /**
     * Stays false unless the version check passes and a flag is set.
     */
    boolean calificar;
    boolean isYaIniciada;

    boolean calificarVecesAbierta;
    boolean calificarMesasAbiertas;
    boolean calificarCartasAbiertas;

    long dateUltimo;

    public PedirCalificacion(Activity activity) {
        this.activity = activity;
        cali = activity.getSharedPreferences("PCALIF_ANGEL", Context.MODE_PRIVATE);
        data = activity.getSharedPreferences("PCALIF_ANGEL", Context.MODE_PRIVATE);
        calificarVecesAbierta = cali.getBoolean("calificarVecesAbierta", false);
        calificarMesasAbiertas = cali.getBoolean("calificarMesasAbiertas", false);
        calificarCartasAbiertas = cali.getBoolean("calificarCartasAbiertas", false);
        isYaIniciada = new ComprobarPrimeraVez().isYaIniciada(activity);

        // When the stored version differs from the current one, calificar keeps its default of
        // false.
        if (isYaIniciada) {
            if (calificarVecesAbierta || calificarMesasAbiertas || calificarCartasAbiertas) {
                calificar = true;
            } else {
                calificar = false;
            }
        }
    }

    public void calificar() {
        // These counts are read only for the log lines below.
        int vecesAbiertaApp = cali.getInt("vecesAbiertaApp", 0);
        int mesasAbiertas = cali.getInt("mesasAbiertas", 0);
        int cartasAbiertas = cali.getInt("cartasAbiertas", 0);

        if (true) {
            Log.d("calificar", "isYaIniciada = " + isYaIniciada);
            Log.d("calificar", "calificar = " + calificar);
            Log.d("calificar", "paso un dia del ultimo pedido = " + pasoUnDia());
            Log.d("calificar", "vecesAbiertaApp = " + calificarVecesAbierta + " - " + vecesAbiertaApp);
            Log.d("calificar", "mesasAbiertas = " + calificarMesasAbiertas + " - " + mesasAbiertas);
            Log.d("calificar", "cartasAbiertas = " + calificarCartasAbiertas + " - " + cartasAbiertas);
            Log.d("calificar", "==================================");
            Log.d("calificar", "");
        }


        // With no stored date the default is 0, so pasoUnDia is true and the first request goes
        // through.
        if (calificar && pasoUnDia()) {
        /*Pedir calificacion*/
            ReviewManager manager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                // Any exception in the request is swallowed; no date is stored then, so the next
                // call tries again.
                try {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                        flow.addOnCompleteListener(task2 -> {
                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown.

                            // guardando fecha del ultimo pedido
                            SharedPreferences.Editor editor = data.edit();
                            // The time is written only after launchReviewFlow completes, and that
                            // is what the one-day gate checks.
                            editor.putLong("dateUltimo", System.currentTimeMillis());
                            editor.apply();
                        });
                    }
                } catch (Exception e) {
                }
            });
        }

    }

    /**
     * Counts one more opening under contador and, from the ninth on, sets bandera, the flag that
     * lets the review be asked for.
     */
    public static void contarApertura(Activity activity, String contador, String bandera) {
        SharedPreferences cali = activity.getSharedPreferences("PCALIF_ANGEL", Context.MODE_PRIVATE);
        // For example, a stored 8 becomes 9 and the flag is set; from then on each call sets it
        // again, and nothing here clears it.
        int veces = cali.getInt(contador, 0) + 1;
        SharedPreferences.Editor editor = cali.edit();
        editor.putInt(contador, veces);
        if (veces >= 9) {
            editor.putBoolean(bandera, true);
        }
        editor.apply();
    }

    private boolean pasoUnDia() {
        dateUltimo = data.getLong("dateUltimo", 0L);
        // 86,400,000 ms is 24 hours. With the last request at time T, a new one is allowed only
        // once the current time is strictly past T + 86400000.
        long unDiaPlus = dateUltimo + (86400000L);
        return unDiaPlus < System.currentTimeMillis();
    }
}
