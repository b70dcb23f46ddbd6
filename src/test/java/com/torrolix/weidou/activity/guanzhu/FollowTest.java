/*
 * Walks the follow feature across several screens against the backend from WithBackend: home's
 * follow button, GzSettingActivity, the SelectPpActivity brand list, GzActivity's feed,
 * BrandListActivity and the NeedGzActivity recommendations. Rows are found only after a forced
 * layout through laidOut. followed() reads back from the server what user 1001 follows, so tests
 * check both the screen and the stored follows. Failure tests stop the server and wait for the
 * error, then restart it on the same port before retrying.
 */
package com.torrolix.weidou.activity.guanzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldezo.xrecyclerview.LoadingMoreFooter;
import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.backend.StandinServer;

/**
 * From home's follow button to the follow settings and the brand list, where a brand is
 * followed; the follow page then shows that brand's deals.
 */
public class FollowTest extends WithBackend {

    /**
     * Lays out the activity's window and keeps the views with the given id. An id of 0 instead
     * keeps every TextView, which the feed and haul checks use to scan all shown text.
     */
    private static List<View> laidOut(android.app.Activity activity, int id) {
        List<View> out = new ArrayList<>();
        for (View view : viewsOf(layOutWindow(activity), View.class)) {
            if (id == 0 ? view instanceof TextView : view.getId() == id) {
                out.add(view);
            }
        }
        return out;
    }

