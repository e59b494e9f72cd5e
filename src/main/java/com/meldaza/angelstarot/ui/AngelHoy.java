/*
 * Shows the tarot card whose yearly date interval contains today, with its name, image, displayed
 * date range and general interpretation, all read from AngelsRepository.listaCartas. onCreate
 * reads the ad-free flag, then captures the current time and year and sets up the yyyy-MM-dd
 * parser. Only after that does it call cartaCorrespondiente, which needs all three. The chosen
 * index idCard drives every later lookup and is what clicCard forwards to the full description
 * screen. The optional banner ad is created in onCreate, and its pause, resume and destroy calls
 * follow the activity lifecycle.
 */
package com.meldaza.angelstarot.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**la actividad muestra unicamente la carta de hoy, la fech alos intervalos dentro del año y la interpretacion, esta actividad comparte
 * datos de AngelesRepository*/
public class AngelHoy extends AppCompatActivity{
    /**
     * Stays null when the ad-free flag is set, which is why every lifecycle method checks it
     * before use.
     */
    AdView adViewBanner;

    TextView interpretacion, fecha;
    ImageView carta;
    String ano;
    /**
     * currentTime is captured once in onCreate, so the card does not change if the screen stays
     * open past midnight.
     */
    Date currentTime, startDateCarta,endDateCarta;
    DateFormat dfAno;//para sacar el año actual
    SimpleDateFormat sdf;
    /**
     * Index into AngelsRepository.listaCartas, set by cartaCorrespondiente.
     */
    int idCard;
    String BANNER_ID;

    LinearLayout bannerConatiner;

    Boolean sinAds;
    SharedPreferences sPsinAds;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.para_hoy);
        Toolbar myToolbar = findViewById(R.id.topAppBar);

        carta = findViewById(R.id.cardInfo);

        interpretacion = findViewById(R.id.interpretacion);
        fecha = findViewById(R.id.fecha);
        bannerConatiner = findViewById(R.id.banner_container);
        LinearLayout anuncioEspacio=findViewById(R.id.banner_espacio);

        sPsinAds = getSharedPreferences("SINADS_ANGEL", Context.MODE_PRIVATE);
        // The flag defaults to false, so ads are shown unless the preference has been stored as
        // true.
        sinAds = sPsinAds.getBoolean("sinAds",false);
        if (!sinAds){
            initBannerAd(this);
        }else{
            findViewById(R.id.banner_espacio).setVisibility(View.GONE);
        }

        setSupportActionBar(myToolbar);


        currentTime = Calendar.getInstance().getTime();//obtengo la fecha y hora actual

        dfAno= new SimpleDateFormat("yyyy", Locale.getDefault());//obtengo solo el año, necesario para comprobar en las fronteras d ela carta anterior y la siguiente
        ano =dfAno.format(currentTime);//año actual

        // Card start and end strings are appended to the year text, so they must supply the
        // "-MM-dd" part for this pattern to parse.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());//formato en el cual siempre sera el orden para poder establecer la comprobación de si la data y hora actual dentro del intervalo de una carta o no

        try {
            idCard = cartaCorrespondiente();//metodo para obtener el id dela carta que contiene la fecha actual de acuerdo al intervalo preestablecido
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the first card is shown.
            idCard = 0;
        }


        myToolbar.setSubtitle(AngelsRepository.listaCartas.get(idCard).getNombre(this));
        myToolbar.setNavigationOnClickListener(view -> finish());

        // MMMM yields the full month name in the default locale, followed by a dash and the
        // two-digit day.
        SimpleDateFormat dfCompleta = new SimpleDateFormat("MMMM-dd", Locale.getDefault());

        // Only the start string gets the current year prefixed; the display end string is parsed
        // as-is, so getEndDateMostrar must supply complete yyyy-MM-dd text itself.
        String startDateCompleta = ano+AngelsRepository.listaCartas.get(idCard).getStartDate();
        String endDateCompleta = AngelsRepository.listaCartas.get(idCard).getEndDateMostrar();

        try {
            startDateCarta = sdf.parse(startDateCompleta);
            endDateCarta = sdf.parse(endDateCompleta);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String fechaCompleta = String.format(getResources().getString(R.string.fecha_angel),dfCompleta.format(startDateCarta),dfCompleta.format(endDateCarta));
        fecha.setText(fechaCompleta);


        carta.setImageResource(AngelsRepository.listaCartas.get(idCard).getIdImagen());




        interpretacion.setText(AngelsRepository.listaCartas.get(idCard).getInterpGeneral(this));

    }
    @Override
    protected void onPause() {
        if (adViewBanner !=null){
            adViewBanner.pause();
        }

        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adViewBanner !=null){
            adViewBanner.resume();
        }

    }

    @Override
    protected void onDestroy() {
        if (adViewBanner !=  null){
            adViewBanner.destroy();
        }

        super.onDestroy();
    }
    public void clicCard(View v){

        Intent intent = new Intent(this, CartaDescripcionCompleta.class);
        intent.putExtra("idAngel",idCard);
        // The transition name must match the one set on the receiving screen's image for the
        // shared-element animation to pair the two views.
        Pair<View,String> pair1 = Pair.create(carta,"detail:header:carta");
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,pair1);
        ActivityCompat.startActivity(this,intent,optionsCompat.toBundle());


    }

    private void initBannerAd(Context context ){
       BANNER_ID = context.getString(R.string.BANNER_ID);
        adViewBanner = new AdView(AngelHoy.this);
        adViewBanner.setAdUnitId(BANNER_ID);

        // The view is attached to the container before its size and request are applied; the
        // listener set after loadAd only logs load success or failure.
        bannerConatiner.addView(adViewBanner);
        Log.d("adView", "initBannerAd");
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adViewBanner.setAdSize(adSize);

        adViewBanner.loadAd(adRequest);
        adViewBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("adView", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("adView", "adError"+adError );
            }

        });

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixel width to density-independent width for the adaptive banner; e.g. 1080 px
        // at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public int cartaCorrespondiente() throws ParseException {
        int idCards = 0;
        // Scans cards in order and stops at the first whose interval holds currentTime; if none
        // matches, index 0 is returned.
        for(int i = 0;i<AngelsRepository.listaCartas.size();i++){//recorro desde la carta 0 hasta el final 62
            Date startDate = sdf.parse(ano+ AngelsRepository.listaCartas.get(i).getStartDate());
            Date endDate;
            // Card 62 spans the year change, so its end is parsed with the following year (year
            // text plus one) while its start keeps the current year; every other card keeps both
            // bounds in the current year.
            if (i !=62){
                endDate = sdf.parse(ano+AngelsRepository.listaCartas.get(i).getEndDate());
            }else{
                String ano2= Integer.toString(Integer.parseInt(ano)+1);//El año siguiente es utilizado unicamente para obtener el dato del ultimo elemento, el que corresponde con cuando se acaba enero-febrero al cambiar de año
                endDate = sdf.parse(ano2+AngelsRepository.listaCartas.get(i).getEndDate());
            }

            if (isWithinRange(currentTime,startDate,endDate)){
                idCards = i;
                break;
            }
        }

        return idCards;

    }
    public boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        Log.d("comparacion", "/testDate: "+testDate+" /startDate: "+startDate+" /endDate: "+endDate);
        // Both bounds are inclusive, but each parsed bound is midnight of its day while testDate
        // carries the time of day, so any moment after midnight on the end day compares as later
        // than endDate.
        return testDate.getTime() >= startDate.getTime() && testDate.getTime() <= endDate.getTime();
    }






}
