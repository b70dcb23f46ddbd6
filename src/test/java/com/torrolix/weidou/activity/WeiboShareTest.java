/*
 * Follows a deal share from DiscountDetailActivity's share popup through WBShareActivity into the
 * Weibo SDK's ShareTransActivity, and back with Weibo's answer. installWeiboApp must run first: it
 * registers a com.sina.weibo package with an asset file and an SDK identity service in the package
 * manager. Robolectric does not launch started activities, so the test builds each screen itself
 * from the intent the previous one started. At the end it feeds the SDK screen's result back into
 * the share screen by hand.
 */
package com.torrolix.weidou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.PopupMenu;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.share.ShareTransActivity;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.util.MyPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Legacy: a deal shared to Weibo goes to the Weibo app through the Weibo SDK. */
public class WeiboShareTest extends WithBackend {

    @Test
    public void shareHandsTheDealToWeiboAndClosesOnItsAnswer() throws IOException {
        startHome();
        installWeiboApp();
        // a reader who has answered the newsletter prompt (a dialog the JVM cannot open on the call's thread)
        MyPreferences.setAppPerenceBoolean("user_subscribe", true);
        Activity deal = Robolectric.buildActivity(DiscountDetailActivity.class, new Intent(context,
                DiscountDetailActivity.class).putExtra("id", "2101")).create().start().postCreate(null).resume().get();
        // The deal is ready once its loading view is gone; sharing before that would have no deal
        // to share.
        await("deal loaded", () -> deal.findViewById(R.id.loading_recycler_view).getVisibility() == View.GONE);
        deal.findViewById(R.id.actionbar_share).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The third popup item must be the Weibo entry. Its click is fired through the shadow's
        // stored listener rather than by tapping a shown menu.
        assertEquals("Weibo", menu.getMenu().getItem(2).getTitle());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));
        Activity share = Robolectric.buildActivity(WBShareActivity.class, awaitStarted(deal, WBShareActivity.class)).setup().get();
        // A one-element array lets the await lambda store the intent it found, since a local
        // variable a lambda captures must be effectively final.
        ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
        await("handed to the SDK", () -> (sent[0] = startedForResult(share, ShareTransActivity.class.getName())) != null);
        ShadowActivity.IntentForResult toSdk = sent[0];
        ActivityController<ShareTransActivity> trans = Robolectric.buildActivity(ShareTransActivity.class, toSdk.intent).setup();
        final Intent[] composer = new Intent[1];
        // The SDK screen's next started activity is Weibo's composer. Its intent is then checked
        // for Weibo's package and for the text and webpage objects the SDK parcels under its extra
        // keys.
        await("Weibo's composer opened", () -> (composer[0] = shadowOf(trans.get()).getNextStartedActivity()) != null);
        assertEquals("com.sina.weibo", composer[0].getPackage());
        // The SDK screen must still be open at this point, since it only finishes on the answer
        // sent below.
        assertFalse("the SDK waits for Weibo's answer", trans.get().isFinishing());
        assertEquals("Boots: 3 for 2 on skincare", composer[0].<TextObject>getParcelableExtra("_weibo_message_text").text);
        assertEquals("https://www.discounts.example/deal/2101",
                composer[0].<WebpageObject>getParcelableExtra("_weibo_message_media").actionUrl);

        // Weibo posts it and comes back to the SDK's screen with its answer, which the SDK hands to the share screen.
        trans.newIntent(new Intent(context, ShareTransActivity.class).putExtras(composer[0])
                .putExtra("_weibo_resp_errcode", 0));
        assertTrue(trans.get().isFinishing());
        // Results are not passed between these hand-built activities. So the SDK screen's result
        // code and intent go to the share screen through receiveResult, matched by the intent the
        // share screen started.
        shadowOf(share).receiveResult(toSdk.intent, shadowOf(trans.get()).getResultCode(), shadowOf(trans.get()).getResultIntent());
        // With error code 0, the share screen shows its success toast and finishes.
        assertEquals("Share successful", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /**
     * The Weibo app as the SDK finds it on a phone: its SDK service and the asset that names its
     * sign-in screen; and this app signed, as every installed app is (the SDK sends its signature).
     */
    private void installWeiboApp() throws IOException {
        // The signature is set on the package manager's internal mutable record, so later package
        // lookups for this app return it.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a")};
        // Writes a zip that holds only the JSON asset. Weibo's sourceDir and publicSourceDir below
        // both point at this file.
        File apk = new File(context.getCacheDir(), "weibo.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/weibo_for_sdk.json"));
            zip.write("{\"support_api\": 10800, \"authActivityName\": \"com.sina.weibo.SSOActivity\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.applicationInfo = new android.content.pm.ApplicationInfo();
        weibo.applicationInfo.packageName = weibo.packageName;
        weibo.applicationInfo.sourceDir = apk.getPath();
        weibo.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(weibo);
        // The service gets an intent filter for the sdkidentity action in the default category, so
        // a service query for that action resolves to Weibo's package.
        ComponentName service = new ComponentName(weibo.packageName, "com.sina.weibo.business.RemoteSSOService");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        IntentFilter filter = new IntentFilter("com.sina.weibo.action.sdkidentity");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, filter);
    }
}
