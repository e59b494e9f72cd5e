/*
 * Supplies the four pages of a ViewPager2. createFragment builds a new selection fragment for
 * positions 0 to 3 (Tiempo, Amor, Dinero, Bienestar) and throws for any other position, and
 * getItemCount reports 4. The Tab enum pairs those same positions with title string resources.
 */
package com.meldaza.angelstarot.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.ui.fragment.Frag_Amor_SeleccionTirada;
import com.meldaza.angelstarot.ui.fragment.Frag_Bienestar_SeleccionTirada;
import com.meldaza.angelstarot.ui.fragment.Frag_Dinero_SeleccionTirada;
import com.meldaza.angelstarot.ui.fragment.Frag_Tiempo_SeleccionTirada;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerAdapterLectura extends FragmentStateAdapter {

    public ViewPagerAdapterLectura(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public enum Tab {
        Tiempo(0, R.string.tiempo),
        Amor(1, R.string.amor),
        Dinero(2, R.string.dinero),
        Bienestar(3, R.string.bienestar);

        /**
         * Filled once in the static block from each constant's position, so byPosition is a map
         * lookup; a position with no constant, such as 4, returns null.
         */
        private static final Map<Integer, Tab> map = new HashMap<Integer, ViewPagerAdapterLectura.Tab>();

        static {
            for (Tab tab : values()) {
                map.put(tab.position, tab);
            }
        }

        public final int position;
        public final int title;

        Tab(int position, int title) {
            this.position = position;
            this.title = title;
        }

        public static Tab byPosition(int position) {
            return map.get(position);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // Return a NEW fragment instance in createFragment(int)
        if (position == 0) {
            return new Frag_Tiempo_SeleccionTirada();
        } else if (position == 1) {
            return new Frag_Amor_SeleccionTirada();
        } else if (position == 2) {
            return new Frag_Dinero_SeleccionTirada();
        } else if (position == 3) {
            return new Frag_Bienestar_SeleccionTirada();
        }
        throw new IllegalArgumentException("unknown position " + position);
    }

    @Override
    public int getItemCount() {
        // Must match the branches in createFragment and the Tab constants, or the pager would ask
        // for a position that throws.
        return 4;
    }
}
