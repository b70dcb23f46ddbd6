/*
 * Checks how web links reach the app's screens: own-site pages open in the in-app web screen, PDFs
 * open in the PDF viewer, and the internal and merchant screens load what their intents carry.
 * Each test builds the target activity from an intent, either one that the inherited openLink
 * returns or one built by the screen's own factory. It then reads the WebView's last load through
 * its Robolectric shadow. context and startHome are inherited from WithBackend.
 */
package com.torrolix.weidou.genuine.feature.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.WithBackend;
import com.torrolix.weidou.activity.PdfWebViewActivity;
import com.torrolix.weidou.genuine.feature.menew.DiscountWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Own web pages open in the in-app browser, PDFs in the PDF viewer. */
public class WebPagesTest extends WithBackend {

    @Test
    public void ownPageLinkOpensInAppWebViewOnThatPage() {
        Intent started = openLink("https://www.brand.example/help/about", VueWebViewActivity.class);
        // The returned intent is used to build the screen, so the page it loads can be read back
        // from its WebView.
        VueWebViewActivity web = Robolectric.buildActivity(VueWebViewActivity.class, started).setup().get();
        WebView view = web.findViewById(R.id.vue_webview);
        // getLastLoadedUrl records loadUrl calls, so this shows the page is loaded by its URL,
        // unchanged.
        assertEquals("https://www.brand.example/help/about", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pdfLinkOpensPdfViewerThatFetchesThePdf() {
        String pdf = "https://www.brand.example/files/voucher.pdf";
        Intent started = openLink(pdf, PdfWebViewActivity.class);
        PdfWebViewActivity viewer = Robolectric.buildActivity(PdfWebViewActivity.class, started).setup().get();
        WebView view = viewer.findViewById(R.id.pdf_web_view);
        // The viewer does not load the PDF URL itself. It loads an HTML page with
        // loadDataWithBaseURL, and that page must pass the full PDF URL to getDocument.
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("getDocument('" + pdf + "')"));
        assertEquals("https://www.brand.example", shadowOf(view).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void pdfGivenToWebScreenIsHandedToPdfViewer() {
        VueWebViewActivity web = Robolectric.buildActivity(VueWebViewActivity.class,
                VueWebViewActivity.getCallingIntent(context, "https://www.brand.example/a.pdf")).setup().get();
        // A .pdf URL handed to the web screen's own intent makes it finish and start the PDF
        // viewer instead.
        assertTrue(web.isFinishing());
        assertEquals(PdfWebViewActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void internalAndMerchantWebScreensShowTheirPages() {
        startHome();
        InternalWebviewActivity internal = Robolectric.buildActivity(InternalWebviewActivity.class,
                InternalWebviewActivity.getCallingIntent(context, "<p>Terms of the draw</p>", "Terms")).setup().get();
        WebView terms = internal.findViewById(R.id.webview);
        // The internal screen loads the given HTML as data; contains lets the loaded page add
        // markup around the fragment.
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("<p>Terms of the draw</p>"));

        // The merchant screen takes its URL from the "link" extra and its title from "title"; the
        // URL is loaded as given.
        DiscountWebActivity merchant = Robolectric.buildActivity(DiscountWebActivity.class,
                new Intent(context, DiscountWebActivity.class).putExtra("link", "https://www.boots.example/offer")
                        .putExtra("title", "Boots")).setup().get();
        assertEquals("https://www.boots.example/offer", shadowOf((WebView) merchant.findViewById(R.id.vWebViewUrl)).getLastLoadedUrl());
    }
}