    /** What the server says the user follows (form uuid), as the app asks for it. */
    private JsonObject followed() {
        // Posts the form body uuid=1001 and returns the JSON data object, from which the tests
        // read the brandDTOList and userDTOList arrays.
        return JsonParser.parseString(call("POST", server.baseUrl() + "api/attention/getUserAttentionList", null, "uuid=1001"))
                .getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void brandFollowedFromTheBrandListFillsTheFollowFeed() {
        signIn("wx-code-alice");
        HomeActivity home = startHome();
        home.findViewById(R.id.iv_GuanZhu).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(GzSettingActivity.class.getName(), settings.getComponent().getClassName());
        GzSettingActivity setting = Robolectric.buildActivity(GzSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.ll1).performClick();
        Intent brands = shadowOf(setting).getNextStartedActivity();
        assertEquals(SelectPpActivity.class.getName(), brands.getComponent().getClassName());

        SelectPpActivity select = Robolectric.buildActivity(SelectPpActivity.class, brands).setup().get();
        await("brands listed", () -> !laidOut(select, R.id.tv_gz).isEmpty());
        View follow = laidOut(select, R.id.tv_gz).get(0);
        // The brand's name is read from tvName in the same parent row as the follow button, before
        // that button is clicked.
        String brand = ((TextView) ((View) follow.getParent()).findViewById(R.id.tvName)).getText().toString();
        follow.performClick();
        await("brand followed on the server", () -> followed().getAsJsonArray("brandDTOList").size() == 1);
        String name = followed().getAsJsonArray("brandDTOList").get(0).getAsJsonObject().get("nameCN").getAsString();
        // The row's text only has to contain the server's nameCN, not equal it.
        assertTrue(brand + " is the followed " + name, brand.contains(name));

        GzActivity feed = Robolectric.buildActivity(GzActivity.class).setup().get();
        await("followed brand's deals in the feed", () -> {
            // Scans every laid-out TextView for one that starts with the brand name followed by "
            // deal".
            for (View v : laidOut(feed, 0)) {
                if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(name + " deal")) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Which haul titles the screen shows once laid out. */
    private static List<String> texts(android.app.Activity activity) {
        List<String> out = new ArrayList<>();
        for (View v : laidOut(activity, 0)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    @Test
    public void brandPageListsTheHaulsPostedUnderTheBrand() {
        startHome();
        Intent intent = new Intent(context, BrandListActivity.class).putExtra("id", 11).putExtra("title", "Dyson");
        BrandListActivity brand = Robolectric.buildActivity(BrandListActivity.class, intent).setup().get();
        // Hauls 401 and 402 must both appear while 403 never does, so the page lists only hauls
        // posted under brand 11.
        await("the brand's hauls listed", () -> texts(brand).containsAll(List.of("Haul 401", "Haul 402")));
        assertTrue(texts(brand).stream().noneMatch(t -> t.equals("Haul 403")));
    }

    @Test
    public void brandPageLoadsMoreAfterItsFirstPageFailed() throws java.io.IOException {
        startHome();
        // The port is kept so the restarted server answers at the same address the activity
        // already uses.
        int port = server.port();
        server.stop();
        Intent intent = new Intent(context, BrandListActivity.class).putExtra("id", 11).putExtra("title", "Dyson");
        BrandListActivity brand = Robolectric.buildActivity(BrandListActivity.class, intent).setup().get();
        TextView load = brand.findViewById(R.id.tv_load);
        // The first page fails while the server is down, and the page shows its failure text in
        // tv_load.
        await("failure shown", () -> "一点小问题...".contentEquals(load.getText()));
        server = StandinServer.start(port);
        XRecyclerView list = brand.findViewById(R.id.rv);
        layOutWindow(brand);
        // Reporting the idle scroll state makes the list ask for more. The footer switches to
        // loading at once and completes once the restarted server answers.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // scrolled to the end
        LoadingMoreFooter footer = findView(list, LoadingMoreFooter.class);
        assertEquals(LoadingMoreFooter.STATE_LOADING, footer.getState());
        await("next page loaded", () -> footer.getState() == LoadingMoreFooter.STATE_COMPLETE);
    }

    @Test
    public void signedOutFollowPageOffersWhatCanBeFollowed() {
        startHome();
        GzActivity page = Robolectric.buildActivity(GzActivity.class).setup().get();
        await("brands to follow listed", () -> {
            androidx.recyclerview.widget.RecyclerView brands = page.findViewById(R.id.rv1);
            return brands.getAdapter() != null && brands.getAdapter().getItemCount() > 0;
        });
        // Without a login the ll section stays visible to offer the listed brands.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll).getVisibility());
        assertEquals("no followed feed without a login", View.GONE, page.findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void brandListFailureSaysSo() {
        signIn("wx-code-alice");
        // The server is stopped before the screen is built, so the brand list's first request
        // fails.
        server.stop();
        SelectPpActivity select = Robolectric.buildActivity(SelectPpActivity.class).setup().get();
        TextView load = select.findViewById(R.id.load);
        await("failure shown", () -> load.isShown() && "一点小问题...".contentEquals(load.getText()));
    }

    @Test
    public void recommendationsAfterLoginFollowThreePicksAtOnce() {
        signIn("wx-code-alice");
        NeedGzActivity need = Robolectric.buildActivity(NeedGzActivity.class).setup().get();
        await("recommendations listed", () -> laidOut(need, R.id.tv_gz).size() >= 3);
        View next = need.findViewById(R.id.tvNext);
        List<View> picks = laidOut(need, R.id.tv_gz);
        picks.get(0).performClick();
        picks.get(1).performClick();
        next.performClick();
        // Two picks and Next send nothing: the brand and user follow lists on the server stay
        // empty together.
        assertEquals("two picks are not enough", 0, followed().getAsJsonArray("brandDTOList").size()
                + followed().getAsJsonArray("userDTOList").size());
        picks.get(2).performClick();
        next.performClick();
        // After a third pick, Next sends all three follows. Brands and users are summed because
        // the test does not fix which kind each pick is.
        await("three follows on the server", () -> followed().getAsJsonArray("brandDTOList").size()
                + followed().getAsJsonArray("userDTOList").size() == 3);
        await("screen closed", need::isFinishing);
    }

    @Test
    public void recommendationsThatFailedToLoadAreAskedAgainOnNext() throws java.io.IOException {
        signIn("wx-code-alice");
        int port = server.port();
        server.stop();
        NeedGzActivity need = Robolectric.buildActivity(NeedGzActivity.class).setup().get();
        // Waiting until the requests sent to the stopped server have been answered keeps the
        // restarted server from serving them.
        await("recommendations failed", WithBackend::requestsAnswered);
        server = StandinServer.start(port);
        // Next on a screen whose list failed to load fetches the recommendations again, and the
        // test expects at least three picks to appear.
        need.findViewById(R.id.tvNext).performClick();
        await("recommendations listed", () -> laidOut(need, R.id.tv_gz).size() >= 3);
    }
}
