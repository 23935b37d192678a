package com.velsazo.mijnstucommapp;

import android.app.Application;
import android.content.Context;

import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;

import app.di.ServiceLocator;

/**
 * The app's Application. At start it keeps the application context for code without a context of
 * its own, and sets up the shared preferences storage and the API clients, in that order: the clients read the
 * stored environment and tokens.
 */
public class VelsaZoApplication extends Application {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SharedPreferencesLocalStorage.setInstanceWithContext(appContext);
        ServiceLocator.Companion.getOrCreate(appContext);
    }
}
