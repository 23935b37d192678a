package app.jobstalent;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.start.AppRun;

/** What Android does for a user where AppRun has no step: a dropdown's item picked, a search's first row tapped, a field typed and left. */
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

    /** Typed text, then the focus moves on, as when the user taps the next field. */
    static void type(AppRun run, EditText field, String text) throws InterruptedException {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        run.settle();
    }
}
