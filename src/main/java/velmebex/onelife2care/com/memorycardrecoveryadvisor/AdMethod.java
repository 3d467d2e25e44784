package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shared ad code of the screens: puts a banner into the screen's ad placeholder and loads it.
 */
public class AdMethod {

    /**
     * Adds a new banner on every call, so calling it twice for one placeholder stacks two.
     */
    public static void ShowAds(Activity activity, FrameLayout fl_adplaceholder) {
        AdView adView = new AdView(activity);
        fl_adplaceholder.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
