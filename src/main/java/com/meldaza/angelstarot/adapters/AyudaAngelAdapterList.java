/*
 * Builds a vertical list of sections, each showing an AyudaAngelList header title above a
 * horizontal row of its items. Every bind creates a fresh AyudaAngelAdapterItem for that section,
 * passing the row index as its section number and sharing this adapter's
 * RecyclerViewAyudaListener, so tile taps in any row reach the one listener.
 */
package com.meldaza.angelstarot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.RecyclerViewAyudaListener;

import java.util.ArrayList;

public class AyudaAngelAdapterList extends RecyclerView.Adapter<AyudaAngelAdapterList.ItemRowHolder> {
    private Context mContext;
    private ArrayList<AyudaAngelList> dataList;
    RecyclerViewAyudaListener listener;



    public class ItemRowHolder extends RecyclerView.ViewHolder {


        protected TextView itemTitle;
        protected RecyclerView recycler_view_list;

        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = view.findViewById(R.id.itemTitle);
            this.recycler_view_list = view.findViewById(R.id.recycler_view_list);

        }

    }

    public AyudaAngelAdapterList(Context context, ArrayList<AyudaAngelList> dataList, RecyclerViewAyudaListener listener) {

        this.dataList = dataList;
        this.mContext = context;
        this.listener = listener;

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ayuda_angel_list, null);
        ItemRowHolder mh = new ItemRowHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int i) {

        String sectionName = dataList.get(i).getHeaderTitle();

        ArrayList<AyudaAngelItem> singleSectionItems = dataList.get(i).getAllItemsInSection();

        holder.itemTitle.setText(sectionName);

        // The row index i becomes the section number that tile taps report; for example, a tap on
        // a tile in the third row reports 2.
        AyudaAngelAdapterItem itemListDataAdapter = new AyudaAngelAdapterItem(mContext, singleSectionItems, i, listener);

        // The nested list is rebuilt on every bind, so a recycled row gets a new adapter and
        // horizontal layout manager for the section it now shows.
        holder.recycler_view_list.setHasFixedSize(true);
        holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.recycler_view_list.setAdapter(itemListDataAdapter);

    }

    @Override
    public int getItemCount() {
        // A null section list shows nothing.
        return (null != dataList ? dataList.size() : 0);
    }

}
