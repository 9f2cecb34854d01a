/*
 * Connects to Google Play Billing when the page opens, and only after setup reports OK does it ask
 * for product details. It asks for at most one in-app product and five subscriptions, each chosen
 * by a Slave flag. Every product the store returns becomes a button that launches the purchase
 * flow for that product. The outcome comes back through onPurchasesUpdated, which either records
 * the purchase and closes the page or shows a toast. The connection is ended in onDestroy.
 */
package engine.app.inapp;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.game.freerun.R;

import java.util.ArrayList;
import java.util.List;

import engine.app.server.v2.Slave;

/**
 * The store: lists the plans the settings offer (Slave.IS_* "true") and buys one through Play Billing.
 * A reported purchase is recorded (what Slave.hasPurchased reads) and the page finishes with RESULT_OK;
 * closing it finishes with RESULT_CANCELED.
 */
public class BillingListActivityNew extends AppCompatActivity implements BillingClientStateListener,
        PurchasesUpdatedListener {
    /**
     * This name and key are public because Slave.hasPurchased opens the same file and key, so both
     * must change together.
     */
    public static final String PREFS_NAME = "engine_billing";
    public static final String KEY_PURCHASED = "purchased";
    private static final String TAG = "BillingListActivityNew";

    private BillingClient billingClient;
    private LinearLayout productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_list);
        Log.d(TAG, "billing page " + getIntent().getStringExtra("Billing_PageId")
                + " from splash " + getIntent().getStringExtra("FromSplash"));
        productList = findViewById(R.id.billing_products);
        findViewById(R.id.billing_close).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // Without enablePendingPurchases the library refuses to build the client. Pending
        // purchases then reach onPurchasesUpdated with state PENDING.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // The connection is made asynchronously, and products are queried only from
        // onBillingSetupFinished, never here.
        billingClient.startConnection(this);
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // If setup fails, the list stays empty and only the close button works; nothing retries
        // the connection.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "billing setup failed " + billingResult.getDebugMessage());
            return;
        }
        // The product ids are fixed here, and a setting only decides whether each one is
        // requested. A flag set to "true" with no matching store product therefore gets no button.
        List<String> inApp = new ArrayList<>();
        addIfOffered(inApp, Slave.IS_PRO, "pro_lifetime");
        List<String> subs = new ArrayList<>();
        addIfOffered(subs, Slave.IS_WEEKLY, "sub_weekly");
        addIfOffered(subs, Slave.IS_MONTHLY, "sub_monthly");
        addIfOffered(subs, Slave.IS_QUARTERLY, "sub_quarterly");
        addIfOffered(subs, Slave.IS_HALFYEARLY, "sub_halfyearly");
        addIfOffered(subs, Slave.IS_YEARLY, "sub_yearly");
        queryProducts(BillingClient.SkuType.INAPP, inApp);
        queryProducts(BillingClient.SkuType.SUBS, subs);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // This is only logged; no reconnect is attempted here.
        Log.d(TAG, "billing service disconnected");
    }

    private static void addIfOffered(List<String> skus, String offered, String sku) {
        // The check ignores letter case, so "TRUE" or "True" also offer the plan. A null value or
        // any other text leaves it out.
        if ("true".equalsIgnoreCase(offered)) {
            skus.add(sku);
        }
    }

    private void queryProducts(String type, List<String> skus) {
        // An empty list is skipped, so no query runs for a product type with nothing offered.
        if (skus.isEmpty()) {
            return;
        }
        // The two queries answer separately and in either order, so in-app and subscription
        // buttons may appear in any order.
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build(),
                (billingResult, details) -> {
                    // A failed query or a null list adds no buttons, and the user is not told.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                        for (SkuDetails product : details) {
                            addProduct(product);
                        }
                    }
                });
    }

    private void addProduct(SkuDetails product) {
        Button button = new Button(this);
        button.setText(getString(R.string.billing_product, product.getTitle(), product.getPrice()));
        // Each button captures its own SkuDetails, so a tap buys exactly the plan shown on it; the
        // result arrives in onPurchasesUpdated.
        button.setOnClickListener(v -> billingClient.launchBillingFlow(this,
                BillingFlowParams.newBuilder().setSkuDetails(product).build()));
        productList.addView(button);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled flow, an error, or an OK reply with no PURCHASED item all reach the toast at
        // the end.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending items are skipped. The first PURCHASED item records the purchase and
                // ends both the loop and the page.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // The flag is written before finish(), so a caller that reads
                    // Slave.hasPurchased after RESULT_OK already sees true.
                    getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                            .putBoolean(KEY_PURCHASED, true)
                            .apply();
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
            }
        }
        Toast.makeText(this, R.string.billing_not_purchased, Toast.LENGTH_SHORT).show();
    }
}
