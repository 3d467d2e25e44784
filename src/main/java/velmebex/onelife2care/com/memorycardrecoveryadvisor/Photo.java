/*
 * Shows one of six memory-card recovery walkthroughs, chosen by an integer extra, as a title,
 * notes and up to five captioned screenshots, wrapped in banner and interstitial ads. onCreate
 * inflates the layout, starts the ad loads, reads the launching intent's "title" and "value"
 * extras, and may show a rate-us dialog depending on an int kept in the "MyPref" preferences. The
 * buttons open the consult or order screens, a website, or a share chooser with a prepared mail
 * text. The lifecycle overrides pause, resume and destroy both banners and release the screenshot
 * images.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class Photo extends Activity {
	/**
	 * Kept as a field so that onDestroy can dismiss a rate-us dialog that is still on screen.
	 */
	AlertDialog dialog;
	/**
	 * Each action comes as a pair of buttons, and both buttons of a pair get identical listeners
	 * in onCreate.
	 */
	Button expert, expert1, visitwebsite, visitwebsite1, sendmail, sendmail1,
			buy, buy1;
	LinearLayout goBack;
	private AdView mAdView, mAdView2;
	TextView tvappname, tvtitle, tvcase1, tvcase2, tvcase3, tvcase4, tvcase5,
			tvnote1, tvnote2, tvlast, tvnoter;
	SharedPreferences pref;
	/**
	 * rate mirrors the int stored under "key" in "MyPref", and value is the walkthrough number
	 * taken from the intent.
	 */
	int rate, value;
	/**
	 * Opened by the rate dialog's positive button as an ACTION_VIEW Uri.
	 */
	String appname, applink = "https://play.google.com/store/apps/details?id=memory.card.recovery";
	ImageView imgcase1, imgcase2, imgcase3, imgcase4, imgcase5, imgtitle;
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// Must come after setContentView, because ShowAds looks up the ad placeholder in the
		// inflated layout.
		ShowAds(); 
		// ----------Add-Mob------
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit id comes from a string resource, so it can be changed without touching this
		// code.
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest1);
		// The listener is set after loadAd; closing the interstitial finishes the activity, so the
		// user returns to the previous screen.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				showInterstitial();
			};

			public void onAdClosed() {
				super.onAdClosed();
				finish();
			};
		});
		tvappname = (TextView) findViewById(R.id.appname);
		tvtitle = (TextView) findViewById(R.id.tvptitle);
		tvcase1 = (TextView) findViewById(R.id.tvpcase1);
		tvcase2 = (TextView) findViewById(R.id.tvpcase2);
		tvcase3 = (TextView) findViewById(R.id.tvpcase3);
		tvcase4 = (TextView) findViewById(R.id.tvpcase4);
		tvcase5 = (TextView) findViewById(R.id.tvpcase5);
		tvnote1 = (TextView) findViewById(R.id.tvpnote1);
		tvnote2 = (TextView) findViewById(R.id.tvpnote2);
		tvlast = (TextView) findViewById(R.id.tvplast);
		imgcase1 = (ImageView) findViewById(R.id.imgpcase1);
		imgcase2 = (ImageView) findViewById(R.id.imgpcase2);
		imgcase3 = (ImageView) findViewById(R.id.imgpcase3);
		imgcase4 = (ImageView) findViewById(R.id.imgpcase4);
		imgcase5 = (ImageView) findViewById(R.id.imgpcase5);
		tvnoter = (TextView) findViewById(R.id.tvpnoter);
		imgtitle = (ImageView) findViewById(R.id.imgptitle);
		goBack = (LinearLayout) findViewById(R.id.photo_goBack);
		buy = (Button) findViewById(R.id.buy);
		buy1 = (Button) findViewById(R.id.buy1);
		visitwebsite = (Button) findViewById(R.id.visitebsite);
		visitwebsite1 = (Button) findViewById(R.id.visitebsite1);
		expert = (Button) findViewById(R.id.expert);
		expert1 = (Button) findViewById(R.id.expert1);
		sendmail = (Button) findViewById(R.id.sendmail);
		sendmail1 = (Button) findViewById(R.id.sendmail1);
		mAdView = (AdView) findViewById(R.id.adViewf);
		mAdView2 = (AdView) findViewById(R.id.adView2);
		// The second banner starts hidden so it takes no space until an ad actually arrives; the
		// listener below reveals it.
		mAdView2.setVisibility(View.GONE);
		// Load ads into Banner Ad Views
		AdRequest adRequest = new AdRequest.Builder().build();
		// One AdRequest is shared by both banners.
		mAdView.loadAd(adRequest);
		mAdView2.loadAd(adRequest);
		mAdView2.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView2.setVisibility(View.VISIBLE);
			}
		});
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws; "title" becomes the header text.
		tvappname.setText(getIntent().getExtras().getString("title"));
		appname = getResources().getString(R.string.app_name);
		imgtitle.setImageResource(R.drawable.pic);
		// A missing "value" reads as 0, which falls to the default branch and leaves every text
		// and image as the layout defines it.
		value = getIntent().getExtras().getInt("value");
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		rate = pref.getInt("key", 0);
		// Only a stored value of exactly 2 shows the dialog. Its buttons later overwrite the value
		// with 3 or 0, so the prompt does not reappear until something stores 2 again.
		if (rate == 2) {
			// display the popup to rate our application

			showRateUsDialog();

		}
		imgtitle.setImageResource(R.drawable.pic);
		// Each case fills the title, notes, step captions and screenshots. Cases 1 and 3 share the
		// same four images, and so do cases 2 and 6. Cases 1, 2, 3 and 6 set only four steps, so
		// tvcase5 and imgcase5 keep whatever the layout gives them. For example, value 4 sets all
		// five captions and photo1 to photo5.
		switch (value) {
		case 1:
			tvtitle.setText("Recover Data even if your Memory Card is not detected:");
			tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
			tvnote2
					.setText("If your data is not recovered in Deep search, then try specialized Signature Search Mode.");
			tvcase1
					.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Deep Search:");
			tvcase2
					.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
			tvcase3.setText("Step 3: Data Recovery is under Process:");
			tvcase4.setText("Step 4: Data recovered successfully as shown below.");
			tvlast.setText(R.string.tv3);
			imgcase1.setImageResource(R.drawable.deep1);
			imgcase2.setImageResource(R.drawable.deep2);
			imgcase3.setImageResource(R.drawable.deep3);
			imgcase4.setImageResource(R.drawable.deep4);
			// The "Note:" label is filled only in cases 1 and 3, the cases that also set the
			// second note text; the other cases blank it.
			tvnoter.setText("Note:");
			break;
		case 2:
			tvtitle
					.setText("In Case if you have accidentally deleted Memory Card Data:");
			tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
			tvnote2.setText("");
			tvcase1
					.setText("Step1: Run DDR Memory Card Data Recovery Software and Select Basic search:");
			tvcase2
					.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
			tvcase3
					.setText("Step 3: DDR Data Recovery Software scanning your Memory Card for Data Recovery:");
			tvcase4
					.setText("Step 4: Your Data has been recovered successfully:");
			tvlast.setText(R.string.tv3);
			imgcase1.setImageResource(R.drawable.corrupt1);
			imgcase2.setImageResource(R.drawable.corrupt2);
			imgcase3.setImageResource(R.drawable.corrupt3);
			imgcase4.setImageResource(R.drawable.corrupt4);
			tvnoter.setText("");
			break;
		case 3:
			tvtitle
					.setText("Recover Formatted Memory Card Data Recovery:");
			tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
			tvcase1
					.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Deep Search:");
			tvnote2
					.setText("If your data is not recovered in Deep search, then try specialized Signature Search Mode.");
			tvcase2
					.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
			tvcase3
					.setText("Step 3: Scanning is under Process:");
			tvcase4
					.setText("Step 4: Data recovered successfully by DDR Memory Card Recovery Software.");
			tvlast.setText(R.string.tv2);
			imgcase1.setImageResource(R.drawable.deep1);
			imgcase2.setImageResource(R.drawable.deep2);
			imgcase3.setImageResource(R.drawable.deep3);
			imgcase4.setImageResource(R.drawable.deep4);
			tvnoter.setText("Note:");
			break;

		case 4:
			tvtitle
					.setText("Recover your deleted Photos from Memory Card Storage Media:");
			tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
			tvnote2.setText("");
			tvcase1
					.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Specialized Photo Search Mode:");
			tvcase2
					.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
			tvcase3
					.setText("Step 3: Browse the destination path where you want to save recovered Photos:");
			tvcase4
					.setText("Step 4: Software scanning your Memory Card for Photos recovery:");
			tvcase5
					.setText("Step 5: Photos recovered successfully by DDR Memory Card Data Recovery Software as shown below.");
			tvlast.setText(R.string.tv4);
			imgcase1.setImageResource(R.drawable.photo1);
			imgcase2.setImageResource(R.drawable.photo2);
			imgcase3.setImageResource(R.drawable.photo3);
			imgcase4.setImageResource(R.drawable.photo4);
			imgcase5.setImageResource(R.drawable.photo5);
			tvnoter.setText("");
			break;
		case 5:
			tvtitle
					.setText("Recover your deleted videos from Memory Card of your device:");
			tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
			tvnote2.setText("");
			tvcase1
					.setText("Step 1: Run DDR Memory Card Data Recovery Software and Select Specialized Signature Search Mode:");
			tvcase2
					.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
			tvcase3
					.setText("Step 3: Select your video files format and Browse the path where you want to save recovered videos:");
			tvcase4
					.setText("Step 4: Software scanning your Memory Card for videos recovery:");
			tvcase5
					.setText("Step 5: Videos recovered successfully by DDR Memory Card Data Recovery Software as shown below.");
			tvlast.setText(R.string.tv5);
			imgcase1.setImageResource(R.drawable.signature1);
			imgcase2.setImageResource(R.drawable.signature2);
			imgcase3.setImageResource(R.drawable.signature3);
			imgcase4.setImageResource(R.drawable.signature4);
			imgcase5.setImageResource(R.drawable.signature5);
			tvnoter.setText("");
			break;
		case 6:
			tvtitle
					.setText("Corrupted Memory Card Data Recovery:");
			tvnote1.setText("Use SD Adapter or Memory card reader for connecting your Device.");
			tvnote2.setText("");
			tvcase1
					.setText("Step1: Run DDR Memory Card Data Recovery Software and Select Basic search:");
			tvcase2
					.setText("Step 2: Select your Memory Card from Physical Drives list and continue:");
			tvcase3
					.setText("Step 3: DDR Data Recovery Software scanning your Memory Card for Data Recovery:");
			tvcase4
					.setText("Step 4: Your Data has been recovered successfully:");
			tvlast.setText(R.string.tv6);
			imgcase1.setImageResource(R.drawable.corrupt1);
			imgcase2.setImageResource(R.drawable.corrupt2);
			imgcase3.setImageResource(R.drawable.corrupt3);
			imgcase4.setImageResource(R.drawable.corrupt4);
			tvnoter.setText("");
			break;
		default:
			break;
		}
		// Each button pair below routes to the same destination: expert to Consult, buy to Oder,
		// visitwebsite to the vendor page, and sendmail to sendmailtofrnd.
		expert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myintent = new Intent(Photo.this, Consult.class);
				startActivity(myintent);
			}
		});
		expert1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myintent = new Intent(Photo.this, Consult.class);
				startActivity(myintent);
			}
		});
		buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myintent = new Intent(Photo.this, Oder.class);
				startActivity(myintent);
			}
		});
		buy1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myintent = new Intent(Photo.this, Oder.class);
				startActivity(myintent);
			}
		});
		visitwebsite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// An ACTION_VIEW intent with an http Uri lets the system pick a browser to open
				// the page.
				intent.setData(Uri.parse("http://www.vendor-site.example"));
				startActivity(intent);

			}
		});
		visitwebsite1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.vendor-site.example"));
				startActivity(intent);

			}
		});
		sendmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendmailtofrnd();
			}
		});
		sendmail1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendmailtofrnd();
			}
		});
		// The back row simply finishes the activity, skipping the interstitial path that the
		// hardware back key takes in onKeyDown.
		goBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Builds a plain-text ACTION_SEND intent with a fixed subject and a multi-line body of
	 * recovery steps and order instructions. It fills no recipient, and wraps the intent in a
	 * chooser so the user picks the mail or messaging app each time.
	 */
	public void sendmailtofrnd() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, "");
		i.putExtra(Intent.EXTRA_SUBJECT,
				"	How to Recover Data using Data Doctor Data Recovery Software?");
		i.putExtra(Intent.EXTRA_TEXT,
				"Here are the steps to recover lost data using Data Doctor Data Recovery Software:\n" +
						" " +
						"\n1.       Download DDR Data Recovery Software from: http://www.vendor-site.example" +
						"\n2.       Connect your storage media to your computer (from which you want to recover your data)" +
						"\n3.       Follow Recovery Steps as suggested by DDR Data Recovery Software" +
						"\n4.       Save recovered Data to your computer." +
						"\n " +
						"\nIf you have not purchased the DDR Recovery Software yet, you can also order data recovery software online form following URL of our website:" +
						"\n " +
						"\nhttp://www.vendor-site.example/order-online.html" +
						"\n " +
						"\nYou can choose any transaction currency on order form. Once your transaction is completed, you'll get FULL version download link instantly. You can find all Payment option on order from." +
						"\n " +
						"\nIt is onetime charge. Once installed, our software never expires." +
						"\n " +
						"\nIf you require any further assistance, please feel free to contact vendor-site.example Support Team at Email ID: support@vendor-site.example");

		// createChooser shows the app picker even when the user has set a default app for this
		// intent type.
		startActivity(Intent.createChooser(i, "send mail"));
	}
	
	private void showInterstitial() {
		
	}

	/**
	 * Builds a custom rate prompt with three buttons. Positive and "reason" both store 3, while
	 * "later" stores 0, and each commits to "MyPref" before leaving the dialog.
	 */
	private void showRateUsDialog() {
		dialog = new AlertDialog.Builder(Photo.this).create();
		// show() runs before setContentView, because an AlertDialog builds its own content when
		// first shown, and a layout set earlier would be replaced.
		dialog.show();
		dialog.setContentView(R.layout.rateus);
		// Not cancelable, so back or an outside touch cannot close it; the user must pick one of
		// the three buttons.
		dialog.setCancelable(false);
		dialog.setTitle("");
		// These lookups search the dialog's window, so they only work after setContentView above
		// has installed the rateus layout.
		Button bAwesome = (Button) dialog.findViewById(R.id.bawesome);
		Button bReason = (Button) dialog.findViewById(R.id.breason);
		Button bLater = (Button) dialog.findViewById(R.id.blater);
		bAwesome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				rate = 3;
				pref = getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putInt("key", rate);
				// commit() writes synchronously, so the new value is stored before the store page
				// opens and this activity may go to the background.
				edit.commit();
				Uri uri = Uri.parse(applink);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		bLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Storing 0 leaves the value that onCreate checks different from 2, so later
				// visits do not prompt.
				rate = 0;
				pref = getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putInt("key", rate);
				edit.commit();
				dialog.dismiss();

			}
		});

		bReason.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				rate = 3;
				pref = getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putInt("key", rate);
				edit.commit();
				// Stores 3 like the positive button, but sends the user to the Consult screen
				// instead of the store listing.
				Intent myintent = new Intent(Photo.this, Consult.class);
				startActivity(myintent);

			}
		});

	}

	/**
	 * Both banners are paused, resumed and destroyed along with the activity.
	 */
	@Override
	public void onPause() {
		// The null checks matter only if onCreate failed before the banners were looked up;
		// normally both are set.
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
		// Resume runs in reverse order of pause: the superclass first, then the banners.
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Resource id 0 clears each ImageView, releasing the screenshot drawables before the
		// activity goes away.
		imgcase1.setImageResource(0);
		imgcase2.setImageResource(0);
		imgcase3.setImageResource(0);
		imgcase4.setImageResource(0);
		imgcase5.setImageResource(0);
		// Destroy the AdViews and close a rate-us dialog that is still showing.
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Back shows the interstitial if it is ready and then finishes the activity; other keys go on
	 * to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key other than back is passed on unchanged.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// If the interstitial has not finished loading, nothing is shown and the activity just
		// finishes.
		if (mInterstitialAd.isLoaded())
			mInterstitialAd.show();
		finish();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		// Only delegates to the superclass; no ad or dialog state is touched on stop.
		super.onStop();
	}
	
	private void ShowAds() {
		// The placeholder FrameLayout and this activity are passed to AdMethod.ShowAds, which
		// decides what goes into the placeholder.
		FrameLayout layout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		AdMethod.ShowAds(this, layout);
	}
}
