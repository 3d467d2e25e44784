/*
 * Robolectric tests of the six case walkthroughs that the menu opens. They check which screen
 * class and "value" extra each entry sends, and the title, first step, note, closing text and
 * images each screen shows. They also cover the rate-us popup driven by the "key" counter in
 * "MyPref", the buttons both walkthrough classes share, and that Photo closes only on Back. open()
 * imitates the system by building whatever activity the menu started, using the started intent.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

    /**
     * The controller is kept so that a test can drive the menu through pause, stop and restart.
     */
    private final ActivityController<RecoverActivity> menuController = Robolectric.buildActivity(RecoverActivity.class).setup();
    private final RecoverActivity menu = menuController.get();

    /** Clicks a menu entry and launches the screen that it starts, as the system would. */
    private Activity open(int entry) throws Exception {
        menu.findViewById(entry).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Resolving the class from the intent lets one helper open both Photo and
        // MemoryCard_notdetct.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the drawable was loaded from, so images compare as resource
     * ids.
     */
    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachCaseOpensItsWalkthrough() throws Exception {
        // These are parallel arrays indexed by case number minus one. For example, n = 3 is
        // tverasephoto, with case4, closing tv4 and first image photo1. Cases 1 and 3 share deep1,
        // and cases 1 and 2 share closing tv3.
        int[] entries = {R.id.tvmemorycard, R.id.tvaccidently, R.id.tvformatted, R.id.tverasephoto, R.id.tvvideorecover, R.id.tvcurruptmemory};
        int[] titles = {R.string.case1, R.string.case2, R.string.case3, R.string.case4, R.string.case5, R.string.case6};
        int[] closing = {R.string.tv3, R.string.tv3, R.string.tv2, R.string.tv4, R.string.tv5, R.string.tv6};
        int[] firstImages = {R.drawable.deep1, R.drawable.corrupt1, R.drawable.deep1, R.drawable.photo1, R.drawable.signature1, R.drawable.corrupt1};
        for (int n = 0; n < 6; n++) {
            Activity screen = open(entries[n]);
            // Cases 4 and 5 use Photo, whose view ids carry a "p"; the others use
            // MemoryCard_notdetct.
            boolean photo = n == 3 || n == 4;
            assertEquals(photo ? Photo.class : MemoryCard_notdetct.class, screen.getClass());
            // The "value" extra must be the case number, n + 1.
            assertEquals(n + 1, screen.getIntent().getIntExtra("value", 0));
            assertEquals(menu.getString(titles[n]), text(screen, R.id.appname));
            assertTrue(text(screen, photo ? R.id.tvptitle : R.id.tvtitle).startsWith(menu.getString(titles[n])));
            assertTrue(text(screen, photo ? R.id.tvpcase1 : R.id.tvcase1).startsWith("Step"));
            assertTrue(text(screen, photo ? R.id.tvpnote1 : R.id.tvnote1).startsWith("Use SD Adapter"));
            assertEquals(menu.getString(closing[n]), text(screen, photo ? R.id.tvplast : R.id.tvlast));
            assertEquals(firstImages[n], image(screen, photo ? R.id.imgpcase1 : R.id.imgcase1));
            assertEquals(R.drawable.pic, image(screen, photo ? R.id.imgptitle : R.id.imgtitle));
        }
        // Only the photo walkthrough is checked for a fifth step and its image.
        Activity photos = open(R.id.tverasephoto);
        assertTrue(text(photos, R.id.tvpcase5).startsWith("Step 5: Photos recovered"));
        assertEquals(R.drawable.photo5, image(photos, R.id.imgpcase5));
    }

    @Test
    public void rateUsPopupShowsOnTheSecondCaseAndEachAnswerIsStored() throws Exception {
        SharedPreferences pref = menu.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        open(R.id.tvmemorycard);
        // Opening the first walkthrough stores 1 and shows no dialog.
        assertEquals(1, pref.getInt("key", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Activity screen = open(R.id.tverasephoto);
        // The second walkthrough stores 2 and shows the popup. "Awesome" then sets the counter to
        // 3 and opens the store page; "reason" sets it to 3 and opens Consult; "later" resets it
        // to 0.
        assertEquals(2, pref.getInt("key", 0));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.bawesome).performClick();
        assertEquals(3, pref.getInt("key", 0));
        assertEquals("https://play.google.com/store/apps/details?id=memory.card.recovery",
                shadowOf(screen).getNextStartedActivity().getDataString());

        // Back on the menu the counter is read again: 3 shows no popup.
        assertFalse(popup.isShowing());
        // Clears the recorded dialogs so that the null check below sees only dialogs shown from
        // here on.
        ShadowAlertDialog.reset();
        // Cycles the menu as returning from a walkthrough would, so its restart path runs before
        // the next click.
        menuController.pause().stop().restart();
        open(R.id.tvmemorycard);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Puts the counter back to 2, the value at which the popup appeared above, so the next
        // walkthrough shows it again.
        pref.edit().putInt("key", 2).commit();
        screen = open(R.id.tvformatted);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.breason).performClick();
        assertEquals(3, pref.getInt("key", 0));
        assertEquals(Consult.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        pref.edit().putInt("key", 2).commit();
        open(R.id.tvformatted);
        popup = ShadowAlertDialog.getLatestAlertDialog();
        popup.findViewById(R.id.blater).performClick();
        // "Later" resets the count to 0, so the popup can come back after further walkthroughs.
        assertEquals(0, pref.getInt("key", 0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void walkthroughButtonsOpenOrderConsultWebsiteMailAndGoBack() throws Exception {
        // Covers one MemoryCard_notdetct entry and one Photo entry, since both share these button
        // ids except the back button.
        for (int entry : new int[]{R.id.tvmemorycard, R.id.tverasephoto}) {
            Activity screen = open(entry);
            screen.findViewById(R.id.buy).performClick();
            assertEquals(Oder.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.expert1).performClick();
            assertEquals(Consult.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.visitebsite).performClick();
            assertEquals("http://www.vendor-site.example", shadowOf(screen).getNextStartedActivity().getDataString());
            screen.findViewById(R.id.sendmail).performClick();
            // Send mail wraps an ACTION_SEND intent carrying the steps text in a chooser.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Here are the steps to recover lost data"));
            screen.findViewById(screen instanceof Photo ? R.id.photo_goBack : R.id.memory_goBack).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void photoClosesOnBackOnly() throws Exception {
        Activity photo = open(R.id.tvvideorecover);
        // The volume key leaves the screen open; only KEYCODE_BACK finishes it.
        photo.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(photo.isFinishing());
        photo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(photo.isFinishing());
    }
}
