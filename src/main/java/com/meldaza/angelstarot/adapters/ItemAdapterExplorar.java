/*
 * Lays out the card deck as nine rows of nine card images, where row r and slot t show listaItem
 * entry r*9+t, so the list must hold at least 81 cards. Each bind sizes the first slot at twice
 * altoCard and the rest at altoCard, and loads the images through Glide at fixed sizes. Tapping a
 * card opens CartaDescripcionCompleta with that card's index and a shared-element transition from
 * the tapped image. When sinAds is false, the network is checked first and a dialog is shown
 * instead if there is none.
 */
package com.meldaza.angelstarot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.ui.CartaDescripcionCompleta;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.RecyclerViewExplorarListener;

import java.util.List;

public class ItemAdapterExplorar extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<Carta> listaItem;
    Context contexto;

    /**
     * When true, a tap opens the card without checking connectivity.
     */
    Boolean sinAds;
    private RecyclerViewExplorarListener listener;
    Resources resources;
    /**
     * Height in pixels for the eight small slots of a row; slot 0 gets twice this.
     */
    int altoCard;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v;
        // Even rows get the _de layout and odd rows _iz, so a recycled holder keeps its row's layout.
        if(viewType == 0) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.explorar_cartas_item_de, null, false);

        }
        else{
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.explorar_cartas_item_iz, null, false);

        }

        ItemExplorar mh = new ItemExplorar(v);

        // One listener serves all nine images of the holder and tells them apart by the slot index
        // stored as each image's tag.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int linea = mh.getAdapterPosition(); //fila de 9 cartas
                int idCard = (int) view.getTag(); //posición de la carta dentro de la fila

                ImageView c;
                // View.findViewById also checks the view it is called on, so each case yields the
                // tapped image itself, which is used below as the transition's shared element.
                switch(idCard){
                    case 0:
                        c = view.findViewById(R.id.c0);
                        break;
                    case 1:
                        c = view.findViewById(R.id.c1);
                        break;
                    case 2:
                        c = view.findViewById(R.id.c2);
                        break;
                    case 3:
                        c = view.findViewById(R.id.c3);
                        break;
                    case 4:
                        c = view.findViewById(R.id.c4);
                        break;
                    case 5:
                        c = view.findViewById(R.id.c5);
                        break;
                    case 6:
                        c = view.findViewById(R.id.c6);
                        break;
                    case 7:
                        c = view.findViewById(R.id.c7);
                        break;
                    case 8:
                        c = view.findViewById(R.id.c8);
                        break;
                    default:
                        c = view.findViewById(R.id.c0);
                }

                // Both branches build the same intent; only the branch without sinAds first
                // requires a network connection.
                if(sinAds){

                    Intent specifyIntent = new Intent(contexto, CartaDescripcionCompleta.class);
                    // For example, slot 4 of row 2 sends idAngel 2*9 + 4 = 22.
                    specifyIntent.putExtra("idAngel", linea*9 + idCard);

                    String transitionName = "detail:header:carta";

                    // The tapped image and the name detail:header:carta form the shared element;
                    // the context must be an Activity for this cast to succeed.
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.
                                    makeSceneTransitionAnimation((Activity) contexto,
                                            new Pair<View, String>(c, transitionName));

                    // Start the Intent
                    ActivityCompat.startActivity(contexto, specifyIntent, options.toBundle());

                }else {

                    Boolean isConnected = isConnected();

                    if (isConnected) {
                        Intent specifyIntent = new Intent(contexto, CartaDescripcionCompleta.class);
                        specifyIntent.putExtra("idAngel", linea*9 + idCard);

                        String transitionName = "detail:header:carta";

                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.
                                        makeSceneTransitionAnimation((Activity) contexto,
                                                new Pair<View, String>(c, transitionName));

                        // Start the Intent
                        ActivityCompat.startActivity(contexto, specifyIntent, options.toBundle());

                    } else {
                        // With no connection the card is not opened; the dialog's accept button
                        // only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
                        builder.setMessage(R.string.activa_wifi)
                                .setTitle(R.string.sin_conexion);
                        builder.setPositiveButton(R.string.aceptar, (dialog, id) -> {
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                }
            }
        };


        // Listeners are attached once per holder, so binding never has to reset them.
        for (ImageView imageView : mh.c) {
            imageView.setOnClickListener(onClickListener);
        }

        return mh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemExplorar infoPage = (ItemExplorar) viewHolder;

        // Reads the nine cards of row i, at indexes i*9 through i*9+8.
        for(int t = 0; t < 9; t++) {
            int idImagen = listaItem.get(i * 9 + t).getIdImagen();
            if(t == 0){

                int ancho = 235;
                int alto = 400;
                // Layout params are changed only when the height differs, because a recycled
                // holder may already have the right size.
                if(infoPage.c[0].getLayoutParams().height != altoCard*2){
                    infoPage.c[0].getLayoutParams().height = altoCard*2;
                }
                // Glide decodes slot 0 at 235 by 400 pixels and the smaller slots below at 147 by
                // 250, whatever the view's size.
                Glide.with(contexto)
                        .load(idImagen)
                        .override(ancho, alto)
                        .into(infoPage.c[t]);



            }else {
                int ancho = 147;
                int alto = 250;

                if(infoPage.c[t].getLayoutParams().height != altoCard){
                    infoPage.c[t].getLayoutParams().height = altoCard;
                }

                Glide.with(contexto)
                        .load(idImagen)
                        .override(ancho, alto)
                        .into(infoPage.c[t]);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Alternates 0 and 1, so row 4 is type 0 and row 5 is type 1.
        return position % 2;
    }

    @Override
    public int getItemCount() {
        // Fixed at nine rows, which with nine slots each covers listaItem indexes 0 to 80 whatever
        // the list's length.
        return 9;
    }

    public ItemAdapterExplorar(Context contexto, List<Carta> listaItem,
                               RecyclerViewExplorarListener listener, Resources resources, int altoCard, Boolean sinAds) {
        this.contexto = contexto;
        this.listaItem = listaItem;
        this.listener = listener;
        this.resources = resources;
        this.altoCard = altoCard;
        this.sinAds = sinAds ;
    }



    /**
     * Holds the nine slot images in order c0 to c8, so array index, tag and slot number all agree.
     */
    public class ItemExplorar extends RecyclerView.ViewHolder {
        ImageView[] c = new ImageView[9];

        public ItemExplorar(View view) {
            super(view);

            c[0] = view.findViewById(R.id.c0);
            c[1] = view.findViewById(R.id.c1);
            c[2] = view.findViewById(R.id.c2);
            c[3] = view.findViewById(R.id.c3);
            c[4] = view.findViewById(R.id.c4);
            c[5] = view.findViewById(R.id.c5);
            c[6] = view.findViewById(R.id.c6);
            c[7] = view.findViewById(R.id.c7);
            c[8] = view.findViewById(R.id.c8);

            // The tag carries the slot number that the click listener reads.
            for(int i = 0; i < 9; i++){
                c[i].setTag(i);
            }
        }
    }

    /**
     * True when an active network exists and is connected or connecting; a null active network
     * counts as offline.
     */
    public boolean isConnected() {

        ConnectivityManager cm =
                (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
}
