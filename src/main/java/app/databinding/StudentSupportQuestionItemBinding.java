/*
 * Abstract data-binding holder for a student support question card. A card, icon, title and
 * subtitle are held in public final fields, and the issue and overview view model sit in nullable
 * protected fields written through abstract setters. The static inflate methods build it from the
 * student_support_overview_question_item layout, and the three-argument form uses the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.student_support.Issue;
import com.velsazo.mijnstucommapp.ui.screens.student_support.overview.StudentSupportOverviewViewModel;
import com.velsazo.stucommdemo.R;

public abstract class StudentSupportQuestionItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @Nullable
    protected Issue issue;

    @Nullable
    protected StudentSupportOverviewViewModel viewModel;

    protected StudentSupportQuestionItemBinding(Object bindingComponent, View root, int localFieldCount, CardView card, ImageView icon, TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Abstract, so each subclass defines how a new issue or view model is stored and shown;
     * nothing in this class reads either field.
     */
    public abstract void setIssue(@Nullable Issue issue);

    public abstract void setViewModel(@Nullable StudentSupportOverviewViewModel viewModel);

    @NonNull
    public static StudentSupportQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes DataBindingUtil's default component to the four-argument form.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudentSupportQuestionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast relies on that layout's binding class extending this one; a mismatch throws
        // ClassCastException.
        return (StudentSupportQuestionItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.student_support_overview_question_item, parent, attachToParent, bindingComponent);
    }
}
