/*
 * Checks the favourites screen against the backend. Favourite deals are added through the API,
 * then FavoTabActivity is opened from home or from its calling intent. The helpers find the deals
 * fragment inside nested fragment managers, tell whether its load has finished, and find the
 * laid-out delete action. The tests drive edit mode through the action bar, tick rows and confirm
 * through the snackbar and an alert, then poll both server and adapter. Others cover the
 * signed-out retry view and the hot deals listed after the empty view.
 */
package com.torrolix.weidou.genuine.feature.favo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListAdapter;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListFragment;
import com.torrolix.weidou.genuine.model.InfoModel;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The favourites screen, opened from home, lists the user's favourite deals and deletes
 * the ones picked in edit mode. Its fragments are injected by FavoComponent.
 */
public class FavoritesTest extends WithBackend {

    /**
     * Counts favourite deals as the size of the "data" array in the signed-in GET answer. A
     * missing array or a non-JSON answer throws.
     */
    private int favouriteDeals() throws IOException {
        return JsonParser.parseString(callSignedIn("GET", "api/favo/info")).getAsJsonObject().getAsJsonArray("data").size();
    }

    /**
     * Searches the activity's fragments and one level of their children, returning the first
     * instance of type. Fragments nested deeper are not found. Null means none yet, as before the
     * tab's fragment is attached.
     */
    private static <T extends Fragment> T fragment(FavoTabActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return type.cast(c);
                }
            }
        }
        return null;
    }

    /**
     * Whether the deals tab's load has finished (its loading view hidden, which the screen does just
     * before it redraws the rows and rebuilds its menu) with the favourite deal first (hot deals
     * follow the favourites).
     */
    private static boolean firstRowIsDeal(FavoTabActivity activity, int id) {
        // Each check guards the next: no fragment, no adapter, no rows, or a still-visible parent
        // of the loading view each mean not ready. The parent of fl_load is tested, not fl_load
        // itself.
        FavoInfoListFragment f = fragment(activity, FavoInfoListFragment.class);
        if (f == null || f.getFavoInfoListAdapter() == null || f.getFavoInfoListAdapter().getItemCount() == 0
                || ((View) f.getView().findViewById(R.id.fl_load).getParent()).getVisibility() != View.GONE) {
            return false;
        }
        // getItem returns Object because rows mix types: InfoModel for deals and Integer for the
        // empty view, as the last test shows.
        Object first = f.getFavoInfoListAdapter().getItem(0);
        return first instanceof InfoModel && ((InfoModel) first).getId() == id;
    }

    /** The delete item as the action bar shows it (laid out on the screen), or null. */
    private static ActionMenuItemView deleteItem(FavoTabActivity activity) {
        // layOutWindow lays the window out so the action bar's menu views exist. Only the shown
        // item with id menu_delete is returned.
        for (ActionMenuItemView v : viewsOf(layOutWindow(activity), ActionMenuItemView.class)) {
            if (v.getItemData().getItemId() == R.id.menu_delete && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void twoFavouriteDealsTickedAndDeletedThroughTheMenu() throws IOException {
        signIn("wx-code-alice");
        // Deal 102 is favourited after 101, and the list is then expected to start with 102.
        callSignedIn("POST", "api/favo/info/101");
        callSignedIn("POST", "api/favo/info/102");
        assertEquals(2, favouriteDeals());

        HomeActivity home = startHome();
        // ivTips on home starts the favourites screen. Its intent is then built into an activity.
        home.findViewById(R.id.ivTips).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FavoTabActivity.class.getName(), intent.getComponent().getClassName());
        FavoTabActivity activity = Robolectric.buildActivity(FavoTabActivity.class, intent).setup().get();
        assertNotNull("FavoComponent built", activity.getComponent());

        await("favourite deals listed", () -> firstRowIsDeal(activity, 102));
        assertNotNull("presenter injected", fragment(activity, FavoInfoListFragment.class).getPaginationRecyclerViewPresenter());
        await("delete item on the action bar", () -> deleteItem(activity) != null);
        // The item's icon is checked through its first compound drawable.
        assertNotNull("delete icon shown", deleteItem(activity).getCompoundDrawables()[0]);
        // Tapping delete must offer a snackbar whose action button confirms the deletion.
        deleteItem(activity).performClick();
        View bar = activity.getWindow().getDecorView();
        await("delete offered", () -> bar.findViewById(com.google.android.material.R.id.snackbar_action) != null);

        // Measuring with 0, 0 (unspecified) and laying out creates view holders, so rows 0 and 1
        // can be found.
        RecyclerView rv = findView(fragment(activity, FavoInfoListFragment.class).getView(), RecyclerView.class);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        for (int row = 0; row < 2; row++) {
            CheckBox box = rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkbox);
            assertEquals("check boxes shown in edit mode", View.VISIBLE, box.getVisibility());
            box.performClick();
        }
        // The snackbar text must become favo_delete_title_info formatted with the count 2.
        await("two ticks counted", () -> hasText(bar, activity.getString(R.string.favo_delete_title_info, 2)));
        // The snackbar action opens an alert; its positive button sends the deletion.
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An IOException during a poll counts as not yet, so a passing failure keeps the wait
        // going until await gives up.
        await("both deleted on the server", () -> {
            try {
                return favouriteDeals() == 0;
            } catch (IOException e) {
                return false;
            }
        });
        FavoInfoListAdapter deals = fragment(activity, FavoInfoListFragment.class).getFavoInfoListAdapter();
        // The reloaded list must begin with the Integer empty-view row.
        await("list reloaded empty", () -> deals.getItemCount() > 0 && deals.getItem(0) instanceof Integer);
    }

    @Test
    public void aTickedDealStaysTickedAfterScrollingAwayAndBack() throws IOException {
        signIn("wx-code-alice");
        // Eight deals, 101 to 108, give more rows than the 400 px list shows, so the ticked first
        // row scrolls out of view.
        for (int id = 101; id <= 108; id++) {
            callSignedIn("POST", "api/favo/info/" + id);
        }
        startHome();
        FavoTabActivity activity = Robolectric.buildActivity(FavoTabActivity.class, FavoTabActivity.getCallingIntent(context)).setup().get();
        await("favourite deals listed", () -> firstRowIsDeal(activity, 108));
        await("delete item on the action bar", () -> deleteItem(activity) != null);
        deleteItem(activity).performClick();
        View bar = activity.getWindow().getDecorView();
        await("delete offered", () -> bar.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        RecyclerView rv = findView(fragment(activity, FavoInfoListFragment.class).getView(), RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        // Forty steps of 100 px down, then forty back up, move up to 4000 px away and return to
        // the top.
        for (int step = 0; step < 80; step++) {
            rv.scrollBy(0, step < 40 ? 100 : -100);
        }
        // The snackbar must still count one tick once the first row is back.
        await("the tick still counted", () -> hasText(bar, activity.getString(R.string.favo_delete_title_info, 1)));
    }

    @Test
    public void signedOutFavouritesShowRetry() {
        // There is no signIn, so the list request is refused and fl_error_view must become shown.
        startHome();
        FavoTabActivity activity = Robolectric.buildActivity(FavoTabActivity.class, FavoTabActivity.getCallingIntent(context)).setup().get();
        await("retry shown for the refused list", () -> {
            Fragment f = fragment(activity, FavoInfoListFragment.class);
            View retry = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.fl_error_view);
            return retry != null && retry.isShown();
        });
    }

    @Test
    public void withoutFavouritesHotDealsFollowTheEmptyView() {
        signIn("wx-code-alice");
        startHome();
        FavoTabActivity activity = Robolectric.buildActivity(FavoTabActivity.class, FavoTabActivity.getCallingIntent(context)).setup().get();
        // More than two rows are needed because item 0 must be the Integer empty view and item 2 a
        // deal.
        await("hot deals listed", () -> {
            FavoInfoListFragment f = fragment(activity, FavoInfoListFragment.class);
            return f != null && f.getFavoInfoListAdapter() != null && f.getFavoInfoListAdapter().getItemCount() > 2;
        });
        FavoInfoListFragment f = fragment(activity, FavoInfoListFragment.class);
        assertTrue("empty view first", f.getFavoInfoListAdapter().getItem(0) instanceof Integer);
        assertTrue("then hot deals", f.getFavoInfoListAdapter().getItem(2) instanceof InfoModel);
    }
}
