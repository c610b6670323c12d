/*
 * Follows a person-tab banner into the web screen and then into a file download. Because the
 * shadow WebView renders nothing, the test fetches the page itself, feeds the recorded web and
 * chrome clients the calls a real engine would make, and checks the title and progress indicator.
 * It then resolves the page's link, passes its real response headers to the recorded download
 * listener, runs the started download service by hand and compares the stored file with the served
 * bytes.
 */
package com.selroria.auxiliaryapp.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.coolindicator.sdk.CoolIndicator;

import com.selroria.auxiliaryapp.Host;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.download.service.DownLoadService;
import com.selroria.auxiliaryapp.person.PersonTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Closes everything the test opened so the next test starts fresh.
     */
    @After
    public void close() {
        Host.closeAll();
    }

    /**
     * A person-tab banner opens its page from this machine. The shadow WebView loads nothing, so
     * the test fetches the page and plays the engine's calls to the clients that WebPresenter set;
     * the download link then starts DownLoadService, which fetches and stores the file.
     */
    @Test
    public void bannerPageShowsTitleAndProgressAndDownloadsItsFile() throws Exception {
        Activity main = PersonTest.tab(4);
        ViewPager pager = PersonTest.pager(main.findViewById(R.id.person_banner));
        // A looping banner can hold several children; only the one whose left edge equals the
        // scroll position is on screen, so only that one is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Host.click(pager.getChildAt(i));
            }
        }
        WebActivity web = (WebActivity) Host.follow();
        WebView view = web.getWebView();
        ShadowWebView engine = shadowOf(view);
        String url = engine.getLastLoadedUrl();
        // The banner URL must point at the local test server's port.
        assertEquals(Host.PORT, new URL(url).getPort());
        String page = new String(fetch(url).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // 7 is the length of "<title>", so the substring is the text between the tags.
        String title = page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));

        CoolIndicator indicator = web.findViewById(R.id.web_indicator);
        TextView shownTitle = web.findViewById(R.id.web_title);
        engine.getWebViewClient().onPageStarted(view, url, null);
        // A progress of 40 after the page starts must show the indicator at 40.
        engine.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(40, indicator.getProgress());
        engine.getWebChromeClient().onReceivedTitle(view, title);
        // Once the title arrives and the page finishes, the header shows the title and the
        // indicator is hidden.
        engine.getWebViewClient().onPageFinished(view, url);
        assertEquals("水电材料季", shownTitle.getText().toString());
        assertEquals(View.GONE, indicator.getVisibility());

        // The greedy leading .* makes the regex capture the last href in the page, which is then
        // resolved against the page URL so relative links work.
        String link = new URL(new URL(url), page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1")).toString();
        HttpURLConnection head = fetch(link);
        // The listener gets the server's real Content-Disposition, content type and length, as a
        // real engine would pass them.
        engine.getDownloadListener().onDownloadStart(link, "ua", head.getHeaderField("Content-Disposition"), head.getContentType(), head.getContentLengthLong());
        // These served bytes are the reference the stored file must match.
        byte[] expected = head.getInputStream().readAllBytes();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the started service, so the test builds it from that intent and
        // runs one start command itself.
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        File stored = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "price-list.csv");
        // The file appears asynchronously, so this polls up to 50 times 100 ms, 5 seconds in all,
        // before checking.
        for (int i = 0; i < 50 && !stored.exists(); i++) {
            Thread.sleep(100);
        }
        // Settling lets the completion toast posted after the download show before it is read.
        Host.settle();
        assertEquals("下载完成：price-list.csv", Host.toast());
        assertArrayEquals(expected, Files.readAllBytes(stored.toPath()));
    }

    private static HttpURLConnection fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Every fetch must answer 200; the connection is returned unread so callers can read
        // headers and body.
        assertEquals(200, connection.getResponseCode());
        return connection;
    }
}
