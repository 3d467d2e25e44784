/*
 * Sells one in-app item, the SKU "memory.card", through the Play Billing Library and keeps the
 * resulting order number in private preferences so that later visits can show it. onCreate reads
 * the saved order id and info text into two labels and wires a mail button, which prefills a
 * support message with the order id, and a button that opens Consult. onStart builds a new
 * BillingClient each time the activity becomes visible, starts its connection and hooks the
 * purchase button to the static startInAppPurchase. That method reaches the client and the
 * launching activity through static fields set here. A successful purchase update stores an order
 * id and an instruction text and refreshes both labels, while a result with request code 1 clears
 * the stored values.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class Oder extends Activity {
	/**
	 * Must match the product id configured for this app in the Play Console, or the billing flow
	 * cannot find the item.
	 */
	static final String ITEM_SKU = "memory.card";
    SharedPreferences sp;
    TextView orderid, info;
    Button button, button2, button3;
    AlertDialog dialog;
    String orderId;
    String Info;
    /**
     * The static activity and mBillingClient fields let the static startInAppPurchase reach them.
     * They hold the last instance assigned in onCreate and onStart, so a call made before onStart
     * finds mBillingClient null.
     */
    static Activity activity;
    public static BillingClient mBillingClient;
    String TAG = "alexmorgan";
    ImageView imgabout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oder_layout);

        activity = this;
        sp = getSharedPreferences("alex", MODE_PRIVATE);
        // A single space is the default when nothing has been saved, so the labels look blank on a
        // first visit.
        orderId = sp.getString("memory", " ");
        Info = sp.getString("info", " ");
        orderid = (TextView) findViewById(R.id.orderid);
        info = (TextView) findViewById(R.id.info);
        orderid.setText(orderId);
        info.setText(Info);
        button = (Button) findViewById(R.id.contact);
        button2 = (Button) findViewById(R.id.contact2);
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a bare mailto: URI limits the targets to email apps. When
                    // none is installed, startActivity throws ActivityNotFoundException, and the
                    // catch below turns that into a toast.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor-site.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Purchase Token Details from App " + "Memory Card Recovery Software");
                    intent.putExtra(Intent.EXTRA_TEXT, "Customer Paid for Memory Card Recovery Software" + " with following order Details:\n\n "
                            + "\nOrder number:\n" + orderId + "\nDate of Purchase:");
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Oder.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        button3 = (Button) findViewById(R.id.contact3);
        button3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Oder.this, Consult.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        button = (Button) findViewById(R.id.contact);
        button2 = (Button) findViewById(R.id.contact2);
        // The listener gets the outcome of launchBillingFlow. On OK it reads the cached list of
        // owned INAPP purchases from the client and takes the order id of the first entry.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

                if (responseCode == BillingClient.BillingResponse.OK) {

                    Purchase.PurchasesResult result0 = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

                    orderId = result0.getPurchasesList().get(0).getOrderId();

                    SharedPreferences.Editor editor = sp.edit();

                    editor.putString("memory", orderId);
                    editor.putString("info", "you need to email this order number to our " +
                            "support team.Please press following Button to send us your order number :-");

                    editor.commit();
                    // The fields are read back from the values just committed. The label then gets
                    // the "Your Order id is : " prefix, while onCreate shows the stored id without
                    // it.
                    orderId = sp.getString("memory", " ");
                    Info = sp.getString("info", " ");
                    Toast.makeText(getApplicationContext(), "result success", Toast.LENGTH_SHORT).show();
                    orderid.setText("Your Order id is : " + orderId + "\n");
                    info.setText("" + Info);
                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    Log.i(TAG, "onPurchasesUpdated() \u2013 user cancelled the purchase flow \u2013 skipping");
                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    Log.w(TAG, "onPurchasesUpdated() got Already : " + responseCode);

                } else {
                    Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }
        }).build();

        // Setup and disconnect results are ignored, and the purchase button below is wired whether
        // or not the connection has finished.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    startInAppPurchase(ITEM_SKU);
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                    Toast.makeText(Oder.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Request code 1 stores empty strings under both keys. Because the keys now exist, the
        // reads give "" rather than the " " default. The labels are not touched here and keep
        // their text until the next onCreate.
        if (requestCode == 1) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("memory", "");
            editor.putString("info", "");
            editor.commit();
            orderId = sp.getString("memory", " ");
            Info = sp.getString("info", " ");
        }
    }


    /**
     * launchBillingFlow returns as soon as the purchase UI starts. The query that follows
     * therefore lists purchases already owned at that moment, and each of them is sent for
     * consumption.
     */
    public static void startInAppPurchase(final String SKU_ID) {

        mBillingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(SKU_ID)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(activity, flowParams);


        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);


        // A single listener is shared by every consume call in the loop, and it ignores the
        // response code and token.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        };
        // Consume every owned purchase so the item can be bought again
        if (result != null && result.getPurchasesList() != null && result.getPurchasesList().size() > 0) {
            for (int i = 0; i < result.getPurchasesList().size(); i++) {
                Purchase purchase = result.getPurchasesList().get(i);
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
            }
        }


    }
}
