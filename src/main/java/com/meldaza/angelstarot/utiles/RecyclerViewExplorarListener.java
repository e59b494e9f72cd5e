package com.meldaza.angelstarot.utiles;

import android.view.View;

import com.meldaza.angelstarot.adapters.ItemAdapterExplorar;

/**
 * Callback for a tap on an ItemAdapterExplorar item, with position, idTiraP, the view and the
 * item.
 */
public interface RecyclerViewExplorarListener {
    public void onViewClickedExplorar(int posicion, int idTiraP, View v, ItemAdapterExplorar.ItemExplorar itemExplorar);
}
