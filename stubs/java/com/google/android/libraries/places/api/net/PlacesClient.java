// Stand-in for the Places SDK (com.google.android.libraries.places:places), which Maven Central does not serve.
// Searches and place look-ups are answered by the platform Geocoder, off the main thread. A place id is the
// "geo:latitude,longitude" of the place, so fetchPlace can give its location back.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlacesClient {
    private static final String PLACE_ID_PREFIX = "geo:";
    private static final int MAX_RESULTS = 5;
    private static final int STATUS_NOT_FOUND = 9013;
    private static final int STATUS_NETWORK_ERROR = 7;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        Task<FindAutocompletePredictionsResponse> task = new Task<>();
        executor.execute(() -> {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addresses;
                if (request.getLocationBias() != null) {
                    LatLngBounds bounds = request.getLocationBias().getBounds();
                    addresses = geocoder.getFromLocationName(request.getQuery(), MAX_RESULTS,
                            bounds.southwest.latitude, bounds.southwest.longitude,
                            bounds.northeast.latitude, bounds.northeast.longitude);
                } else {
                    addresses = geocoder.getFromLocationName(request.getQuery(), MAX_RESULTS);
                }
                List<AutocompletePrediction> predictions = new ArrayList<>();
                Set<String> names = new LinkedHashSet<>();
                if (addresses != null) {
                    for (Address address : addresses) {
                        String name = request.getTypeFilter() == TypeFilter.CITIES ? address.getLocality() : nameOf(address);
                        if (name != null && address.hasLatitude() && address.hasLongitude() && names.add(name)) {
                            predictions.add(new AutocompletePrediction(
                                    PLACE_ID_PREFIX + address.getLatitude() + "," + address.getLongitude(), name));
                        }
                    }
                }
                task.setResult(new FindAutocompletePredictionsResponse(predictions));
            } catch (IOException e) {
                task.setException(new ApiException(STATUS_NETWORK_ERROR, e.getMessage()));
            }
        });
        return task;
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Task<FetchPlaceResponse> task = new Task<>();
        String placeId = request.getPlaceId();
        try {
            String[] parts = placeId.substring(PLACE_ID_PREFIX.length()).split(",");
            if (!placeId.startsWith(PLACE_ID_PREFIX) || parts.length != 2) {
                throw new NumberFormatException(placeId);
            }
            LatLng latLng = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            task.setResult(new FetchPlaceResponse(new Place(latLng)));
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            task.setException(new ApiException(STATUS_NOT_FOUND, "Unknown place id " + placeId));
        }
        return task;
    }

    private static String nameOf(Address address) {
        if (address.getLocality() != null) {
            return address.getLocality();
        }
        return address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
    }
}
