/*
 * Turns a list of Tirada entries into RecyclerView rows of two kinds. Tipo 0 becomes a clickable
 * card with a title, icon, colour swatch, optional premium badge and subtitle, and tipo 1 becomes
 * a plain separator. getItemViewType passes the tipo through as the view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only the cards. When the first entry's
 * colour is R.color.tiradaTiempo, date texts are formatted once and used as subtitles, and a card
 * click hands the entry's id to the listener.
 */
package com.meldaza.angelstarot.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.RecyclerViewLecturaListener;
import com.meldaza.angelstarot.utiles.Tirada;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ItemAdapterTirada extends RecyclerView.Adapter {

    Context contexto;
    Resources resources;
    List<Tirada> listaItem;
    TextView txtItem;

    /**
     * These date texts are computed once in the constructor and stay unset (null, 0, null) unless
     * the list is a time list; they do not change while the adapter lives.
     */
    String hoy;
    int semana;
    String mes;
    boolean tiradaTiempo = false;

    // Encapsular la interfaz
    private RecyclerViewLecturaListener listener;

    /**
     * The list must hold at least one entry, because its first element's colour resource decides
     * whether the cards get date-based subtitles.
     */
    public ItemAdapterTirada(Context contexto, List<Tirada> listaItem, RecyclerViewLecturaListener listener, Resources resources) {
        this.contexto = contexto;
        this.listaItem = listaItem;
        this.listener = listener;
        this.resources = resources;

        // Las tiradas de tiempo muestran la fecha actual en los subtítulos
        if (R.color.tiradaTiempo == listaItem.get(0).getColor()){
            tiradaTiempo = true;
            Date date = Calendar.getInstance().getTime();
            DateFormat dateFormat = new SimpleDateFormat("EEEE d MMM", Locale.getDefault());
            DateFormat dateFormatSemana = new SimpleDateFormat("w", Locale.getDefault());
            DateFormat dateFormatMes = new SimpleDateFormat("MMMM", Locale.getDefault());

            hoy = dateFormat.format(date);
            // The week of the year from the "w" pattern, lowered by one: a date the formatter
            // places in week 12 gives semana 11, which is later shown through
            // R.string.sub_tiempo_1.
            semana = Integer.parseInt(dateFormatSemana.format(date)) - 1 ;
            mes = dateFormatMes.format(date);

        }

    }

    public class ItemLectura extends RecyclerView.ViewHolder {
            TextView tituloItem;
            TextView subtituloItem;

            ImageView iconItem;
            ImageView icon_premiun;
            ImageView color_item;

            ConstraintLayout cardView;


        public ItemLectura(@NonNull View itemView ) {
            super(itemView);
            tituloItem = itemView.findViewById(R.id.titulo_item);
            subtituloItem = itemView.findViewById(R.id.subtitulo_item);

            iconItem = itemView.findViewById(R.id.icon_item);
            icon_premiun = itemView.findViewById(R.id.icon_premiun);
            color_item = itemView.findViewById(R.id.color_item);

            cardView = itemView.findViewById(R.id.cardView);

        }
    }

    // ViewHolder del separador entre grupos de tiradas
    public class ItemSeparador extends RecyclerView.ViewHolder {
public ItemSeparador(@NonNull View itemView) {
    super(itemView);
}
}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View vista;

        // View type 0 inflates a card and wires its click, and view type 1 inflates a separator
        // that gets no data.
        switch (viewType){
            case 0 :
                vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.seleccion_tirada_item, parent, false);
                ItemLectura viewH_Item = new ItemLectura(vista);
                // The position is read when the click happens, so the listener gets the id of the
                // entry the card shows at that moment, with a fixed 0 as the second argument.
                viewH_Item.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vistaPulsado) {

                        // Obtener objecto Tirada
                        final Tirada objetoTiradaPulsado = listaItem.get(viewH_Item.getAdapterPosition());

                        // Acceder a la interfaz y ejecutar el metodo sobreescrito con el id a la tirada
                        // desde el VH Padre, asi siendo accesible desde el Activity general.
                        listener.onViewClickedLectura(objetoTiradaPulsado.getId(), 0,  vistaPulsado, viewH_Item);

                   }
                });
                viewHolder = viewH_Item;
                break;
            case 1 :
                vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.seleccion_tirada_separador, parent, false);
                viewHolder = new ItemSeparador(vista);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders are never reused. The premium badge is only ever set to GONE, and some time-list
        // positions never set a subtitle, so a reused card would keep the previous row's state.
        holder.setIsRecyclable(false);

        Tirada oItem = listaItem.get(position);

            // Separator rows (tipo 1) need nothing bound, so only tipo 0 entries reach the cast
            // and setters below.
            if (null != oItem && oItem.getTipo() == 0){

                ItemLectura holderL = (ItemLectura) holder;

                holderL.tituloItem.setText(contexto.getString(oItem.getIdTitulo()));
                holderL.iconItem.setImageResource(oItem.getIdIcon());
                holderL.color_item.setImageResource(oItem.getColor());

                if(!oItem.isPremium()){
                    holderL.icon_premiun.setVisibility(View.GONE);
                }

                // Time lists pick subtitles by position, not from the entry. Position 0 shows
                // today's date, 1 the week text and 4 the month name, while positions 2 and 3 keep
                // the subtitle the layout was inflated with.
                if (tiradaTiempo){
                    switch (position){
                        case 0 :
                            // Día actual en la primera posición.
                            holderL.subtituloItem.setText(hoy);
                            break;
                        case 1 :
                            // Semana actual en la segunda posición.
                            holderL.subtituloItem.setText(contexto.getString(R.string.sub_tiempo_1, semana + ""));
                            break;

                        case 4 :
                            // Solo cambia el mes  en la última posición.
                            holderL.subtituloItem.setText(mes);
                            break;
                    }
                }else{
                    holderL.subtituloItem.setText(contexto.getString(oItem.getIdSubTitulo()));
                }

            }


    }

    @Override
    public int getItemViewType(int position) {
        // Tipo 0 and 1 map to the view type with the same number, and any other tipo yields -1.
        int viewType = -1;
        switch (listaItem.get(position).getTipo()){
            case 0 :
                viewType = 0;
                break;
            case 1 :
                viewType = 1;
                break;
        }
        return viewType;
    }


    @Override
    public int getItemCount() {
        return listaItem.size();
    }
}
