/*
 * Shows one section's cards as a row of tiles, each built from an AyudaAngelItem. The item's
 * idCard picks the card in AngelsRepository.listaCartas, its pos is passed to getDatosAyuda for
 * the text, and idImg gives the image. Tapping an image reports the item's idCard and the section
 * index given at construction, not the tile's own position.
 */
package com.meldaza.angelstarot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.RecyclerViewAyudaListener;

import java.util.ArrayList;

public class AyudaAngelAdapterItem extends RecyclerView.Adapter<AyudaAngelAdapterItem.SingleItemRowHolder> {
    private Context contexto;
    private ArrayList<AyudaAngelItem> itemsList;
    int seccion;
    private RecyclerViewAyudaListener listener;



    /**
     * Holds the title and image views of one tile from the ayuda_angel_item layout.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {


        protected TextView tvTitle;
        protected ImageView itemImage;


        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.itemImage = view.findViewById(R.id.itemImage);

        }

    }



    /**
     * seccion is the section's index in the outer list and is what clicks report.
     */
    public AyudaAngelAdapterItem(Context context, ArrayList<AyudaAngelItem> itemsList, int seccion, RecyclerViewAyudaListener listener) {

        this.itemsList = itemsList;
        this.contexto = context;
        this.seccion = seccion;
        this.listener = listener;

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ayuda_angel_item, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        // The item is looked up at tap time from the holder's current adapter position, so a
        // recycled holder reports the item it now shows.
        mh.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AyudaAngelItem singleItem = itemsList.get(mh.getAdapterPosition());
                listener.onViewClickedAyuda(view, singleItem.getIdCard(),seccion);
            }
        });

        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        AyudaAngelItem singleItem = itemsList.get(i);

        // Unlike AyudaAngelAbiertaAdapter, each tile passes its own pos to getDatosAyuda instead
        // of one value for the whole list.
        String text = AngelsRepository.listaCartas.get(singleItem.getIdCard()).getDatosAyuda(contexto, singleItem.getPos());
        holder.tvTitle.setText(text);

        // The image is first set directly, then loaded again through Glide, which puts alashome in
        // the view if that load fails.
        holder.itemImage.setImageResource(singleItem.getIdImg());

        Glide.with(contexto)
                .load(singleItem.getIdImg())
                .error(R.drawable.alashome)
                .into(holder.itemImage);
    }

    @Override
    public int getItemCount() {
        // A null item list shows no tiles.
        return (null != itemsList ? itemsList.size() : 0);
    }

}
