// Stand-in for MSAL, the Microsoft Authentication Library (com.microsoft.identity.client:msal), which Maven Central does not serve.
// The interactive sign-in asks the user for a username and password in a dialog over the given activity and
// sends them to the authority's sso/token endpoint; its answer, a one-time token, is the access token that the
// app then hands to its own backend, which checks it. Cancelling the dialog reports onCancel. Signing out
// forgets the account.
package com.microsoft.identity.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.identity.client.exception.MsalException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SingleAccountPublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final String TOKEN_PATH = "sso/token";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private IAccount currentAccount;

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        // Scopes and extra scopes are never read, so the returned token is not tied to them as an
        // MSAL token is.
        Activity activity = parameters.activity;
        EditText username = new EditText(activity);
        username.setHint("Username");
        username.setInputType(InputType.TYPE_CLASS_TEXT);
        EditText password = new EditText(activity);
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(username);
        fields.addView(password);

        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(fields)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        requestToken(parameters, username.getText().toString(), password.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> parameters.callback.onCancel())
                .setOnCancelListener(dialog -> parameters.callback.onCancel())
                .show();
    }

    private void requestToken(AcquireTokenParameters parameters, String username, String password) {
        executor.execute(() -> {
            try {
                String authority = parameters.authority.endsWith("/") ? parameters.authority : parameters.authority + "/";
                HttpURLConnection connection = (HttpURLConnection) new URL(new URL(authority), TOKEN_PATH).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                JsonObject body = new JsonObject();
                body.addProperty("username", username);
                body.addProperty("password", password);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    String message = read(connection.getErrorStream());
                    fail(parameters, new MsalException("Sign-in refused (" + code + "): " + message, null));
                    return;
                }
                JsonObject answer = JsonParser.parseString(read(connection.getInputStream())).getAsJsonObject();
                String accessToken = answer.get("access_token").getAsString();
                // Claims hold only the typed username under preferred_username, where MSAL takes
                // an account's claims from the returned ID token.
                IAccount account = new Account(Collections.singletonMap("preferred_username", username));
                mainHandler.post(() -> {
                    currentAccount = account;
                    parameters.callback.onSuccess(new AuthenticationResult(accessToken, account));
                });
            } catch (IOException | RuntimeException e) {
                fail(parameters, new MsalException("Sign-in failed: " + e.getMessage(), e));
            }
        });
    }

    private void fail(AcquireTokenParameters parameters, MsalException exception) {
        mainHandler.post(() -> parameters.callback.onError(exception));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }

    @Override
    public void signOut(SignOutCallback callback) {
        mainHandler.post(() -> {
            currentAccount = null;
            callback.onSignOut();
        });
    }

    private static final class Account implements IAccount {
        private final Map<String, ?> claims;

        Account(Map<String, ?> claims) {
            this.claims = claims;
        }

        @Override
        public Map<String, ?> getClaims() {
            return claims;
        }
    }

    private static final class AuthenticationResult implements IAuthenticationResult {
        private final String accessToken;
        private final IAccount account;

        AuthenticationResult(String accessToken, IAccount account) {
            this.accessToken = accessToken;
            this.account = account;
        }

        @Override
        public String getAccessToken() {
            return accessToken;
        }

        @Override
        public IAccount getAccount() {
            return account;
        }
    }
}
