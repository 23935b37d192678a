// Stand-in for the Places SDK (com.google.android.libraries.places:places), which Maven Central does not serve.
// One suggestion of a search: its name, and a place id from which fetchPlace finds its location.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;

    public AutocompletePrediction(String placeId, String primaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The name of the place; the style, when given, marks the whole name. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(primaryText);
        if (matchStyle != null) {
            text.setSpan(matchStyle, 0, text.length(), 0);
        }
        return text;
    }
}
