/*
 * Robolectric tests of the two paid screens, Oder and Consult, each opened from a freshly built
 * menu. Each test first clicks buy with the billing flow left unpaid and checks that nothing is
 * stored in the "alex" preferences. It then arms one paid flow with BillingClient.payNextFlow()
 * and checks that the order id is saved, shown and carried into the mail and navigation buttons.
 * The order id is read back from preferences, so the reopened screens must show the id without
 * paying again.
 */
package velmebex.onelife2care.com.memorycardrecoveryadvisor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * JUnit makes a new test object for each test method, so every test gets its own menu; setup()
     * runs it through create, start and resume.
     */
    private final RecoverActivity menu = Robolectric.buildActivity(RecoverActivity.class).setup().get();

    /**
     * Clicks a menu entry, checks that the started intent targets the expected screen, and then
     * builds that screen from the same intent so its extras arrive as they would on a device.
     */
    private <T extends Activity> T open(int entry, Class<T> screen) {
        menu.findViewById(entry).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call checks only the intent
     * that this click started.
     */
    private static Intent mail(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:", intent.getDataString());
        return intent;
    }

    @Test
    public void orderOnlineBuysOnlyWhenPaidAndKeepsTheOrderId() {
        Oder oder = open(R.id.tvonline, Oder.class);
        SharedPreferences sp = oder.getSharedPreferences("alex", 0);
        oder.findViewById(R.id.contact).performClick();
        // Before any payment the order id field is expected to hold a single space, and no
        // "memory" key may exist.
        assertEquals(" ", text(oder, R.id.orderid));
        assertFalse(sp.contains("memory"));

        // payNextFlow arms only the next billing flow, so the click above was answered as
        // cancelled.
        BillingClient.payNextFlow();
        oder.findViewById(R.id.contact).performClick();
        String orderId = sp.getString("memory", "");
        // The billing client builds order ids as the SKU plus ".order." and a counter, so this
        // prefix shows which SKU the screen bought.
        assertTrue(orderId.startsWith("memory.card"));
        assertEquals("Your Order id is : " + orderId + "\n", text(oder, R.id.orderid));
        assertEquals(sp.getString("info", ""), text(oder, R.id.info));
        assertTrue(text(oder, R.id.info).startsWith("you need to email this order number"));

        Oder reopened = open(R.id.tvonline, Oder.class);
        // A reopened screen shows the stored id bare, without the "Your Order id is" wording that
        // the purchase callback writes.
        assertEquals(orderId, text(reopened, R.id.orderid));
        Intent mail = mail(reopened, R.id.contact2);
        assertEquals("support@vendor-site.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Order number:\n" + orderId));
        reopened.findViewById(R.id.contact3).performClick();
        assertEquals(Consult.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consultBuysAConsultationAndLinksToMailWebsiteAndMenu() {
        Consult consult = open(R.id.expert, Consult.class);
        SharedPreferences sp = consult.getSharedPreferences("alex", 0);
        consult.findViewById(R.id.btn1).performClick();
        // Consult keeps its order id under "card" and its info text under "info1", separate from
        // Oder's keys.
        assertFalse(sp.contains("card"));

        BillingClient.payNextFlow();
        consult.findViewById(R.id.btn1).performClick();
        String orderId = sp.getString("card", "");
        assertTrue(orderId.startsWith("memory.card.consult"));
        assertEquals("Your Order id is : " + orderId + "\n", text(consult, R.id.orderid));
        assertEquals(sp.getString("info1", ""), text(consult, R.id.info));

        // btn2 mails about the paid order and must quote its number; btn3 sends a general enquiry.
        assertTrue(mail(consult, R.id.btn2).getStringExtra(Intent.EXTRA_TEXT).contains("Order number:\n" + orderId));
        assertEquals("User Enquiry from App: Memory Card Recovery Software", mail(consult, R.id.btn3).getStringExtra(Intent.EXTRA_SUBJECT));
        consult.findViewById(R.id.btn4).performClick();
        assertEquals("http://www.acme-tools.example", shadowOf(consult).getNextStartedActivity().getDataString());

        // Both go_back and Back are expected to start the menu and also finish Consult, so no
        // Consult screen stays under the menu.
        consult.findViewById(R.id.go_back).performClick();
        assertEquals(RecoverActivity.class.getName(), shadowOf(consult).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consult.isFinishing());
        Consult again = open(R.id.expert, Consult.class);
        again.onBackPressed();
        assertEquals(RecoverActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
