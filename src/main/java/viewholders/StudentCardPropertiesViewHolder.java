/*
 * Binds one study programme to its card, whose inner list gets a fresh generic detail adapter when
 * the holder is created. The lifecycle owner is set once, so LiveData in the binding keeps the
 * card updated. bind then sets the programme and runs pending bindings at once, so a recycled card
 * shows the new data before it is drawn.
 */
package viewholders;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemStudentCardPropertiesBinding;
import app.ui.BindingListAdapter;
import com.velsazo.stucommdemo.R;

import com.velsazo.mijnstucommapp.models.user.StudentCardStudyProgram;

/**
 * One study programme card in the horizontal card list of the student card screen.
 */
public class StudentCardPropertiesViewHolder extends RecyclerView.ViewHolder {

    private final ListItemStudentCardPropertiesBinding binding;

    public StudentCardPropertiesViewHolder(final ListItemStudentCardPropertiesBinding binding, final LifecycleOwner lifecycleOwner) {
        super(binding.getRoot());
        this.binding = binding;
        binding.setLifecycleOwner(lifecycleOwner);
        binding.recyclerView.setAdapter(new BindingListAdapter<>(R.layout.item_generic_detail));
    }

    public void bind(final StudentCardStudyProgram studyProgram) {
        binding.setStudyProgram(studyProgram);
        binding.executePendingBindings();
    }
}
