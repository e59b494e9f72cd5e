/*
 * Groups help tiles under a header title for one row of AyudaAngelAdapterList, together with a pos
 * value that has its own getter and setter.
 */
package com.meldaza.angelstarot.adapters;

import java.util.ArrayList;

public class AyudaAngelList {

    private String headerTitle;
    private ArrayList<AyudaAngelItem> allItemsInSection;
    int pos;

    /**
     * Leaves the title and item list null; a null item list makes the nested adapter show no
     * tiles.
     */
    public AyudaAngelList() {
    }

    public AyudaAngelList(String headerTitle, ArrayList<AyudaAngelItem> allItemsInSection, int pos) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
        this.pos = pos;
    }

    public int getPos() { return pos; }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setPos(int pos) { this.pos = pos; }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public ArrayList<AyudaAngelItem> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<AyudaAngelItem> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
