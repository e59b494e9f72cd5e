/*
 * Runs a three-card yes/no reading. Each tap on a face-down card draws a deck index that has not
 * come out yet, flips that card to the drawn image, and counts the card as positive when the index
 * is even. A flag stops taps from counting while the first half of a flip runs. When the third
 * flip ends, the answer reads yes if at least two of the three cards were positive, and the advice
 * button appears; the advice text was taken from the second card drawn. An adaptive banner is
 * loaded unless the stored no-ads preference is set.
 */
package com.meldaza.angelstarot.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.ui.fragment.PoscSobreLaMesa;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.Carta;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SiNo extends AppCompatActivity {
    TextView respuesta,indicacion,tvConsejo;
    ImageView card0, card1, card2;
    ConstraintLayout btnConsejo;
    /**
     * cartasDestapadas and cartaspositivas only grow, one per accepted tap, so a reading is
     * complete when the first reaches numCartas (3); poscBaraja holds the deck index drawn by the
     * latest tap.
     */
    int cartasDestapadas=0,cartaspositivas=0,poscBaraja,numCartas;
    boolean isAnimated=false,positiva;
    /**
     * One entry per table slot, indexed by the number in each card view's tag; its turned flag
     * stops a slot from being flipped twice.
     */
    List<PoscSobreLaMesa> poscSobreLaMesa=new ArrayList<>();
    String consejo;
    Random random;
    /**
     * Deck indices not drawn yet; getCardBaraja removes each one it returns, so no card repeats
     * within a reading.
     */
    List<Integer> numberCardsList ;
    int randomIndex;
    AdView adViewBanner;
    LinearLayout bannerConatiner;
    SharedPreferences sPsinAds;
    Boolean sinAds;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesa_sino);
        card0 = findViewById(R.id.card_0);
        card1 = findViewById(R.id.card_2);
        card2 = findViewById(R.id.card_3);
        indicacion = findViewById(R.id.indicacion);
        respuesta=findViewById(R.id.respuesta);
        btnConsejo=findViewById(R.id.btnConsejo);
        tvConsejo=findViewById(R.id.text_consejo);
        bannerConatiner=findViewById(R.id.banner_container);
        LinearLayout linear=findViewById(R.id.banner_espacio_linear);

        // Same preference file and key as the splash screen reads; a missing value counts as ads
        // shown.
        sPsinAds=getSharedPreferences("SINADS_ANGEL", Context.MODE_PRIVATE);
        sinAds = sPsinAds.getBoolean("sinAds", false);
        numCartas=3;
        context=this;
        // With ads off no AdView is made, which is why the lifecycle methods check adViewBanner
        // for null.
        if(!sinAds) initBannerAd(context);
        else {
            findViewById(R.id.banner_espacio).setVisibility(View.GONE);
        }
        // Cards slide in staggered while the rest of the screen is set up.
        anima();
        indicacion.setText(R.string.haga_click1_sino);
        // The advice button and text stay hidden until the third flip ends.
        btnConsejo.setVisibility(View.GONE);
        tvConsejo.setVisibility(View.GONE);

        random = new Random();
        // Fill the pool with 0 to n-1, one per card in the repository list, e.g. 0, 1, 2 for a
        // three-card list.
        numberCardsList = new ArrayList<>(AngelsRepository.listaCartas.size());
        for (int i = 0; i < AngelsRepository.listaCartas.size(); i++) {
            numberCardsList.add(i);
        }

        // Three slot records, all unturned, matching the three card views; clickCard looks them up
        // by tag.
        for(int i=0;i<numCartas;i++){
            poscSobreLaMesa.add(new PoscSobreLaMesa(i,-1, new ImageView(context),new TextView(context),"",0,false,false,true));
        }
    }

    @Override
    protected void onPause() {
        // Null when the no-ads preference is set, so the banner is only paused when one was
        // created.
        if (adViewBanner != null) {
            adViewBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adViewBanner != null) {
            adViewBanner.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // Releases the banner before the activity goes away; skipped when no ad was ever created.
        if (adViewBanner != null) {
            adViewBanner.destroy();
        }
        super.onDestroy();
    }

    /**
     * Adds the view to its container, then gives it a size from getAdSize, and only after that
     * calls loadAd.
     */
    private void initBannerAd(Context context) {
        adViewBanner=new AdView(context);
        adViewBanner.setAdUnitId(context.getString(R.string.BANNER_ID));
        bannerConatiner.addView(adViewBanner);
        Log.d("adView","initBannerAd");
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize=getAdSize();
        adViewBanner.setAdSize(adSize);

        adViewBanner.loadAd(adRequest);
    }

    private AdSize getAdSize(){
        Display display=getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics=new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Screen width in density-independent pixels, e.g. 1080 px at density 2.75 gives about
        // 392.7, cut to 392 when passed on.
        float adWidth = outMetrics.widthPixels/outMetrics.density;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,(int)adWidth);
    }

    public void clickCard(View view) {
        // Each card view's tag is its slot number as a string, so it must parse to 0, 1 or 2 to
        // match the slot list.
        int posc= Integer.parseInt((String)view.getTag());
        //compruebo si se ha pulsado alguna vez en esta carta; mientras otra gira, el toque no cuenta
        if(!isAnimated && !poscSobreLaMesa.get(posc).getYaGirada()){
            // The draw happens only after both checks pass, so a rejected tap does not use up a
            // card.
            poscBaraja=getCardBaraja();
            Log.d("poscBaraja",""+poscBaraja);
            int idDrawable=AngelsRepository.listaCartas.get(poscBaraja).getIdImagen();

            // For example, index 4 counts toward yes and index 7 does not.
            positiva=(poscBaraja % 2 == 0);//las cartas en posiciones pares de la baraja son positivas
            Log.d("poscBaraja",""+positiva);

            poscSobreLaMesa.get(posc).setIdDrawableCarta(idDrawable);
            poscSobreLaMesa.get(posc).setYaGirada(true);
            poscSobreLaMesa.get(posc).setIdCardCorresponde(poscBaraja);

            // The counters are raised right after the flip starts, so when its first half ends the
            // listener already sees this tap included.
            animarCarta(view,idDrawable,positiva);

            if(positiva){
                cartaspositivas+=1;
            }
            cartasDestapadas+=1;
            Log.d("consejo","cartasDestapadas "+cartasDestapadas);
            // Advice comes only from the card drawn on the second tap; the first and third cards
            // never set it.
            if(cartasDestapadas==2){
                Carta c=AngelsRepository.listaCartas.get(poscBaraja);
                consejo=c.getConsejo(this);
            }
        }
    }

    /**
     * Shows the advice stored by clickCard; the button only becomes visible after all three flips,
     * by which point consejo has been set.
     */
    public void consejo(View view) {
        tvConsejo.setText(consejo);
        btnConsejo.setVisibility(View.GONE);
        tvConsejo.setVisibility(View.VISIBLE);
    }

    private void animarCarta(View view, int idDrawable, boolean positiva) {
        ImageView carta=(ImageView) view;
        AnimatorSet mSetRightOut;
        AnimatorSet mSetLeftIn;

        //animar las que se pueden mover
        if(!isAnimated) {

            // Set before any animator runs, so a second tap in the same frame is rejected by
            // clickCard.
            isAnimated = true;
            mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.carta_out_animation);
            mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.carta_in_animation);

            mSetRightOut.setTarget(view);
            mSetLeftIn.setTarget(view);
            // The flip has two halves: the in set runs first, then its end listener swaps in the
            // face and starts the out set.
            mSetLeftIn.start();

            mSetLeftIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimated = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    carta.destroyDrawingCache();
                    // The face is decoded at a size near 130 by 221, so a large drawable is not
                    // loaded at full resolution.
                    carta.setImageBitmap(decodeSampledBitmapFromResource(getResources(), idDrawable, 130, 221));
                    // cartasDestapadas reaches 3 only on the last tap, so the answer is shown
                    // once; e.g. two even indices and one odd give yes, one even and two odd give
                    // no.
                    if (cartasDestapadas == 3) {
                        indicacion.setVisibility(View.GONE);
                        btnConsejo.setVisibility(View.VISIBLE);
                        if (cartaspositivas < 2) {
                            respuesta.setText(R.string.respuesta_no);
                        } else {
                            respuesta.setText(R.string.respuesta_si);
                        }
                    }
                    mSetRightOut.start();
                    // Taps are accepted again as soon as the second half starts, not when it ends.
                    isAnimated = false;
                }


                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

