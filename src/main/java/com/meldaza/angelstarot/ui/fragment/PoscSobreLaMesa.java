/*
 * Holds the state of one card position on the table: its image and text views, the card placed
 * there, and three boolean flags. It is a plain mutable holder, and every field except id and the
 * two views has a setter.
 */
package com.meldaza.angelstarot.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public class PoscSobreLaMesa {
    int id;
    int idDrawableCarta;
    int idCardCorresponde;
    String nombreCarta;
    ImageView imageView;
    TextView textView;
    boolean yaGirada;
    boolean yaVistaInfo;
    boolean tiradaExtendida;

    public PoscSobreLaMesa(int id, int idCardCorresponde, ImageView imageView, TextView textView, String nombreCarta, int idDrawableCarta, boolean yaGirada, boolean yaVistaInfo, boolean tiradaExtendida) {
        this.id = id;
        this.idCardCorresponde = idCardCorresponde;
        this.imageView = imageView;
        this.textView = textView;
        this.nombreCarta = nombreCarta;
        this.idDrawableCarta = idDrawableCarta;
        this.yaGirada = yaGirada;
        this.yaVistaInfo = yaVistaInfo;
        this.tiradaExtendida = tiradaExtendida;
        // Tags the image view with the position id, so a click handler that receives only the view
        // can find its position.
        imageView.setTag(id);
    }

    public void setIdDrawableCarta(int idDrawableCarta) {
        this.idDrawableCarta = idDrawableCarta;
    }

    public void setIdCardCorresponde(int idCardCorresponde) {
        this.idCardCorresponde = idCardCorresponde;
    }

    public void setYaGirada(boolean yaGirada) {
        this.yaGirada = yaGirada;
    }

    public void setNombreCarta(String nombreCarta) {
        this.nombreCarta = nombreCarta;
    }

    public void setYaVistaInfo(boolean yaVistaInfo) {
        this.yaVistaInfo = yaVistaInfo;
    }

    public void setTiradaExtendida(boolean tiradaExtendida) {
        this.tiradaExtendida = tiradaExtendida;
    }

    public int getIdDrawableCarta() {
        return idDrawableCarta;
    }

    public int getidCardCorresponde() {
        return idCardCorresponde;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public String getNombreCarta() {
        return nombreCarta;
    }

    public boolean getYaGirada() {
        return yaGirada;
    }

    public boolean getYaVistaInfo() {
        return yaVistaInfo;
    }

    public boolean getTiradaExtendida() {
        return tiradaExtendida;
    }
}
