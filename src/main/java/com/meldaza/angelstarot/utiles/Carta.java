/*
 * Describes one card through Android resource ids and reads its texts on demand from string and
 * string-array resources through a Context. The fixed getters read slots 0, 4 and 8 to 13 of the
 * datosId array, so that array needs at least 14 entries; getInterp and getDatos reach any slot.
 * Start and end dates are kept as strings.
 */
package com.meldaza.angelstarot.utiles;

import android.content.Context;
import android.util.Log;

public class Carta {
    int id;
    int nombreId;
    int idImagen;
    int idImgFondo;
    int idSimbImage;
    int datosId;
    int datosAyudaId;
    int[] idArray;
    String startDate;
    String endDate;

    public Carta(int id, int nombreId, int idImagen, int idImgFondo, int datosId, int datosAyudaId, int idSimbImage, final String startDate, final String endDate) {
        this.id = id;
        this.nombreId = nombreId;
        this.idImagen = idImagen;
        this.idImgFondo = idImgFondo;
        this.datosId = datosId;
        this.datosAyudaId = datosAyudaId;
        this.idSimbImage = idSimbImage;

        this.startDate = startDate;
        this.endDate = endDate;
        Log.d("dato llega", datosId+"");
        Log.d("dato guarda", this.datosId+"");
    }

    public int getIdImgFondo() {
        return idImgFondo;
    }

    public int getId() {
        return id;
    }

    public String getNombre(Context c) {
        return c.getString(nombreId);
    }

    public int getIdImagen() {
        return idImagen;
    }

    public String getDatosAyuda(Context c, int posicion) {
        // posicion must lie within the datosAyudaId array, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        return c.getResources().getStringArray(datosAyudaId)[posicion];
    }

    public String getInterpGeneral(Context c) {
        return c.getResources().getStringArray(datosId)[0];
    }

    public String getConsejo(Context c) {
        return c.getResources().getStringArray(datosId)[4];
    }

    public String getSignificado(Context c) {
        return c.getResources().getStringArray(datosId)[8];
    }

    public String getFechaRegencia(Context c) {
        return c.getResources().getStringArray(datosId)[9];
    }

    public String getEsencia(Context c) {
        return c.getResources().getStringArray(datosId)[10];
    }

    public String getAyuda(Context c) {
        return c.getResources().getStringArray(datosId)[11];
    }

    public String getCoro(Context c) {
        return c.getResources().getStringArray(datosId)[12];
    }

    public String getPronunciacion(Context c) {
        return c.getResources().getStringArray(datosId)[13];
    }

    /**
     * Any slot of the datosId array; an index outside the array throws.
     */
    public String getInterp(Context c, int posicion) {
        return c.getResources().getStringArray(datosId)[posicion];
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Expects endDate as three dash-separated numeric parts, year-month-day, and returns year 2000
     * with the same month and the day minus one, without zero padding. For example, "1990-03-21"
     * gives "2000-3-20". The subtraction is plain integer arithmetic, so a day of 1 gives 0.
     */
    public String getEndDateMostrar() {
        String parts[] = endDate.split("-");
        Log.d("parts", "0: " + parts[0]);
        Log.d("parts", "1: " + parts[1]);
        Log.d("parts", "2: " + parts[2]);
        int dia = Integer.parseInt(parts[2]) - 1;
        int mes = Integer.parseInt(parts[1]);
        // The input year is dropped and replaced with 2000.
        String finalDate = "2000-" + mes + "-" + dia;
        Log.d("parts", "f: " + finalDate);
        return finalDate;
    }

    public int getIdSimbImage() {
        return idSimbImage;
    }

    public String[] getDatos(Context c) {
        return c.getResources().getStringArray(datosId);
    }
}
