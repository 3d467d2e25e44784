/*
 * Presents a consultation screen that sells one in-app item through the Play Billing client and
 * lets the user contact support. onCreate shows the order number and instruction text saved in
 * shared preferences, and onStart builds the billing client and wires the buy button to
 * startInAppPurchase. When a purchase reports OK, the listener reads the owned purchases, stores
 * the first one's order id with an instruction text, and refreshes both labels. That stored order
 * id then feeds the email that button2 composes, and back navigation returns to RecoverActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class Consult extends Activity {

    /**
     * Product id of the in-app item; the buy button always passes this value to
     * startInAppPurchase.
     */
    static final String ITEM_SKU = "memory.card.consult";
    Button button,button2,button3,button4;
    LinearLayout goBack;
    TextView orderid,info;
    /**
     * Assigned in onCreate so the static startInAppPurchase has an activity to launch the billing
     * flow from.
     */
    static Activity activity;
    SharedPreferences sp;
    String orderId;
    AlertDialog dialog;
    ImageView imgabout;
    /**
     * Static so startInAppPurchase can reach it; each onStart replaces it with a newly built
     * client.
     */
    public static BillingClient mBillingClient;
    String TAG="alexmorgan";
    String Info;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        activity=this;
        // Keys card and info1 persist the order id and the instruction text across launches; the
        // purchase listener writes them and onActivityResult clears them.
        sp = getSharedPreferences("alex", Activity.MODE_PRIVATE); //SHARED PREFRENCE CREATED
        // A single space is the fallback when a key was never stored, so the labels show blank on
        // first launch.
        orderId=sp.getString("card"," ");
        Info=sp.getString("info1"," ");
        orderid=(TextView)findViewById(R.id.orderid);
        info=(TextView)findViewById(R.id.info);

        orderid.setText(orderId);
        info.setText(Info);

        button2=(Button) findViewById(R.id.btn2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses orderId as held at click time, so an order id stored by a purchase earlier
                // in this session is included.
                String text1="Customer Paid for Memory Card Recovery Software with following order Details:\n\n \nOrder number:\n"+orderId+"\nDate of Purchase:";
                try{
                    // ACTION_SENDTO with a mailto URI targets email apps; if none is installed,
                    // startActivity throws ActivityNotFoundException, which is caught below to
                    // show a toast.
                    Intent emailIntent=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{"support@acme-tools.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Purchase Token Details from App Memory Card Recovery Software");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, text1);
                    startActivity(emailIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(Consult.this,"There are no email clients installed.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        button3=(Button)findViewById(R.id.btn3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text="Dear acme-tools.example Technical Support\nI downloaded your App Memory Card Recovery Software and have following Query:";
                try{
                    Intent emailIntent=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{"support@acme-tools.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,"User Enquiry from App: Memory Card Recovery Software");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(emailIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(Consult.this,"There are no email clients installed.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        button4=(Button)findViewById(R.id.btn4);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the site in whichever app handles web links.
                Uri uri = Uri.parse("http://www.acme-tools.example");
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);

            }
        });

        goBack=(LinearLayout)findViewById(R.id.go_back);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts RecoverActivity and finishes this one, so this screen does not stay on
                // the back stack; onBackPressed repeats the same steps.
                Intent intent=new Intent(Consult.this, RecoverActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
    /**
     * Replaces the default back behaviour, which would only finish, with an explicit return to
     * RecoverActivity.
     */
    public void onBackPressed(){
        Intent intent=new Intent(Consult.this,RecoverActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh client is built on every start, so the listener below works on this activity's
        // views and preferences.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // Instead of using the purchases argument, it queries the cached owned in-app
                    // purchases and takes the first; with one owned item, that item's order id is
                    // what gets stored.
                    Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    Purchase purchase = result.getPurchasesList().get(0);
                    orderId = purchase.getOrderId();

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("card", orderId);
                    e.putString("info1","you need to email this order number to our support team.Please press following Button to send us your order number :-");

                    // commit writes synchronously, so the read-back just below sees the new
                    // values.
                    e.commit();

                    // Reading back makes the fields match what was persisted, which is what
                    // onCreate shows on the next launch.
                    orderId = sp.getString("card", " ");
                    Info = sp.getString("info1", " ");


                    Toast.makeText(getApplicationContext(), "result success", Toast.LENGTH_SHORT).show();
                    orderid.setText("Your Order id is : " + orderId + "\n");
                    info.setText("" + Info);

                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    // Cancelled, already-owned and any other codes are only logged; stored values
                    // and labels stay unchanged.
                    Log.i(TAG, "onPurchasesUpdated() \u2013 user cancelled the purchase flow \u2013 skipping");
                } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    Log.w(TAG, "onPurchasesUpdated() got Already : " + responseCode);

                } else {
                    Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }

            }
        }).build();

        // Both connection callbacks are empty, so setup results and disconnections trigger no
        // action here.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {

            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        button = (Button) findViewById(R.id.btn1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An IllegalStateException from the purchase call is shown as a toast asking for a
                // Google account instead of ending the activity.
                try{
                    startInAppPurchase(ITEM_SKU);
                }catch (IllegalStateException e){
                    e.printStackTrace();
                    Toast.makeText(Consult.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 clears both stored keys to empty strings; because the keys now exist, the
        // read-back yields empty strings rather than the single-space fallback. Only the fields
        // change here; the labels keep their text.
        if (requestCode == 1) {
            SharedPreferences.Editor e = sp.edit();
            e.putString("card", "");
            e.putString("info1","");

            e.commit();

           orderId = sp.getString("card", " ");
            Info = sp.getString("info1", " ");
        }
    }
    /**
     * Runs fastCancel, launches the purchase UI for productId, then consumes each in-app purchase
     * currently owned. The query runs as soon as launchBillingFlow returns, so it sees items owned
     * before this flow; for example, an item bought on an earlier press is consumed here so it can
     * be bought again. Consume results are ignored.
     */
    public static void startInAppPurchase(String productId) {


        fastCancel(mBillingClient,ITEM_SKU);
        final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(productId)
                .setType(BillingClient.SkuType.INAPP)
                .build();

                mBillingClient.launchBillingFlow(activity, flowParams);

                // Consume every owned in-app item so it can be bought again
                Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                ConsumeResponseListener listener = new ConsumeResponseListener() {

                    @Override
                    public void onConsumeResponse(int responseCode, String outToken) {
                    }
                };
                // The null checks cover a missing result or list, and an empty list skips the
                // loop.
                if (result != null && result.getPurchasesList() != null) {
                    if (result.getPurchasesList().size() > 0) {
                        for (int i = 0; i < result.getPurchasesList().size(); i++) {
                            mBillingClient.consumeAsync(result.getPurchasesList().get(i).getPurchaseToken(), listener);

                        }
                    }
                }

    }

    /**
     * Sends a consume request with an empty token and discards its response; nothing in
     * startInAppPurchase waits for it.
     */
    private static void fastCancel(BillingClient billingClient, String key) {
            billingClient.consumeAsync("", new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });
    }
}
