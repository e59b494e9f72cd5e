/*
 * Purchase screen for the premium_angel product. It creates ComprarPublicidadViewModel through its
 * factory, using the repository from the application's container. It then registers the view
 * model's billing lifecycle observer on this activity and binds the activity, the view model and
 * that product's SKU details into the data-binding layout. makePurchase, canBuySku and isPurchased
 * forward to the view model.
 */
package com.meldaza.angelstarot.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.meldaza.angelstarot.AngelsTarotApplication;
import com.meldaza.angelstarot.ComprarPublicidadViewModel;
import com.meldaza.angelstarot.R;
import com.meldaza.angelstarot.databinding.ComprarPublicidadBinding;

public class ComprarPublicidad extends AppCompatActivity {

    private ComprarPublicidadBinding binding;

    private ComprarPublicidadViewModel makePurchaseViewModel;

    TextView textSinAdComprado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comprar_publicidad);

        Toolbar toolbar = findViewById(R.id.toolbar);
        textSinAdComprado = findViewById(R.id.textSinAdComprado);


        binding = DataBindingUtil.setContentView(this,R.layout.comprar_publicidad);

        ComprarPublicidadViewModel.MakePurchaseViewModelFactory factory = new ComprarPublicidadViewModel.MakePurchaseViewModelFactory(
                ((AngelsTarotApplication) getApplication()).appContainer.angelsRepository);

        makePurchaseViewModel = new ViewModelProvider(this, factory)
                .get(ComprarPublicidadViewModel.class);

        // Registering the observer delivers this activity's lifecycle events to the view model's
        // billing observer.
        getLifecycle().addObserver(makePurchaseViewModel.getBillingLifecycleObserver());

        binding.setMakePurchaseAd(this);
        // A lifecycle owner is required for LiveData used in binding expressions to update the
        // views.
        binding.setLifecycleOwner(this);
        binding.setMpvm(makePurchaseViewModel);
        binding.setSkuDetails(makePurchaseViewModel.getSkuDetails("premium_angel"));
        // Applies the bound values now instead of waiting for the next frame.
        binding.executePendingBindings();

        ((AngelsTarotApplication) getApplication()).getAppContainer().billingDataSource.verificar();

        binding.toolbar.setNavigationOnClickListener( v -> finish());
    }


    public void makePurchase(){
        // The product id here must match the one used for getSkuDetails and canBuySku.
        makePurchaseViewModel.buySku(this, "premium_angel");
    }

    public LiveData<Boolean> canBuySku(){
        return makePurchaseViewModel.canBuySku("premium_angel");
    }

    public LiveData<Boolean> isPurchased(String sku){
        return makePurchaseViewModel.isPurchased(sku);
    }


}
