package com.torrolix.weidou.genuine.feature.menew.publictest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 36: the public test, applied for through its detail route, and the report of a chosen tester. */
public class PublicTestJobTest extends WithBackend {

    /** The detail screen as the list's route opens it. */
    private PublicTestDetailsActivity detail(HomeActivity home, long id) {
        ARouter.getInstance().build("/app/public/test/PublicTestDetailsActivity")
                .withString("id", String.valueOf(id)).withString("type", "1").navigation(home);
        Intent intent = shadowOf((android.app.Application) context).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(PublicTestDetailsActivity.class.getName(), intent.getComponent().getClassName());
        PublicTestDetailsActivity screen = Robolectric.buildActivity(PublicTestDetailsActivity.class, intent).setup().get();
        TextView button = screen.findViewById(R.id.vApplyNowTv);
        await("the test's state", () -> button.getText().length() > 0);
        return screen;
    }

    @Test
    public void applyingGoesThroughTheQuestionnaire() {
        signIn("wx-code-alice");
        PublicTestDetailsActivity screen = detail(startHome(), 701);
        screen.findViewById(R.id.vLayoutApplyNow).performClick();
        Intent[] next = new Intent[1];
        await("questionnaire", () -> (next[0] = shadowOf((android.app.Application) context).getNextStartedActivity()) != null
                || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PublicTestReqQuestActivity.class.getName(), next[0].getComponent().getClassName());
        String quest = next[0].getStringExtra("url");
        assertTrue(quest.startsWith(server.baseUrl() + "testin/quest/701/"));
        // the questionnaire page sends its form; then alice has applied
        assertTrue(call("POST", quest, "reason=I+make+tea+daily").contains("Application received"));
        assertTrue(call("GET", server.baseUrl() + "api/testin/userlist", "").contains("\"applyIds\":[701"));
        assertTrue(call("GET", server.baseUrl() + "api/testin/detailLogin/701", "").contains("\"buttonType\":2"));
    }

    @Test
    public void aChosenTesterWritesTheReport() {
        signIn("wx-code-alice"); // chosen for test 702
        PublicTestDetailsActivity screen = detail(startHome(), 702);
        await("report button", () -> call("GET", server.baseUrl() + "api/testin/detailLogin/702", "").contains("\"buttonType\":4"));
        screen.findViewById(R.id.vLayoutApplyNow).performClick();
        Intent[] next = new Intent[1];
        await("report editor", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(702L, next[0].getLongExtra("testId", 0));
    }

    /** The stand-in's answer to a call with the signed-in user's token. */
    private String call(String method, String url, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", token());
            if (!form.isEmpty()) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
