/*
 * Stores a Talent profile without walking the wizard. It sends one answer list through
 * TalentRepository with the repository's own talent hash, then idles the Robolectric main looper
 * until the callback reports back. Only after that does it mark the profile as sent, which makes
 * Talent open on its matches.
 */
package app.jobstalent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.velsazo.mijnstucommapp.models.talent.Answer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.repository.TalentRepository;

/** Sends a Talent profile through the app's own repository, as the wizard's summary does. */
final class TalentProfile {
    private TalentProfile() {
    }

    static void send() throws InterruptedException {
        TalentRepository repository = new TalentRepository();
        SparseArray<List<Answer>> answers = new SparseArray<>();
        answers.put(2, Collections.singletonList(new Answer("Software development", 10, null, true, "interests", "job")));
        AtomicBoolean done = new AtomicBoolean();
        // The callback is posted to the main looper, so it runs only while the loop below idles
        // that looper; an error response fails the test from inside it.
        repository.sendTalentProfile(repository.getTalentHash(), answers, response -> {
            if (response.getError() != null) throw new AssertionError("profile not stored");
            done.set(true);
        });
        // Waits at most 500 rounds of 20 ms, about ten seconds, idling the main looper in each
        // round so queued callbacks can run.
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!done.get()) throw new AssertionError("no answer");
        repository.markTalentProfileSent();
    }
}
