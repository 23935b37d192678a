/*
 * Robolectric tests of single sign-on, each restarting the test backend with a config whose login
 * type replaces ldap before the app starts. With msal the login button opens a dialog whose
 * username and password fields are found by walking its view tree. With oauth it opens
 * SSOActivity, whose web view cannot run the page. The test therefore posts the sign-in form over
 * HTTP and hands the redirect target back to the web view's client.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;

import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.login.sso.SSOActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.repository.ConfigRepository;
import app.start.AppRun;
import app.start.Phone;
import backend.Settings;

/** Single sign-on: the login card's button signs in through MSAL or the SSO web page. */
@RunWith(RobolectricTestRunner.class)
public class SingleSignOnTest {
    @Rule
    public final Phone phone = new Phone();

    /** Starts the backend with the seed config whose login type is the given one, then the app. */
    private AppRun startWithLoginType(String loginType) throws Exception {
        Settings settings = Settings.fromEnvironment();
        // The replace works only if the seed holds exactly "login_type":"ldap" with no spaces;
        // otherwise the config is written unchanged.
        String seed = new String(Files.readAllBytes(new File(settings.dataDir, "config.json").toPath()), StandardCharsets.UTF_8);
        // Each call writes a new temp file, so the seed config itself is never changed.
        File config = File.createTempFile("config-" + loginType, ".json");
        Files.write(config.toPath(), seed.replace("\"login_type\":\"ldap\"", "\"login_type\":\"" + loginType + "\"").getBytes(StandardCharsets.UTF_8));
        settings.configFile = config.getAbsolutePath();
        phone.restartBackend(settings);
        // The app's cached config is cleared so the new start fetches the changed login type.
        new ConfigRepository().clearCache();
        return AppRun.start();
    }

    @Test
    public void msalButtonSignsInThroughTheSignInDialog() throws Exception {
        AppRun run = startWithLoginType("msal");
        run.tap(R.id.sso_login_button);

        AlertDialog signIn = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        // Fields are collected depth first in view-tree order, so index 0 is the first field on
        // screen, filled as the username.
        collect(signIn.getWindow().getDecorView(), fields);
        fields.get(0).setText("demo");
        fields.get(1).setText("demo-stucomm");
        signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
        run.tap(R.id.skip_button); // the walkthrough of the first start
        assertEquals(MainActivity.class, run.activity.getClass());
    }

    @Test
    public void webSignInReturnsToLoginWhichSignsInWithTheKeptSession() throws Exception {
        AppRun run = startWithLoginType("oauth");
        run.tap(R.id.sso_login_button);
        assertEquals(SSOActivity.class, run.activity.getClass());

        // The web view has no engine here: the sign-in form of the page it opened is posted as a
        // browser would, and the page the form redirects to is handed to the web view's client.
        WebView webView = run.activity.findViewById(R.id.web_view);
        String page = shadowOf(webView).getLastLoadedUrl();
        String redirect = submitSignInForm(page, "demo", "demo-stucomm");
        // Calling onPageFinished with the redirect target stands in for the page the browser would
        // reach after following the 302.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, redirect);
        run.settle();
        run.tap(R.id.skip_button); // Login, resumed, signed in: the walkthrough of the first start
        assertEquals(MainActivity.class, run.activity.getClass());
    }

    private static String submitSignInForm(String page, String username, String password) throws Exception {
        android.net.Uri uri = android.net.Uri.parse(page);
        // Posts to the page address with its query cut off; the query is read only for
        // redirect_uri, and a page without '?' makes substring throw.
        HttpURLConnection connection = (HttpURLConnection) new URL(page.substring(0, page.indexOf('?'))).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay readable.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Only redirect_uri is URL-encoded; username and password go into the form as given.
        String form = "username=" + username + "&password=" + password
                + "&redirect_uri=" + URLEncoder.encode(uri.getQueryParameter("redirect_uri"), "UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The form must answer with a redirect, and its Location is returned as the page the web
        // view would land on.
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static void collect(android.view.View view, java.util.List<EditText> fields) {
        // Adds every EditText under the view, recursing into each ViewGroup's children in order.
        if (view instanceof EditText) fields.add((EditText) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), fields);
        }
    }
}
