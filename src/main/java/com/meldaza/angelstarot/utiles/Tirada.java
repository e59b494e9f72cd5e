package com.meldaza.angelstarot.utiles;

/**
 * One spread, or a separator between groups of spreads (tipo SEPARADOR, all ids 0). Holds only
 * resource ids: the table layout, the position names (string-array) and, for each position, the
 * index of the card's interpretation that it asks for (integer-array).
 */
public class Tirada {
    int id;
    int idTitulo;
    int idSubTitulo;
    int idIcon;
    int color;
    int idLayout;
    int numCartas;
    int idPosiciones;
    int idInterpretaciones;
    int tipo;
    Boolean premium;

    public Tirada(int id, int idTitulo, int idSubTitulo, int idIcon, int color, int idLayout, int numCartas,
                  int idPosiciones, int idInterpretaciones, int tipo, Boolean premium) {
        this.id = id;
        this.idTitulo = idTitulo;
        this.idSubTitulo = idSubTitulo;
        this.idIcon = idIcon;
        this.color = color;
        this.idLayout = idLayout;
        this.numCartas = numCartas;
        this.idPosiciones = idPosiciones;
        this.idInterpretaciones = idInterpretaciones;
        this.tipo = tipo;
        this.premium = premium;
    }

    public int getId() {
        return id;
    }

    public int getIdTitulo() {
        return idTitulo;
    }

    public int getIdSubTitulo() {
        return idSubTitulo;
    }

    public int getIdIcon() {
        return idIcon;
    }

    public int getColor() {
        return color;
    }

    public int getIdLayout() {
        return idLayout;
    }

    public int getNumCartas() {
        return numCartas;
    }

    public int getIdPosiciones() {
        return idPosiciones;
    }

    public int getIdInterpretaciones() {
        return idInterpretaciones;
    }

    public int getTipo() {
        return tipo;
    }

    /**
     * Null on separators.
     */
    public Boolean isPremium() {
        return premium;
    }
}
