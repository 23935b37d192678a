// Stand-in for the Places SDK (com.google.android.libraries.places:places), which Maven Central does not serve.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    CITIES
}
