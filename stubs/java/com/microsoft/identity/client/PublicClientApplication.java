// Stand-in for MSAL, the Microsoft Authentication Library (com.microsoft.identity.client:msal), which Maven Central does not serve.
// Creating a client reads the app's MSAL configuration (a raw JSON resource) and hands the client over on the
// main thread; a configuration that cannot be read, or that is not for a single account, is reported through
// onError.
package com.microsoft.identity.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.identity.client.exception.MsalException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class PublicClientApplication {

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try (InputStream in = context.getResources().openRawResource(configFileResourceId);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            if (config.has("account_mode") && !"SINGLE".equalsIgnoreCase(config.get("account_mode").getAsString())) {
                throw new IllegalStateException("account_mode is not SINGLE");
            }
            ISingleAccountPublicClientApplication application = new SingleAccountPublicClientApplication();
            mainHandler.post(() -> listener.onCreated(application));
        } catch (Exception e) {
            MsalException error = new MsalException("Invalid MSAL configuration: " + e.getMessage(), e);
            mainHandler.post(() -> listener.onError(error));
        }
    }
}
