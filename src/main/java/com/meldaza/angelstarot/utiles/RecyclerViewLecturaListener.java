package com.meldaza.angelstarot.utiles;

import android.view.View;

import com.meldaza.angelstarot.adapters.ItemAdapterTirada;

/**
 * Callback for a tap on an ItemAdapterTirada item; Frag_Tiempo_SeleccionTirada uses its first
 * argument as an index into AngelsRepository.listaTiradas.
 */
public interface RecyclerViewLecturaListener {
    void onViewClickedLectura(int posicion, int idTiraP, View v, ItemAdapterTirada.ItemLectura itemLectura);
}