//Métodos para cargar la imagen del recurso es una resolucion especifica sin tener que errores de memoria out of memory
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // Primero nos limitamos a decodificar el tamaño de la imagen
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options without allocating pixels;
        // the second pass decodes using the sample size derived from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calcular la escala aproximada
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Cargamos el mapa de bits con el factor de escala adecuado
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Alto y ancho reales de la imagen
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images already within the requested size keep a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            // The factor doubles while both half sizes still exceed the request. For a 520 by 884
            // image against 130 by 221, the halves are 260 and 442: factor 1 passes and becomes 2,
            // then 130 is not above 130, so it stops at 2 and decodes about 260 by 442.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculamos el valor de inSampleSize que ha de ser
            // potencia de dos
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }

    public int getCardBaraja(){
        int cartaAleatoria;

        // Picks at random without repetition: the chosen index is removed from the pool, and once
        // every index has been drawn it falls back to 0, the first card.
        if(numberCardsList.size() > 0) {
            randomIndex = random.nextInt(numberCardsList.size());
            cartaAleatoria = numberCardsList.get(randomIndex);
            numberCardsList.remove(randomIndex);
        } else  {
            cartaAleatoria=0;
        }
        return cartaAleatoria;
    }

    public void anima(){
        // Each card gets its own copy of the entry animation with start offsets of 0, 300 and 600
        // ms, so the cards land one after another.
        ImageView[] cartass = {findViewById(R.id.card_0),findViewById(R.id.card_2),findViewById(R.id.card_3)};
        Animation[] cartas=new Animation[3];
        for(int i=0;i<cartass.length;i++){
            cartas[i]=AnimationUtils.loadAnimation(this,R.anim.carta_entra_mesa);
            cartas[i].setStartOffset(300*i);
            cartass[i].startAnimation(cartas[i]);
        }
    }
}
