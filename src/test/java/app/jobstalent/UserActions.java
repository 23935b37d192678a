package app.jobstalent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;

import app.start.AppRun;

/** What Android does for a user where AppRun has no step: a dropdown's item picked, a finished activity's return. */
final class UserActions {
    private UserActions() {
    }

    /** Opens the dropdown and taps the item with that text. */
    static void pick(AppRun run, AutoCompleteTextView field, String text) throws InterruptedException {
        field.showDropDown();
        run.settle();
        if (!field.isPopupShowing()) throw new AssertionError("the dropdown does not open");
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                field.setListSelection(i);
                field.performCompletion();
                run.settle();
                if (!text.equals(field.getText().toString())) throw new AssertionError("not picked: " + field.getText());
                return;
            }
        }
        throw new AssertionError("no item \"" + text + "\" in the dropdown");
    }

    /** Types the query into the search field and taps the first row found in the list. */
    static void searchAndTapFirst(AppRun run, String query, int listId) throws InterruptedException {
        run.visible(EditText.class).get(0).setText(query);
        run.settle();
        RecyclerView list = run.activity.findViewById(listId);
        if (list.getChildCount() == 0) throw new AssertionError("nothing found for " + query);
        list.getChildAt(0).performClick();
        run.settle();
    }

    /** The finished activity's result goes to the activity that started it, which shows again. */
    static void returnTo(AppRun run, Activity caller) throws InterruptedException {
        if (!run.activity.isFinishing()) throw new AssertionError(run.activity.getClass().getSimpleName() + " is still open");
        ShadowActivity finished = shadowOf(run.activity);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
        run.activity = caller;
        run.settle();
    }
}
