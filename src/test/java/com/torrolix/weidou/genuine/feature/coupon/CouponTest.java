/*
 * Drives a coupon purchase end to end against the backend that WithBackend runs. order() goes
 * through the coupon detail screen and its order dialog to the payment screen. payByCard() fills
 * the card form and captures the HTML the app hands to the bank web view. bankAnswers() replays
 * that page by fetching its form action and passing the result address to the web view's client.
 * The tests then check the success or failure panel, the unused-coupon list and the saved voucher
 * PDF, or that a bad card shows every field error and starts nothing.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.genuine.feature.webview.CouponPayWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A coupon found, bought by card (the stand-in bank), and listed to be used. */
public class CouponTest extends WithBackend {

    /**
     * The order as the user places it: two £5 vouchers of coupon 901 chosen on the coupon screen,
     * Buy tapped, the order dialog filled in, the e-mail confirmed by its code and the order sent;
     * returns the payment screen the coupon screen opens.
     */
    private Intent order() {
        // setup() takes the detail screen through its lifecycle to resumed, so the load for coupon
        // 901 starts before the test reads any views.
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                CouponDetailActivity.getCallingIntent(context, "push", 901, 1)).setup().get();
        TextView buy = detail.findViewById(R.id.vToBuyTv);
        RecyclerView amounts = detail.findViewById(R.id.vNumberRecyclerView);
        // The null check comes first, so no NullPointerException is thrown while the load is
        // pending. The exact count of 2 makes the test fail if the server offers a different set
        // of vouchers.
        await("the coupon's vouchers", () -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null. The exact 1080×1920 specs leave room for both rows.
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        amounts.layout(0, 0, 1080, 1920);
        View plus = amounts.getChildAt(0).findViewById(R.id.vPlusImg); // the £5 voucher
        plus.performClick();
        plus.performClick();
        assertTrue("buy enabled", buy.isClickable());
        // The tap is repeated inside the poll because an early tap may come before the account is
        // read. The loop ends only when the latest dialog has the first-name field, so an
        // unrelated dialog does not count.
        await("order dialog", () -> {
            buy.performClick(); // shows the dialog once the user's account is read
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.vFirstNameEt) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // form and ids are parallel arrays: form[i] is typed into field ids[i]. Both must keep the
        // same length and order: first name, last name, address, postcode, city, phone, e-mail.
        String[] form = {"Alice", "Example", "1 High Street", "SW1A 1AA", "London", "712345678", "alice@example.com"};
        int[] ids = {R.id.vFirstNameEt, R.id.vLastNameEt, R.id.vUserAddress, R.id.vPostalCodeEt, R.id.vCityEt,
                R.id.vEditTextPhone, R.id.vEmailAddress};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(form[i]);
        }
        // Asking for a code makes the app call the server. The wait ends only when the latest
        // toast equals the string fragment_me_new_text_521.
        dialog.findViewById(R.id.vGetVerifyCodeTv).performClick();
        await("code sent", () -> detail.getString(R.string.fragment_me_new_text_521).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.vEditTextVerify)).setText("246810");
        TextView send = dialog.findViewById(R.id.vToPayTv);
        // If the filled dialog still refuses to send, the test stops here instead of timing out
        // later.
        assertTrue("order can be sent", send.isClickable());
        send.performClick();
        // awaitStarted waits until the detail screen has started CouponPaymentActivity and returns
        // that intent, which callers pass to buildActivity.
        return awaitStarted(detail, CouponPaymentActivity.class);
    }

    /**
     * A wrong id ends in a ClassCastException or NullPointerException rather than a silent skip.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Pays with a valid card; answers the bank's page the form opened. */
    private ActivityController<CouponPaymentActivity> payByCard(String[] bankPage) {
        // Each call places a new order through order(), so every test pays for its own order.
        ActivityController<CouponPaymentActivity> payment = Robolectric.buildActivity(CouponPaymentActivity.class, order()).setup();
        Activity a = payment.get();
        // The total for the two vouchers is compared as the exact formatted text, euro sign
        // included.
        assertEquals("9.0 €", ((TextView) a.findViewById(R.id.VTotalValueTv)).getText().toString());
        // This number passes the check digit that the number in aWrongCardIsNotSent fails. With a
        // later expiry, a three-digit code and a holder name, the form should show no errors.
        fill(a, R.id.vEtIdCard, "4111 1111 1111 1111");
        fill(a, R.id.vEtPeriodOfValidity, "12/99");
        fill(a, R.id.vEtSecurityCode, "123");
        fill(a, R.id.vEtCardHolders, "Alice Example");
        a.findViewById(R.id.vPayTv).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes started intents off the queue one at a time. The poll keeps
        // taking them until one with a component appears.
        await("bank page", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(CouponPayWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        // The bank's HTML travels as the EXTRA_CONTENT string. Storing it in bankPage[0] hands it
        // back to the caller next to the returned controller.
        bankPage[0] = next[0].getStringExtra(CouponPayWebViewActivity.EXTRA_CONTENT);
        return payment;
    }

    /** What the bank's page leads the web view to: the check, then the merchant's result address. */
    private void bankAnswers(Intent bank, String page) {
        // The first quoted action attribute in the page is the check address.
        Matcher check = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(check.find());
        // Requesting the check address with the user's token returns a page whose url= value, up
        // to the next double quote, is the merchant's result address.
        Matcher result = Pattern.compile("url=([^\"]+)\"").matcher(call("GET", check.group(1)));
        assertTrue(result.find());
        // A new web view screen is built from the given intent. Calling onLoadResource with the
        // result address stands for the page loading it, and the screen must finish in response.
        CouponPayWebViewActivity web = Robolectric.buildActivity(CouponPayWebViewActivity.class, bank).setup().get();
        WebView view = web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().onLoadResource(view, result.group(1));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aCouponPaidByCardIsListedToUseAndItsVoucherSaved() throws java.io.IOException {
        signIn("wx-code-alice");
        String[] page = new String[1];
        ActivityController<CouponPaymentActivity> payment = payByCard(page);
        // The order number is read from the check address in the page. For example,
        // ".../api/coupon/pay/57/check" gives "57".
        Matcher order = Pattern.compile("api/coupon/pay/(\\d+)/check").matcher(page[0]);
        assertTrue(order.find());
        // Marking the order paid on the server before replaying the bank page makes the result
        // check find it paid.
        call("POST", server.baseUrl() + "test/coupon/pay/" + order.group(1) + "/paid"); // the bank accepts
        bankAnswers(new Intent(context, CouponPayWebViewActivity.class)
                .putExtra(CouponPayWebViewActivity.EXTRA_CONTENT, page[0]), page[0]);
        // Runs the queued main-looper tasks, so the payment screen's response is processed before
        // its panels are read.
        ShadowLooper.idleMainLooper();
        Activity a = payment.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.vSuccessLl).getVisibility());

        a.findViewById(R.id.vPaySuccessTv).performClick();
        // Tapping the success button must start the coupon list, read here as the next started
        // intent.
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCouponListActivity.class.getName(), list.getComponent().getClassName());
        MyCouponListActivity mine = Robolectric.buildActivity(MyCouponListActivity.class, list).setup().get();
        // The wait accepts at least three rows, while the server's own answer below must have
        // exactly three titles.
        await("unused coupons", () -> {
            RecyclerView rv = mine.findViewById(R.id.rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3;
        });
        String unused = call("GET", server.baseUrl() + "api/coupon/myCouponList/0");
        // countMatches counts "title" keys in the raw JSON, one per coupon. One coupon before
        // buying plus the two vouchers bought makes 3; after the unpaid order the count stays at
        // 1.
        assertEquals(3, countMatches(unused, "\"title\""));

        // the voucher's PDF is saved and offered to share
        Matcher code = Pattern.compile("\"code\":\"(V[^\"]+)\"").matcher(unused);
        // The first code starting with V in the unused list forms the voucher PDF address passed
        // as the pdfUrl extra.
        assertTrue(code.find());
        CouponSaveActivity save = Robolectric.buildActivity(CouponSaveActivity.class, new Intent(context, CouponSaveActivity.class)
                .putExtra("pdfUrl", server.baseUrl() + "api/coupon/voucher/" + code.group(1))).setup().get();
        // Tapping print must lead to a share chooser and to coupon.pdf in the download path.
        save.findViewById(R.id.vPrintImg).performClick();
        Intent[] share = new Intent[1];
        await("share sheet", () -> (share[0] = shadowOf(save).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, share[0].getAction());
        // The saved file's first bytes, read as ASCII, must be the PDF signature "%PDF". This
        // separates the document from, for example, an error body.
        java.io.File pdf = new java.io.File(CouponSaveActivity.getDownloadPath(save), "coupon.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.US_ASCII)
                .startsWith("%PDF"));
    }

    @Test
    public void anUnpaidOrderShowsTheFailureAndGoesBackToTheForm() {
        signIn("wx-code-alice");
        String[] page = new String[1];
        ActivityController<CouponPaymentActivity> payment = payByCard(page);
        // Without the paid call the server still holds the order unpaid, so the same replay must
        // bring up the error panel.
        bankAnswers(new Intent(context, CouponPayWebViewActivity.class)
                .putExtra(CouponPayWebViewActivity.EXTRA_CONTENT, page[0]), page[0]);
        ShadowLooper.idleMainLooper();
        Activity a = payment.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.vErrorLl).getVisibility());
        // The error button must bring back the form with its pay button visible.
        a.findViewById(R.id.vPayErrorTv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.vPayTv).getVisibility());
        // One title remains, so the unpaid order added no coupons.
        assertEquals(1, countMatches(call("GET", server.baseUrl() + "api/coupon/myCouponList/0"), "\"title\""));
    }

    @Test
    public void aWrongCardIsNotSent() {
        signIn("wx-code-alice");
        CouponPaymentActivity a = Robolectric.buildActivity(CouponPaymentActivity.class, order()).setup().get();
        fill(a, R.id.vEtIdCard, "4111 1111 1111 1112"); // fails the check digit
        fill(a, R.id.vEtPeriodOfValidity, "01/20"); // expired
        // The holder name is left empty, so all four error tips are expected, the holder tip
        // included.
        fill(a, R.id.vEtSecurityCode, "12");
        a.findViewById(R.id.vPayTv).performClick();
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.vTipsIdCardErrorTv, R.id.vTipsPeriodOfValidityErrorTv,
                R.id.vTipsSecurityCodeErrorTv, R.id.vTipsCardHoldersErrorTv}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        // Null means the invalid form started no activity, so nothing went to the bank page.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Counts occurrences of what in s. Each search starts one character past the previous hit, so
     * overlapping matches count too; for example, "aaa" with "aa" gives 2.
     */
    private static int countMatches(String s, String what) {
        int n = 0;
        for (int i = s.indexOf(what); i >= 0; i = s.indexOf(what, i + 1)) {
            n++;
        }
        return n;
    }

    /** The stand-in's answer to a signed-in call. */
    private String call(String method, String url) {
        // token() supplies the signed-in user's authorization; null is passed as the body.
        return call(method, url, token(), null);
    }
}
