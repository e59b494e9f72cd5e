/*
 * Shows a list of angel cards, given as indexes into AngelsRepository.listaCartas, each row with
 * its help text and card image. Every row passes the one seccion value fixed at construction to
 * getDatosAyuda. Tapping a card image sends the card's index and the row's adapter position to the
 * RecyclerViewAyudaListener.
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

public class AyudaAngelAbiertaAdapter extends RecyclerView.Adapter<AyudaAngelAbiertaAdapter.ItemRowHolder> {
    private Context contexto;
    private ArrayList<Integer> dataList;
    int seccion;
    private RecyclerViewAyudaListener listener;



    /**
     * Caches the row's text and image views, looked up once by id in the ayuda_angel_item layout.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {


        protected TextView textView;
        protected ImageView imgCard;


        public ItemRowHolder(View view) {
            super(view);

            this.textView = view.findViewById(R.id.tvTitle);
            this.imgCard = view.findViewById(R.id.itemImage);

        }

    }



    /**
     * seccion is passed to getDatosAyuda for every row.
     */
    public AyudaAngelAbiertaAdapter(Context context, ArrayList<Integer> dataList, int seccion, RecyclerViewAyudaListener listener) {

        this.dataList = dataList;
        this.contexto = context;
        this.seccion = seccion;
        this.listener = listener;

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ayuda_angel_item, null);
        ItemRowHolder mh = new ItemRowHolder(v);

        // The position is read when the image is tapped, not when the listener is made, so the
        // listener stays correct after the holder is recycled onto another row.
        mh.imgCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dataList holds card indexes, not positions; for example, if dataList is [5, 12],
                // tapping row 1 reports card 12 and position 1.
                int idCard = dataList.get(mh.getAdapterPosition());
                listener.onViewClickedAyuda(view, idCard, mh.getAdapterPosition());
            }
        });

        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int i) {

        // The row's entry picks the card, so for dataList [5, 12] row 1 reads listaCartas.get(12).
        String text = AngelsRepository.listaCartas.get(dataList.get(i)).getDatosAyuda(contexto, seccion);
        holder.textView.setText(text);



        // Glide loads the card's image resource into the view and shows the alashome drawable if
        // that load fails.
        Glide.with(contexto)
                .load(AngelsRepository.listaCartas.get(dataList.get(i)).getIdImagen())
                .error(R.drawable.alashome)
                .into(holder.imgCard);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return (null != dataList ? dataList.size() : 0);
    }

}
