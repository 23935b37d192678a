/*
 * Stores the user's surveys and space registrations as JSON lists in files under local_storage in
 * the app's files directory. One lazily created instance owns the directory and the Gson object,
 * and reads, writes and flush are synchronized on it so they don't interleave. A missing, empty or
 * unparsable file reads as an empty list, and I/O and parse failures are logged, not thrown.
 */
package com.velsazo.mijnstucommapp.models.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velsazo.mijnstucommapp.VelsaZoApplication;
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration;
import com.velsazo.mijnstucommapp.models.survey.Survey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.ErrorLogger;

/**
 * Lists that the app keeps in files of its own (as JSON), rather than in shared preferences: the
 * surveys and the space registrations of the user. flush removes them, as at logout.
 */
public class FileLocalStorage {
    /**
     * flush deletes every file in this directory, not only the two named below.
     */
    private static final String DIRECTORY = "local_storage";
    private static final String FILE_SURVEYS = "surveys.json";
    private static final String FILE_SPACE_REGISTRATIONS = "space_registrations.json";

    private static FileLocalStorage instance = null;

    private final File directory;
    private final Gson gson = new Gson();

    private FileLocalStorage(Context context) {
        // Nothing is created here; writeList makes the directory on the first write.
        directory = new File(context.getFilesDir(), DIRECTORY);
    }

    /**
     * Created on first use with the application context.
     */
    public static synchronized FileLocalStorage getInstance() {
        if (instance == null) {
            instance = new FileLocalStorage(VelsaZoApplication.getAppContext());
        }
        return instance;
    }

    public List<Survey> getSurveys() {
        // The TypeToken keeps the element type, so Gson builds Survey objects rather than generic
        // maps.
        return readList(FILE_SURVEYS, new TypeToken<List<Survey>>() {}.getType());
    }

    public void replaceSurveys(List<Survey> surveys) {
        // Replaces the whole stored list, so callers pass every survey, not only the changed ones.
        writeList(FILE_SURVEYS, surveys);
    }

    public List<SpaceRegistration> getSpaceRegistrations() {
        return readList(FILE_SPACE_REGISTRATIONS, new TypeToken<List<SpaceRegistration>>() {}.getType());
    }

    /**
     * Deletes every stored file.
     */
    public synchronized void flush() {
        File[] files = directory.listFiles();
        // listFiles gives null when the directory does not exist yet or cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A failed delete is logged and the loop goes on with the other files.
            if (!file.delete()) {
                ErrorLogger.logError("FileLocalStorage_flush() - could not delete " + file, new IOException(file.toString()));
            }
        }
    }

    /**
     * A missing or unreadable file gives an empty list.
     */
    private synchronized <T> List<T> readList(String fileName, Type type) {
        File file = new File(directory, fileName);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // Gson returns null for an empty file, which the fallback turns into an empty list.
            List<T> list = gson.fromJson(reader, type);
            return list != null ? list : new ArrayList<>();
        } catch (IOException | JsonParseException e) {
            ErrorLogger.logError("FileLocalStorage_readList() - " + fileName + ": " + e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    private synchronized void writeList(String fileName, List<?> list) {
        // If the directory can't be made, nothing is written and the list is lost apart from the
        // log.
        if (!directory.exists() && !directory.mkdirs()) {
            ErrorLogger.logError("FileLocalStorage_writeList() - could not create " + directory, new IOException(directory.toString()));
            return;
        }
        // FileOutputStream truncates the old file, so the new JSON replaces it rather than
        // appending.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(directory, fileName)), StandardCharsets.UTF_8)) {
            gson.toJson(list, writer);
        } catch (IOException e) {
            ErrorLogger.logError("FileLocalStorage_writeList() - " + fileName + ": " + e.getMessage(), e);
        }
    }
}
