package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tells about the search modes of the recovery software that the walkthroughs use. Opened from
 * the main menu's tvamazing entry.
 */
public class AmaziangFragment extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows a fixed layout; RecoverActivityTest checks that it contains the Signature
        // Search text.
        setContentView(R.layout.activity_amazing);
    }
}
