package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tells what the app is and who offers it. Opened from the main menu's about image.
 */
public class Aboutus extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; this screen has no code-driven views or buttons.
        setContentView(R.layout.activity_aboutus);
    }
}
