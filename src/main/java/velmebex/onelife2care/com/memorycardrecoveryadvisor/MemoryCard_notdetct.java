/*
 * Shows one of six memory-card recovery guides, picked by the integer extra "value", and fills in
 * a title, four step captions with screenshots, notes and a closing text under a header taken from
 * the "title" extra. onCreate also fills a native ad placeholder, loads two banners and an
 * interstitial whose closing ends the activity, and wires paired buttons that open the consult
 * screen, the order screen, a web page or a share chooser with a ready-made mail. A rating dialog
 * opens only when the "key" entry in the "MyPref" preferences holds exactly 2. Each of its buttons
 * writes 3 or 0 back, so it stays hidden on later visits unless that entry is set to 2 again. The
 * lifecycle overrides pause, resume and destroy both banners, and onDestroy also clears the step
 * images.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MemoryCard_notdetct extends Activity {

    /**
     * value selects the guide in the switch below: 1 to 6 each fill the screen, and any other
     * number leaves the layout's own texts and images. rate mirrors the stored "key" preference
     * and is overwritten by the dialog buttons just before they save it.
     */
    int value, rate;
    TextView tvappname, tvtitle, tvcase1, tvcase2, tvcase3, tvcase4, tvlast, tvnote1, tvnote2, tvnoter;
    Button buy, buy1, sendmail, sendmail1;
    Button visitwebsite, visitwebsite1;
    Button expert, expert1;
    ImageView imgcase1, imgcase2, imgcase3, imgcase4, imgtitle;
    String appname;
    SharedPreferences pref;
    LinearLayout goBack;
    AlertDialog dialog;
    private AdView mAdView, mAdView2;
    InterstitialAd mInterstitialAd;
    /**
     * Store page opened by the positive button of the rating dialog.
     */
    String applink = "https://play.google.com/store/apps/details?id=memory.card.recovery";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in this layout: findViewById returns null for an
        // id it cannot find, and the later setText or setOnClickListener calls on it would throw.
        setContentView(R.layout.activity_memory_card_datalose);

        // Runs before the other views are looked up, but it only needs the ad placeholder frame,
        // which exists once setContentView has inflated the layout.
        ShowAds();
        //ADD google interstiyial
        mInterstitialAd = new InterstitialAd(MemoryCard_notdetct.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd. Its onAdLoaded calls showInterstitial, which has
        // no statements, so a finished load displays nothing by itself; the ad is shown only from
        // onBackPressed.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();

            }

            // Closing the interstitial ends this activity, so the user returns to whichever screen
            // started it.
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

        tvappname = (TextView) findViewById(R.id.appname);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvcase1 = (TextView) findViewById(R.id.tvcase1);
        tvcase2 = (TextView) findViewById(R.id.tvcase2);
        tvcase3 = (TextView) findViewById(R.id.tvcase3);
        tvcase4 = (TextView) findViewById(R.id.tvcase4);
        tvnote1 = (TextView) findViewById(R.id.tvnote1);
        tvnote2 = (TextView) findViewById(R.id.tvnote2);
        tvlast = (TextView) findViewById(R.id.tvlast);

        imgcase1 = (ImageView) findViewById(R.id.imgcase1);
        imgcase2 = (ImageView) findViewById(R.id.imgcase2);
        imgcase3 = (ImageView) findViewById(R.id.imgcase3);
        imgcase4 = (ImageView) findViewById(R.id.imgcase4);
        imgtitle = (ImageView) findViewById(R.id.imgtitle);
        tvnoter = (TextView) findViewById(R.id.tvnoter);
        goBack = (LinearLayout) findViewById(R.id.memory_goBack);


        buy = (Button) findViewById(R.id.buy);
        buy1 = (Button) findViewById(R.id.buy1);

        visitwebsite = (Button) findViewById(R.id.visitebsite);
        visitwebsite1 = (Button) findViewById(R.id.visitebsite1);

        expert = (Button) findViewById(R.id.expert);
        expert1 = (Button) findViewById(R.id.expert1);

        sendmail = (Button) findViewById(R.id.sendmail);
        sendmail1 = (Button) findViewById(R.id.sendmail1);

        mAdView = (AdView) findViewById(R.id.adViewd);
        mAdView2 = (AdView) findViewById(R.id.adView2);
        // The second banner starts hidden and takes no space. Its listener below makes it visible
        // only once an ad has actually loaded.
        mAdView2.setVisibility(LinearLayout.GONE);

        // One request object is shared by both banner loads.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);
        mAdView2.loadAd(adRequest2);

        mAdView2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView2.setVisibility(LinearLayout.VISIBLE);
            }
        });

        // The caller must start this activity with extras: getExtras() returns null when there are
        // none, and this chained call would then throw.
        tvappname.setText(getIntent().getExtras().getString("title"));
        appname = getResources().getString(R.string.app_name);
        tvnoter.setText("Note:");

        // getInt returns 0 when "value" is missing, and 0 falls through to the default branch of
        // the switch.
        value = getIntent().getExtras().getInt("value");

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // An install that has never saved the entry reads 0 here, which is not 2, so the rating
        // dialog stays closed.
        rate = pref.getInt("key", 0);
        if (rate == 2) {
            showRateUsDialog();
        }

        imgtitle.setImageResource(R.drawable.pic);

        // Guides share assets in pairs. Cases 1 and 3 both use the deep1 to deep4 screenshots and
        // keep the second note, and differ in captions and closing text (tv3 against tv2). Cases 2
        // and 6 use identical captions and corrupt screenshots, and differ only in title and
        // closing text (tv3 against tv6).
        switch (value) {
            case 1:
                tvtitle.setText("Recover Data even if your Memory Card is not " +
                        "detected:");
                tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
                tvnote2.setText("If your data is not recovered in Deep search, then try specialized Signature Search Mode.");
                tvcase1.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Deep Search:");
                tvcase2.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
                tvcase3.setText("Step 3: Data Recovery is under Process:");
                tvcase4.setText("Step 4: Data recovered successfully as shown below.");
                tvlast.setText(R.string.tv3);
                imgcase1.setImageResource(R.drawable.deep1);
                imgcase2.setImageResource(R.drawable.deep2);
                imgcase3.setImageResource(R.drawable.deep3);
                imgcase4.setImageResource(R.drawable.deep4);
                tvnoter.setText("Note:");
                break;
            case 2:
                tvtitle.setText("In Case if you have accidentally deleted Memory Card Data:");
                tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
                // Guides without a second note blank both tvnote2 and the "Note:" label set
                // earlier, so the label never sits above an empty line.
                tvnote2.setText("");
                tvcase1.setText("Step1: Run DDR Memory Card Data Recovery Software and Select Basic search:");
                tvcase2.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
                tvcase3.setText("Step 3: DDR Data Recovery Software scanning your Memory Card for Data Recovery:");
                tvcase4.setText("Step 4: Your Data has been recovered successfully:");
                tvlast.setText(R.string.tv3);
                imgcase1.setImageResource(R.drawable.corrupt1);
                imgcase2.setImageResource(R.drawable.corrupt2);
                imgcase3.setImageResource(R.drawable.corrupt3);
                imgcase4.setImageResource(R.drawable.corrupt4);
                tvnoter.setText("");
                break;
            case 3:
                tvtitle.setText("Recover Formatted Memory Card Data Recovery:");
                tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
                tvcase1.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Deep Search:");
                tvnote2.setText("If your data is not recovered in Deep search, then try specialized Signature Search Mode.");
                tvcase2.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
                tvcase3.setText("Step 3: Scanning is under Process:");
                tvcase4.setText("Step 4: Data recovered successfully by DDR Memory Card Recovery Software.");
                tvlast.setText(R.string.tv2);
                imgcase1.setImageResource(R.drawable.deep1);
                imgcase2.setImageResource(R.drawable.deep2);
                imgcase3.setImageResource(R.drawable.deep3);
                imgcase4.setImageResource(R.drawable.deep4);
                tvnoter.setText("Note:");
                break;
            case 4:
                tvtitle.setText("Recover your deleted Photos from Memory Card Storage Media:");
                tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
                tvnote2.setText("");
                tvcase1.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Specialized Photo Search Mode:");
                tvcase2.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
                tvcase3.setText("Step 3: Browse the destination path where you want to save recovered Photos:");
                tvcase4.setText("Step 4: Software scanning your Memory Card for Photos recovery:");
                tvlast.setText(R.string.tv4);
                imgcase1.setImageResource(R.drawable.photo1);
                imgcase2.setImageResource(R.drawable.photo2);
                imgcase3.setImageResource(R.drawable.photo3);
                imgcase4.setImageResource(R.drawable.photo4);
                tvnoter.setText("");
                break;
            case 5:
                tvtitle.setText("Recover your deleted videos from Memory Card of your device:");
                tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
                tvnote2.setText("");
                tvcase1.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Specialized Signature Search Mode:");
                tvcase2.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
                tvcase3.setText("Step 3: Select your video files format and Browse the path where you want to save recovered videos:");
                tvcase4.setText("Step 4: Software scanning your Memory Card for videos recovery:");
                tvlast.setText(R.string.tv5);
                imgcase1.setImageResource(R.drawable.signature1);
                imgcase2.setImageResource(R.drawable.signature2);
                imgcase3.setImageResource(R.drawable.signature3);
                imgcase4.setImageResource(R.drawable.signature4);
                tvnoter.setText("");
                break;
            case 6:
                tvtitle.setText("Corrupted Memory Card Data Recovery:");
                tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
                tvnote2.setText("");
                tvcase1.setText("Step1: Run DDR Memory Card Data Recovery Software and Select Basic search:");
                tvcase2.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
                tvcase3.setText("Step 3: DDR Data Recovery Software scanning your Memory Card for Data Recovery:");
                tvcase4.setText("Step 4: Your Data has been recovered successfully:");
                tvlast.setText(R.string.tv6);
                imgcase1.setImageResource(R.drawable.corrupt1);
                imgcase2.setImageResource(R.drawable.corrupt2);
                imgcase3.setImageResource(R.drawable.corrupt3);
                imgcase4.setImageResource(R.drawable.corrupt4);
                tvnoter.setText("");
                break;
            // An unknown value keeps whatever the layout declares, with the "Note:" label that was
            // set before the switch.
            default:
                break;
        }

        //////////////////-------------Expert------------------/////////////////////////
        expert.setOnClickListener(new View.OnClickListener() {

            // The layout has two copies of each action button. Each pair gets identical listeners,
            // here opening Consult with no extras.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemoryCard_notdetct.this, Consult.class);
                startActivity(intent);
            }
        });
        expert1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemoryCard_notdetct.this, Consult.class);
                startActivity(intent);
            }
        });
        ///////////////////--------------Buy Now-------------------/////////////////////

        buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the purchase screen, where the in-app billing flow is started.
                Intent intent = new Intent(MemoryCard_notdetct.this, Oder.class);
                startActivity(intent);
            }

        });
        buy1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MemoryCard_notdetct.this, Oder.class);
                startActivity(intent);
            }

        });
        ////////////////////------------Visit Website--------------------//////////////////
        visitwebsite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the web address to any installed app that handles ACTION_VIEW for http
                // links, usually a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("http://www.vendor-site.example"));
                startActivity(intent);
            }
        });
        visitwebsite1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("http://www.vendor-site.example"));
                startActivity(intent);
            }
        });
        ///////////////////////-----------------SEND MAIL-----------------///////////////////////////

        sendmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both mail buttons share one method, so the message text is kept in a single
                // place.
                sendmailtofrnd();
            }
        });
        sendmail1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendmailtofrnd();
            }
        });

        //////----------------go back-------------------///////////
        goBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ends the screen directly, without the interstitial that the system back key may
                // show.
                finish();
            }
        });

    }

    /**
     * Builds a plain-text ACTION_SEND share with an empty recipient, a fixed subject and a
     * step-by-step body that points to the desktop recovery software and its order page. The user
     * then picks the sending app.
     */
    public void sendmailtofrnd() {
        Intent intent = new Intent(
                Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(
                Intent.EXTRA_EMAIL,
                "");
        intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "\tHow to Recover Data using Data Doctor Data Recovery Software?");
        intent.putExtra(
                Intent.EXTRA_TEXT,
                "Here are the steps to recover lost data using Data Doctor Data Recovery Software:\n \n"
                        + "1.       Download DDR Data Recovery Software from: http://www.vendor-site.example\n"
                        + "2.       Connect your storage media to your computer (from which you want to recover your data)\n"
                        + "3.       Follow Recovery Steps as suggested by DDR Data Recovery Software\n"
                        + "4.       Save recovered Data to your computer.\n \n"
                        + "If you have not purchased the DDR Recovery Software yet, you can also order data recovery software online form following URL of our website:\n \n"
                        + "http://www.vendor-site.example/shop/order-online.html\n \n"
                        + "You can choose any transaction currency on order form. Once your transaction is completed, you'll get FULL version download link instantly. You can find all Payment option on order from.\n \n"
                        + "It is onetime charge. Once installed, our software never expires.\n \n"
                        + "If you require any further assistance, please feel free to contact vendor-site.example Support Team at Email ID: support@vendor-site.example");
        // createChooser always shows the app picker, even when the user has a default app for
        // plain-text shares.
        startActivity(Intent.createChooser(intent,
                "send mail"));
    }


    /**
     * setContentView runs after show(), once the dialog window exists, and replaces the default
     * alert content with the rateus layout. Because of this order, the three findViewById calls on
     * the dialog find the buttons from that layout.
     */
    private void showRateUsDialog() {

        dialog = new AlertDialog.Builder(MemoryCard_notdetct.this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        // With cancelling off, neither back nor a touch outside closes the dialog, so the user
        // must press one of its three buttons.
        dialog.setCancelable(false);
        dialog.setTitle("");

        final Button bawesome = (Button) dialog.findViewById(R.id.bawesome);

        Button breason = (Button) dialog.findViewById(R.id.breason);

        Button blater = (Button) dialog.findViewById(R.id.blater);

        bawesome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Storing 3 keeps the dialog from reopening on later visits. Then the store page
                // for the app opens.
                rate = 3;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("key", rate);

                // commit writes to disk synchronously, so the new value is saved before the next
                // activity starts.
                editor.commit();

                Uri uri = Uri.parse(applink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        blater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The "later" choice stores 0. Like 3, it is not 2, so it also keeps the dialog
                // closed until something writes 2 again.
                rate = 0;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("key", rate);

                editor.commit();
                dialog.dismiss();
            }
        });
        breason.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // This button stores 3, like the positive button, but sends the user to the
                // consult screen instead of the store.
                rate = 3;
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("key", rate);

                editor.commit();

                Intent intent = new Intent(MemoryCard_notdetct.this, Consult.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Banners are paused before super.onPause(), and in onResume they are resumed after
     * super.onResume(), so ad work only runs while the activity is in the foreground.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mAdView2 != null) {
            mAdView2.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mAdView2 != null) {
            mAdView2.resume();
        }
    }

    /**
     * setImageResource(0) removes each ImageView's drawable so the large screenshots are no longer
     * referenced by the views.
     */
    @Override
    public void onDestroy() {

        /// unbind drawble
        imgcase1.setImageResource(0);
        imgcase2.setImageResource(0);
        imgcase3.setImageResource(0);
        imgcase4.setImageResource(0);
        imgtitle.setImageResource(0);

        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        // Dismissing a rating dialog that is still open keeps its window from outliving the
        // destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * finish() runs right after show() without waiting for the ad to close, so the activity ends
     * whether or not an interstitial was ready.
     */
    @Override
    public void onBackPressed() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The placeholder frame comes from the inflated layout, so this call depends on setContentView
     * having run first.
     */
    private void ShowAds() {
        ///----------call ads--------------///
        FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        AdMethod.ShowAds(MemoryCard_notdetct.this, fl_adplaceholder);
    }

    private void showInterstitial() {
    }

}
