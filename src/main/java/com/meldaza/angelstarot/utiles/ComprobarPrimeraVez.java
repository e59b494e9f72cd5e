package com.meldaza.angelstarot.utiles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.meldaza.angelstarot.BuildConfig;

/**
 * Records in private preferences whether the app has run before, storing the version code as
 * the marker.
 */
public class ComprobarPrimeraVez {

    // CONTROL DE APERTURAS PARA PEDIR CALIFICAR
    // obtencion de la version actual y antigua de la app para determinar si se actualizo la app
    public int appGetFirstTimeRun(Activity activity) {
        final String KEY_APP_LAST_BUILD_VERSION = "app_first_time";

        SharedPreferences appPreferences = activity.getSharedPreferences("FTIME_ANGEL", Context.MODE_PRIVATE);
        int appLastBuildVersion = appPreferences.getInt(KEY_APP_LAST_BUILD_VERSION, 0);

        if(true) {
            Log.d("calificar", "appLastBuildVersion appGetFirstTimeRun " + appLastBuildVersion);
        }
        if (appLastBuildVersion != BuildConfig.VERSION_CODE) {
            //primera vez que se usa o se ha actualizado
            appPreferences.edit().putInt(KEY_APP_LAST_BUILD_VERSION, BuildConfig.VERSION_CODE).apply();
            if (appLastBuildVersion == 0) {
                Log.d("vez", "PRIMERA VEZ");
                return 0;
            } else {
                Log.d("vez", "ACTUALIZACION");
                return 2;
            }
        } else {
            Log.d("vez", "YA INICIADO");
            //ya iniciado
            return 1;
        }
    }

    /**
     * Reads without writing. It is true only after appGetFirstTimeRun has stored the marker.
     */
    public boolean isYaIniciada(final Activity activity) {
        Log.d("vez", "isYaIniciada");
        final String KEY_APP_LAST_BUILD_VERSION = "app_first_time";
        SharedPreferences appPreferences = activity.getSharedPreferences("FTIME_ANGEL", Context.MODE_PRIVATE);
        int appLastBuildVersion = appPreferences.getInt(KEY_APP_LAST_BUILD_VERSION, 0);
        Log.d("calificar", "appLastBuildVersion isYaIniciada " + appLastBuildVersion);
        if (appLastBuildVersion == BuildConfig.VERSION_CODE) {
            return true;
        } else {
            return false;
        }
    }

}
