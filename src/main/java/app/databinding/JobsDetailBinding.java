/*
 * Binds a job vacancy detail layout: the subclass receives a Vacancy and a JobsDetailViewModel
 * through the two abstract setters and uses them for the text views and containers exposed here.
 * The nine view references are final, and only the two protected values change over the binding's
 * life.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy;
import com.velsazo.mijnstucommapp.ui.screens.jobs.detail.JobsDetailViewModel;

public abstract class JobsDetailBinding extends ViewDataBinding {

    protected JobsDetailViewModel viewModel;

    /**
     * Protected and without a getter in this class, so outside code can assign it through
     * setVacancy but cannot read it back from the binding.
     */
    protected Vacancy vacancy;

    public final TextView title;

    public final LinearLayout company;

    public final LinearLayout locationContainer;

    public final TextView companyName;

    public final TextView locationText;

    public final LinearLayout salaryContainer;

    public final TextView salary;

    public final TextView deadline;

    public final TextView description;

    /**
     * Six TextViews and three LinearLayouts arrive by position, so arguments of the same type must
     * be passed in exactly this order.
     */
    protected JobsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, LinearLayout company, LinearLayout locationContainer, TextView companyName, TextView locationText, LinearLayout salaryContainer, TextView salary, TextView deadline, TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.company = company;
        this.locationContainer = locationContainer;
        this.companyName = companyName;
        this.locationText = locationText;
        this.salaryContainer = salaryContainer;
        this.salary = salary;
        this.deadline = deadline;
        this.description = description;
    }

    /**
     * Abstract, so how the vacancy reaches the views is decided by the concrete binding.
     */
    public abstract void setVacancy(Vacancy vacancy);

    public abstract void setViewModel(JobsDetailViewModel viewModel);

}
