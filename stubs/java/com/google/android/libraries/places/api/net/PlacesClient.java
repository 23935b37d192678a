// Stand-in for the Places SDK (com.google.android.libraries.places:places), which Maven Central does not serve.
// Searches itself over the places in places.csv beside this file (name, latitude, longitude): a prediction is
// each place whose name holds the query, those starting with it first. A place id is the
// "geo:latitude,longitude" of the place, so fetchPlace can give its location back.
package com.google.android.libraries.places.api.net;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlacesClient {
    private static final String PLACE_ID_PREFIX = "geo:";
    private static final int MAX_RESULTS = 5;
    private static final int STATUS_NOT_FOUND = 9013;
    private static final int STATUS_NETWORK_ERROR = 7;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PlacesClient(Context context) {
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        Task<FindAutocompletePredictionsResponse> task = new Task<>();
        executor.execute(() -> {
            try {
                String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
                List<String[]> hits = new ArrayList<>();
                for (String[] place : places()) {
                    // Location bias and type filter are never read here, whereas the real client
                    // uses them to shape the predictions.
                    if (!query.isEmpty() && place[0].toLowerCase(Locale.ROOT).contains(query)) hits.add(place);
                }
                hits.sort(Comparator.comparing((String[] place) -> !place[0].toLowerCase(Locale.ROOT).startsWith(query)));
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (String[] place : hits.subList(0, Math.min(MAX_RESULTS, hits.size()))) {
                    predictions.add(new AutocompletePrediction(PLACE_ID_PREFIX + place[1] + "," + place[2], place[0]));
                }
                task.setResult(new FindAutocompletePredictionsResponse(predictions));
            } catch (IOException | RuntimeException e) {
                task.setException(new ApiException(STATUS_NETWORK_ERROR, e.getMessage()));
            }
        });
        return task;
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Task<FetchPlaceResponse> task = new Task<>();
        String placeId = request.getPlaceId();
        try {
            // Requested place fields are ignored and the task completes synchronously here, on the
            // calling thread, while the real fetch runs in the background and returns the
            // asked-for fields.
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

    /** The rows of places.csv: name, latitude, longitude. */
    private static List<String[]> places() throws IOException {
        List<String[]> places = new ArrayList<>();
        InputStream in = PlacesClient.class.getResourceAsStream("places.csv");
        if (in == null) throw new IOException("places.csv is missing");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] fields = line.split(",");
                if (!line.startsWith("#") && fields.length == 3) places.add(new String[] {fields[0].trim(), fields[1].trim(), fields[2].trim()});
            }
        }
        return places;
    }
}
