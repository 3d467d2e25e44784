/*
 * Main menu screen that loads a full-screen ad and a placeholder ad, reads flags from the "MyPref"
 * preferences file, and connects each menu text view to a screen or to an outgoing intent. When it
 * is created, an incoming "mynoti" extra of 1 clears the "noti" flag and opens a web page. A first
 * run, where the stored "mydate" is not yet "Currentdate1", marks that value and schedules a daily
 * alarm through callnoti. The six recovery-case taps move a counter stored under "key" from 0 to 1
 * to 2, then open a detail screen with a case number and title; onRestart reloads that counter
 * from preferences. Pressing back asks for confirmation before closing the task's activities.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class RecoverActivity extends Activity {
    TextView tvmemorycard, tvamazing, tvcurruptmemory, tverasephoto;
    TextView tvexpert,tvshare,tvcontact;
    ImageView imgabout;
    AlertDialog dialog;
    TextView tvaccidently, tvformatted, tvvideorecover, tvonline;
    String appname;
    /**
     * Counter that only takes the values 0, 1 or 2 through the click handlers, kept in step with
     * the int stored under "key" in "MyPref".
     */
    int rate;
    SharedPreferences pref;
    /**
     * Public and static, so other classes can read it through the class name; it holds the pixel
     * width measured by the most recent onCreate.
     */
    public static int width;
    boolean noti;
    String date;
    SharedPreferences sharedPreferences;
    InterstitialAd interstitialAd;
    /**
     * Only the value 1 triggers the notification branch in onCreate; 2 is the fallback when the
     * launching intent carries no extras.
     */
    int mynoti=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover);
        // Loading is asynchronous in the ads library, so the ad may still be arriving when
        // onCreate returns.
        interstitialAd = new InterstitialAd(RecoverActivity.this);
        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        // Must run after setContentView, because ShowAds looks up the placeholder frame by id in
        // the inflated layout.
        ShowAds();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is measured again each time onCreate runs, so it follows whatever the display
        // reports at that moment.
        width = displayMetrics.widthPixels;
        // MODE_PRIVATE makes the file readable only by this app.
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        // The default "Currentdate" differs from the marker "Currentdate1", so a fresh install
        // with no stored value takes the first-run branch below.
        date = sharedPreferences.getString("mydate", "Currentdate");
        noti = sharedPreferences.getBoolean("noti", true);
        // getExtras() is null when the activity is started without extras, and the catch turns
        // that into 2. If extras exist but lack "mynoti", getInt returns 0. Neither 0 nor 2 equals
        // 1, so the branch below is skipped in both cases.
        try {
            mynoti = getIntent().getExtras().getInt("mynoti");
        }catch (Exception e)
        {
            mynoti=2;
        }

        // apply() writes noti=false in the background. The page opens in whichever app handles
        // ACTION_VIEW for that URI.
        if(mynoti==1)
        {
                SharedPreferences.Editor et = sharedPreferences.edit();
                et.putBoolean("noti", false);
                et.apply();
                Uri uri = Uri.parse("https://www.youtube.com/ExampleChannel");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivityForResult(intent, 1);
        }

        // The marker is written before the alarm is scheduled, so every later onCreate skips this
        // block and callnoti runs only once while the preference survives.
        if (!date.equals("Currentdate1")) {
            SharedPreferences.Editor et = sharedPreferences.edit();
            et.putString("mydate", "Currentdate1");
            et.apply();
            callnoti();
        }

        tvmemorycard = (TextView) findViewById(R.id.tvmemorycard);
        tvaccidently = (TextView) findViewById(R.id.tvaccidently);
        tvformatted = (TextView) findViewById(R.id.tvformatted);
        tverasephoto = (TextView) findViewById(R.id.tverasephoto);
        tvvideorecover = (TextView) findViewById(R.id.tvvideorecover);
        tvcurruptmemory = (TextView) findViewById(R.id.tvcurruptmemory);
        tvexpert = (TextView) findViewById(R.id.expert);
        tvonline = (TextView) findViewById(R.id.tvonline);
        tvcontact = (TextView) findViewById(R.id.tvcontact);
        tvamazing = (TextView) findViewById(R.id.tvamazing);
        tvshare = (TextView) findViewById(R.id.tvshare);
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgabout.setImageResource(R.drawable.imgabout);

        appname = getResources().getString(R.string.app_name);
        // This is the same "MyPref" file opened above, so both fields refer to one store.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Reads from the same store written by the click handlers; it is 0 when "key" has never
        // been saved.
        rate = pref.getInt("key", 0);

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RecoverActivity.this, Aboutus.class);
                startActivity(i);
            }
        });

        tvmemorycard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Counter step: 0 becomes 1, 1 becomes 2, and 2 stays 2. commit() writes
                // synchronously, so the new value is saved before the detail screen is started.
                if (rate == 0) {
                    rate = 1;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();

                } else if (rate == 1) {
                    rate = 2;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();
                }
                Intent i = new Intent(RecoverActivity.this, MemoryCard_notdetct.class);
                // "value" tells the shared target screens which case was chosen.
                // MemoryCard_notdetct receives 1, 2, 3 and 6, and Photo receives 4 and 5.
                i.putExtra("value", 1);
                i.putExtra("title", getResources().getString(R.string.case1));
                startActivity(i);

            }
        });

        tvaccidently.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rate == 0) {
                    rate = 1;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();

                } else if (rate == 1) {
                    rate = 2;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();
                }

                Intent i = new Intent(RecoverActivity.this, MemoryCard_notdetct.class);
                i.putExtra("value", 2);
                i.putExtra("title", getResources().getString(R.string.case2));
                startActivity(i);

            }
        });
        tvformatted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rate == 0) {
                    rate = 1;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();

                } else if (rate == 1) {
                    rate = 2;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();
                }

                Intent i = new Intent(RecoverActivity.this, MemoryCard_notdetct.class);
                i.putExtra("value", 3);
                i.putExtra("title", getResources().getString(R.string.case3));
                startActivity(i);


            }
        });
        tverasephoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rate == 0) {
                    rate = 1;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();

                } else if (rate == 1) {
                    rate = 2;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();
                }

                // Photo receives the two media cases, 4 here and 5 for video, rather than
                // MemoryCard_notdetct.
                Intent i = new Intent(RecoverActivity.this, Photo.class);
                i.putExtra("value", 4);
                i.putExtra("title", getResources().getString(R.string.case4));
                startActivity(i);


            }
        });

        tvexpert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(RecoverActivity.this, Consult.class);
                startActivity(i);
            }
        });

        tvvideorecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rate == 0) {
                    rate = 1;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();

                } else if (rate == 1) {
                    rate = 2;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();
                }

                Intent i = new Intent(RecoverActivity.this, Photo.class);
                i.putExtra("value", 5);
                i.putExtra("title", getResources().getString(R.string.case5));
                startActivity(i);


            }
        });

        tvcurruptmemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rate == 0) {
                    rate = 1;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();

                } else if (rate == 1) {
                    rate = 2;
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();
                }

                Intent i = new Intent(RecoverActivity.this, MemoryCard_notdetct.class);

                // Extras are looked up by key, so putting "title" before "value" here makes no
                // difference to the receiver.
                i.putExtra("title", getResources().getString(R.string.case6));
                i.putExtra("value", 6);
                startActivity(i);


            }
        });

        tvonline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(RecoverActivity.this, Oder.class);
                startActivity(i);
            }
        });

        tvcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // startActivity throws ActivityNotFoundException when no installed app matches a
                // mailto: intent; the catch reports that with a toast instead of crashing.
                try{
                    // A mailto: URI with ACTION_SENDTO is used so that only mail apps should handle
                    // it. Recipient, subject and body are passed as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@samplesoft.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App: Memory Card Recovery Software");
                    intent.putExtra(Intent.EXTRA_TEXT, "Dear SampleSoft Technical Support\nI downloaded your App Memory Card Recovery Software and have following Query:");
                    startActivity(intent);
                }catch (ActivityNotFoundException e)
                {
                    Toast toast = Toast.makeText(RecoverActivity.this,
                            "There are no email clients installed.",
                            Toast.LENGTH_SHORT);

                    toast.show();
                }

            }
        });

        tvamazing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RecoverActivity.this, AmaziangFragment.class);
                startActivity(i);
            }
        });

        tvshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent form = new Intent(Intent.ACTION_SEND);
                form.setType("text/plain");
                form.putExtra(Intent.EXTRA_SUBJECT, "Share Data Recovery Software URL");
                form.putExtra(Intent.EXTRA_TEXT, "http://www.samplesoft.example/shop/order-online.html");
                // createChooser shows the app picker every time, even when the user has set a
                // default app for plain-text sends.
                startActivity(Intent.createChooser(form, "Share via"));
            }
        });

    }

    /**
     * Passes this activity and the placeholder frame to AdMethod.ShowAds; it depends on the layout
     * already being set.
     */
    private void ShowAds() {
        FrameLayout fl_adPlaceHolder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        AdMethod.ShowAds(RecoverActivity.this, fl_adPlaceHolder);
    }


    /**
     * Calendar.getInstance() starts at the current time; setting 09:00:00 and adding a day always
     * gives 9 AM tomorrow. Called at 14:30 on day D it gives D+1 at 09:00, and called at 08:00 it
     * also gives D+1, so today's 9 AM is never used. Milliseconds are not reset, so the trigger
     * keeps the current fraction of a second.
     */
    private void callnoti() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        calendar.add(Calendar.DAY_OF_MONTH, 1);

        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 0 together with the same receiver intent gives the same PendingIntent, and
        // FLAG_UPDATE_CURRENT reuses it. Another call therefore replaces the earlier alarm instead
        // of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires on wall-clock time and wakes the device. The interval is 1000 × 60 × 60
        // × 24 = 86,400,000 ms, one day, computed as a long. On newer Android versions, repeating
        // alarms may be delivered inexactly.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000L * 60 * 60 * 24, pendingIntent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the screen comes back from being stopped, never on first
        // launch, so pref has already been set by onCreate. Rereading "key" makes the field match
        // the stored value again.
        rate = pref.getInt("key", 0);
    }

    @Override
    public void onBackPressed() {
        final AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
        alertdialogbuilder.setMessage("Do you want to close this Application?");
        // Not cancelable, so tapping outside the dialog or pressing back does not dismiss it; the
        // user must choose Yes or No.
        alertdialogbuilder.setCancelable(false);

        alertdialogbuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // finishAffinity finishes this activity and the activities below it in the
                        // task that share its affinity.
                        finishAffinity();
                    }
                });
        alertdialogbuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alertdialog = alertdialogbuilder.create();
        alertdialog.show();
        // getButton returns the buttons only after show() has built the dialog, so the colouring
        // must come after it.
        Button btnNegative = alertdialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btnPositive = alertdialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnNegative.setTextColor(Color.BLUE);
        btnPositive.setTextColor(Color.BLUE);
    }
}
