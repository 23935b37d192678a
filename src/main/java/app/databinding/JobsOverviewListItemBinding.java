/*
 * Binding for one job row. It only adds a typed inflate for jobs_overview_list_item; the
 * constructor passes the root to JobsItemBindingImpl, which does all view lookup and binding.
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
 * One job in the jobs list: title and subtitle; a tap opens the job.
 */
public class JobsOverviewListItemBinding extends JobsItemBindingImpl
{
	public JobsOverviewListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}

	@NonNull
	public static JobsOverviewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_overview_list_item, parent, attachToParent);
	}
}
