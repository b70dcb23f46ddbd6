/*
 * Tests the public-test feature end to end: opening a detail through its ARouter route, applying
 * through the questionnaire, the rules page, the "my tests" list, the delivery-address form, and
 * the presenter's apply-verify rule. UI steps run on Robolectric activities built from recorded
 * intents. Each outcome is confirmed by querying the backend. Some starts are recorded on the
 * application rather than on an activity, so those tests poll the application's shadow.
 * myTestsShowing signs in, opens "my tests" and lays the list out until a wanted view exists.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The public test, applied for from its detail reached through ARouter, "my tests", and the apply rule. */
public class PublicTestTest extends WithBackend {

    /** Signed in, the detail opened through its route applies and the questionnaire sent makes the application. */
    @Test
    public void applyingThroughTheQuestionnaireMakesTheApplication() throws Exception {
        signIn("wx-code-alice");
        HomeActivity home = startHome();
        // Navigating with home as the context records the start on home; the extras carry the test
        // id "701" and type "1".
        ARouter.getInstance().build("/app/public/test/PublicTestDetailsActivity")
                .withString("id", "701").withString("type", "1").navigation(home);
        PublicTestDetailsActivity detail = Robolectric.buildActivity(PublicTestDetailsActivity.class, nextScreen(home)).setup().get();
        // The title arrives with the asynchronous detail call, so it is awaited.
        await("details", () -> "Cordless kettle".equals(text(detail, R.id.tvTitle)));

        detail.findViewById(R.id.vLayoutApplyNow).performClick();
        Intent[] quest = new Intent[1];
        // The one-element array lets the lambda hand the intent out. The start follows an
        // asynchronous call and is recorded on the application, so its shadow is polled until an
        // intent appears.
        await("questionnaire", () -> (quest[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PublicTestReqQuestActivity.class.getName(), quest[0].getComponent().getClassName());
        PublicTestReqQuestActivity page = Robolectric.buildActivity(PublicTestReqQuestActivity.class, quest[0]).setup().get();
        // The test host's WebView does not run the page, so the URL it was given is read here and
        // the page's form is posted by hand below.
        String url = shadowOf((WebView) page.findViewById(R.id.vWebView)).getLastLoadedUrl();
        assertEquals("Cordless kettle", text(page, R.id.title));

        // The page's form, as the WebView sends it.
        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is URL-encoded, so each "+" in the reason stands for a space.
        form.getOutputStream().write("reason=I+brew+tea+daily".getBytes(UTF_8));
        assertEquals(200, form.getResponseCode());
        // A successful form post raises the test's addCount to 1 and adds 701 to the user's
        // applyIds.
        assertEquals("1", getJson("api/testin/detail/701").getAsJsonObject("data").get("addCount").getAsString());
        assertTrue(JsonParser.parseString(callSignedIn("GET", "api/testin/userlist")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("applyIds").contains(new JsonPrimitive(701)));
    }

    /** The rules page of the public tests (a banner without a link opens it). */
    @Test
    public void rulesPageShowsTheRules() {
        startHome();
        // The rules text is loaded with loadDataWithBaseURL after a request, so the shadow's
        // record stays null until the answer arrives.
        WebView page = Robolectric.buildActivity(PublicTestRulesActivity.class).setup().get().findViewById(R.id.tvRuleinfor);
        await("rules", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Write a report within 14 days."));
    }

    /** My tests: the list of the tests applied for opens an entry's detail through its route. */
    @Test
    public void myTestsListOpensATestsDetail() {
        // The list shows a detial_ll row once its data has loaded and it has been laid out; the
        // first row is "Travel mug".
        RecyclerView list = myTestsShowing(R.id.detial_ll);
        assertEquals("Travel mug", ((TextView) list.findViewById(R.id.title)).getText().toString());

        list.findViewById(R.id.detial_ll).performClick();
        // The row's click starts the detail with the id "702" as a string extra, recorded on the
        // application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("702", next.getStringExtra("id"));
        PublicTestDetailsActivity detail = Robolectric.buildActivity(PublicTestDetailsActivity.class, next).setup().get();
        await("details", () -> "Travel mug".equals(text(detail, R.id.tvTitle)));
    }

    /** My tests: a chosen tester's button opens the address form, which sends the address. */
    @Test
    public void aChosenTesterSendsTheDeliveryAddress() {
        // Waits until an entry with the ivBuy button is laid out; findViewById returns the first
        // such view.
        RecyclerView list = myTestsShowing(R.id.ivBuy);
        list.findViewById(R.id.ivBuy).performClick();
        PublicTestAddressInfoActivity form = Robolectric.buildActivity(PublicTestAddressInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The country is filled asynchronously, so the form is used only after it shows.
        await("country", () -> !text(form, R.id.tvCountry).isEmpty());
        ((EditText) form.findViewById(R.id.etName)).setText("Alice");
        ((EditText) form.findViewById(R.id.etPhone)).setText("+447700900001");
        ((EditText) form.findViewById(R.id.etAddress)).setText("1 Example Street");
        ((EditText) form.findViewById(R.id.etZipCode)).setText("E1 6AN");
        ((EditText) form.findViewById(R.id.etCity)).setText("London");
        form.findViewById(R.id.vOkExchangeTv).performClick();
        // Once the address is sent, the entry in mylist type 1 reports buttonType 5.
        await("address sent", () -> callSignedIn("GET", "api/testin/mylist/type/1").contains("\"buttonType\":5"));
    }

    @Test
    public void onlyAnOpenTestCanBeAppliedFor() {
        signIn("wx-code-alice");
        String[] verdict = new String[1];
        // The UI records only the two callbacks verify can produce, as "code:desc" or
        // "fail:message", so one string comparison tells the outcomes apart.
        PublicTestPresent presenter = new PublicTestPresent(new PublicTestUi() {
            @Override public void getPublicTestMain(java.util.ArrayList<com.peldezo.domain.bean.InfoCarouselBean> b) { }
            @Override public void getPublicTestRule(com.torrolix.weidou.entity.res.ExchangeRule r) { }
            @Override public void getLoginPublicTestDetails(com.torrolix.weidou.entity.res.PublicTestLoginDetailsEntity d) { }
            @Override public void getNoLoginPublicTestDetails(com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity d) { }
            @Override public void getPublicTestVerify(int code, String desc) { verdict[0] = code + ":" + desc; }
            @Override public void fail(String message) { verdict[0] = "fail:" + message; }
        });
        presenter.getPublicTestVerify(server.baseUrl(), token(), "701");
        await("open test", () -> verdict[0] != null);
        // Test 701 is open, so verify answers code 0 with "ok".
        assertEquals("0:ok", verdict[0]);
        // Cleared so the next await waits for the second answer instead of seeing the first.
        verdict[0] = null;
        presenter.getPublicTestVerify(server.baseUrl(), token(), "702"); // in its test phase
        await("closed test", () -> verdict[0] != null);
        assertEquals("1:Applications are closed", verdict[0]);
    }

    /** Signs in and opens my tests, laid out until the list shows the given view. */
    private RecyclerView myTestsShowing(int viewId) {
        // Signs in, opens "my tests" directly, and returns its RecyclerView once viewId is
        // present. Robolectric does not lay views out by itself, so each poll calls measure(0, 0)
        // and lays the list out at 1080x1920, which makes it bind rows. The layout is repeated on
        // every poll because the data arrives asynchronously.
        signIn("wx-code-alice");
        PublicTestMyTestActivity mine = Robolectric.buildActivity(PublicTestMyTestActivity.class,
                new Intent(context, PublicTestMyTestActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv);
        await("my tests", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(viewId) != null;
        });
        return list;
    }
}
