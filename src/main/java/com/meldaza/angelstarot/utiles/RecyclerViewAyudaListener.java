package com.meldaza.angelstarot.utiles;

import android.view.View;

/**
 * Callback for an item tap that passes the view, its position and idInterp.
 */
public interface RecyclerViewAyudaListener {
    public void onViewClickedAyuda(View v, int posicion, int idInterp);
}
