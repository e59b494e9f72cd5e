/*
 * Holds one help tile: a description, an image resource id, a card index into
 * AngelsRepository.listaCartas, and the pos passed to getDatosAyuda. AyudaAngelAdapterItem reads
 * idImg, idCard and pos; only descripcion and idImg have setters.
 */
package com.meldaza.angelstarot.adapters;

public class AyudaAngelItem {

    String descripcion;
    int idImg, idCard, pos;

    public AyudaAngelItem( String descripcion, int idImg, int idCard, int pos) {
        this.descripcion = descripcion;
        this.idImg = idImg;
        this.idCard = idCard;
        this.pos = pos;
    }

    public void setDescripcion( String descripcion){
        this.descripcion = descripcion;
    }

    public void setIdImg(int idImg){
        this.idImg = idImg;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public int getIdImg() {
        return idImg;
    }

    public int getIdCard() {
        return idCard;
    }

    public int getPos() {
        return pos;
    }
}
