/*
 * Inflates the featured-job layout into a binding whose view lookup and binding logic come from
 * JobsItemBindingImpl; this class adds only the choice of layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.velsazo.stucommdemo.R;

/**
 * One featured job: title and subtitle; a tap opens the job.
 */
public class FeaturedJobsItemBinding extends JobsItemBindingImpl
{
	public FeaturedJobsItemBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}

	@NonNull
	public static FeaturedJobsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.featured_jobs_item, parent, attachToParent);
	}
}
