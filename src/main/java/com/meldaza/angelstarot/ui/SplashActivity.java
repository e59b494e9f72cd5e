/*
 * Shows an animated shuffle of three cards while an app-open ad is fetched, then opens Home. When
 * the first card's grow-in animation ends, a countdown starts (1.8 s with ads off, 7.2 s
 * otherwise). Its ticks, 1.8 s apart, run a shuffle: the cards swap places, then flip one after
 * another to a back or a random face. When the third card finishes its flip, comprobarAd shows the
 * ad once if it has loaded and cancels the countdown, so Home then opens from the ad callbacks.
 * onStop sets a flag that halts the chained animations and cancels the timer; onRestart starts the
 * timer again.
 */
package com.meldaza.angelstarot.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.utiles.AngelsRepository;
import com.meldaza.angelstarot.utiles.AppOpenManager;
import com.meldaza.angelstarot.utiles.Carta;
import com.meldaza.angelstarot.utiles.ComprobarPrimeraVez;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    List<Carta> cardsTirada = new ArrayList<>();
    ImageView card3;
    /**
     * cuentaAnima starts at 1 and grows after each swap, so its parity picks backs or faces for
     * the flips that follow; cuentaTick counts timer ticks and is never reset.
     */
    int idImg, cuentaAnima =1,cuentaTick =0;
    Random random;
    List<Integer> numberCardsList ;
    int randomIndex;
    CountDownTimer timer;
    AppOpenManager appOpenManager;
    SharedPreferences sPsinAds;
    Boolean sinAds;
    Context context;
    Boolean onStop;

    /**
     * isAdShown is set once the ad is on screen and isAdDismissed once it closes or fails;
     * timerTerminado reads both to decide whether Home may open yet.
     */
    private boolean isAdShown = false,  isAdDismissed=false;
    /**
     * Lets comprobarAd show the ad at most once per activity instance, although a shuffle ends on
     * every tick.
     */
    Boolean primeraLamada=true;
    ComprobarPrimeraVez primeraVez=new ComprobarPrimeraVez();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.splash);

        AngelsTarotApplication application = (AngelsTarotApplication) getApplication();
        appOpenManager = application.getAppOpenAdManager();
        // Fetching starts right away, so the ad has the length of the intro and the shuffles to
        // load.
        appOpenManager.fetchAd();

        ImageView card1 = findViewById(R.id.card1);
        ImageView card2 = findViewById(R.id.card2);
        card3 = findViewById(R.id.card3);

        sPsinAds=getSharedPreferences("SINADS_ANGEL", Context.MODE_PRIVATE);
        sinAds = sPsinAds.getBoolean("sinAds", false);

        onStop=false;
        // Records the run, so that PedirCalificacion may ask for a review from now on.
        primeraVez.appGetFirstTimeRun(this);

        // duración total del timer en milisegundos
        Long tiempoTimer;
        // With ads off the splash lasts a single 1.8 s interval; otherwise 7.2 s gives roughly
        // four ticks of 1.8 s.
        if(sinAds) {
            tiempoTimer= 1800L;
        }  else {
            tiempoTimer = 7200L;
        }
        cardsTirada = AngelsRepository.listaCartas;
        random = new Random();
        // Pool of deck indices for the faces shown while shuffling; getCardBaraja takes each one
        // out as it is used.
        numberCardsList = new ArrayList<>(cardsTirada.size());
        for (int i = 0; i < cardsTirada.size(); i++) {
            numberCardsList.add(i);
        }
        context=this;
        // With a 1800 ms interval and 350 ms per step, a swap (350) plus three cascaded half-turns
        // (1050) and the last closing half-turn (350) take 1750 ms, just under one tick.
        timer=new CountDownTimer(tiempoTimer, 1800) {
            @Override
            public void onTick(long l) {
                cuentaTick++;
                Log.d("timeer","tick");
                //se anima mientras no haya anuncio cargado, y siempre en el primer tick
                if(!onStop && !appOpenManager.isAdAvailable() || cuentaTick ==1) {
                    translate(card1,card2,card3,350);
                }
            }

            @Override
            public void onFinish() {
                // Goes through timerTerminado rather than straight to Home, so an ad on screen is
                // not skipped.
                timerTerminado();
            }
        };

        // The timer starts only when this grow-in ends, so the first shuffle never overlaps it;
        // the other two cards run the same 600 ms animation without a listener.
        card1.animate().scaleX(1).scaleY(1).translationY(-30).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                timer.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).setDuration(600).start();
        card2.animate().scaleX(1).scaleY(1).translationY(30).setDuration(600).start();
        card3.animate().scaleX(1).scaleY(1).translationY(30).setDuration(600).start();

        super.onCreate(savedInstanceState);

    }

    private void comprobarAd(CountDownTimer timer) {
        Log.d("comprobarAd","comprobarAd");
        Log.d("comprobarAd","appOpenAdManager.isAdAvailable() "+appOpenManager.isAdAvailable());
        Log.d("comprobarAd","primeraLamada "+primeraLamada);
        Log.d("comprobarAd","sinAds "+sinAds);
        Log.d("comprobarAd","-----");

        // All three conditions must hold: a loaded ad, no earlier show from this instance, and ads
        // not turned off.
        if (appOpenManager.isAdAvailable() && primeraLamada && !sinAds) {
            primeraLamada=false;
            appOpenManager.showAdIfAvailable(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    isAdShown = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    isAdDismissed=true;
                    timerTerminado();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    isAdDismissed=true;
                    timerTerminado();
                }
            });
            // Cancelling the countdown keeps onFinish from opening Home underneath the ad; from
            // here, navigation waits for the dismiss or failure callback.
            timer.cancel();
        }
    }

    private void translate(ImageView card1,ImageView card2,ImageView card3,long time){
        // Each card moves to where its neighbour stood when this call started (1 to 2, 2 to 3, 3
        // to 1), all over the given time; only card1's listener goes on to the flips.
        card1.animate().x(card2.getX()).y(card2.getY()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Counted before the flips, so all three cards of this shuffle see the same
                // parity.
                cuentaAnima++;

                if(!onStop) {
                    rotate1(card1, card2, card3, time);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).setDuration(time).start();
        card2.animate().x(card3.getX()).y(card3.getY()).setDuration(time).start();
        card3.animate().x(card1.getX()).y(card1.getY()).setDuration(time).start();
    }

    private void rotate1(ImageView card1,ImageView card2,ImageView card3,long time){
        // Turns each card 90 degrees so it is edge-on and swaps its image while it cannot be seen;
        // rotate2 then turns it the other 90. card2 starts only when card1's first half ends, and
        // card3 when card2's does, giving a cascade.
        card1.animate().rotationYBy(90f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(!onStop) {
                    // An even count shows the back image and an odd count a random face: the first
                    // shuffle sees 2 and shows backs, the next sees 3 and shows faces.
                    if(cuentaAnima % 2 == 0) {
                        // Glide loads the image at 197 by 350, so large drawables are scaled down
                        // before display.
                        Glide.with(context).load(R.drawable.resp).override(197, 350).into(card1);
                    } else {
                        // Each face draw removes one index from the pool; once the pool is empty,
                        // getCardBaraja keeps returning 0, so the first card repeats.
                        idImg = AngelsRepository.listaCartas.get(getCardBaraja()).getIdImagen();
                        Glide.with(context).load(idImg).override(197, 350).into(card1);
                    }
                }
                // rotate2 is called even when stopped, but in that case it does nothing.
                rotate2(card1,time);

                card2.animate().rotationYBy(90f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //si no he parado la activity
                        if(!onStop) {
                            if(cuentaAnima % 2 == 0) {
                                Glide.with(context).load(R.drawable.resp).override(197, 350).into(card2);
                            } else {
                                idImg = AngelsRepository.listaCartas.get(getCardBaraja()).getIdImagen();
                                Glide.with(context).load(idImg).override(197, 350).into(card2);
                            }
                        }
                        rotate2(card2,time);

                        card3.animate().rotationYBy(90f).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                //si no he parado la activity
                                if(!onStop) {
                                    if(cuentaAnima % 2 == 0) {
                                        Glide.with(context).load(R.drawable.resp).override(197, 350).into(card3);
                                    } else {
                                        idImg = AngelsRepository.listaCartas.get(getCardBaraja()).getIdImagen();
                                        Glide.with(context).load(idImg).override(197, 350).into(card3);
                                    }
                                }
                                rotate2(card3,time);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).setDuration(time).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).setDuration(time).start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).setDuration(time).start();
    }

    private void rotate2(ImageView card,long time){
        //si no he parado la activity
        if(!onStop) {
            // The closing half-turn; together with the opening one, the card ends 180 degrees
            // further round.
            card.animate().rotationYBy(90f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                   //cuando el ultimo animador termine compruebo si hay anuncio cargado y lo muestro si es el caso
                    if(card==card3){
                        comprobarAd(timer);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).setDuration(time).start();
        }
    }

    public int getCardBaraja(){
        // Starts at 0, so an empty pool returns the first card instead of failing.
        int cartaAleatoria=0;

        if(numberCardsList.size() > 0) {
            randomIndex = random.nextInt(numberCardsList.size());
            cartaAleatoria = numberCardsList.get(randomIndex);
            numberCardsList.remove(randomIndex);
        }

        return cartaAleatoria;
    }

    //cuando el timer acabe o en caso de haber anuncio  pasarlo se evalua aqui para evitar errores
    private void timerTerminado(){
        // If an ad is on screen and not yet closed, nothing happens here, and the dismiss callback
        // calls this again. If the ad failed before showing, isAdShown stays false and Home opens.
        if(isAdShown){
            if(isAdDismissed) {
                launchMainScreen();
            }
        } else {
            launchMainScreen();
        }
    }

    //se abre la activitry Home.class
    private void launchMainScreen(){
        Intent intent = new Intent(this, Home.class);
        // NEW_TASK with CLEAR_TASK drops the splash from the back stack, so Back from Home does
        // not return here; NO_ANIMATION and the zero transition both suppress the switch
        // animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the background, the shuffle and the timer stopped in onStop start again.
        onStop=false;
        // cuentaTick is not reset, so after a restart the first-tick rule no longer applies and
        // shuffles run only while no ad is loaded; the countdown starts again from its full
        // length.
        timer.start();
    }

    @Override
    protected void onStop() {
        // Set before cancelling, so animation listeners still running see it and stop chaining
        // further flips and image loads.
        onStop=true;
        if(timer!=null)
            timer.cancel();
        super.onStop();
    }
}
