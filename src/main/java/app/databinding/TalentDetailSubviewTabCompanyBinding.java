/*
 * Binds the company tab of the talent detail screen. It shows the company name from a Match and
 * fills the included generic detail item with website info from the view model, linking the item's
 * value view to the company website. Both variables can be set by id through setVariable or
 * through their setters, which mark a dirty bit and request a rebind. executeBindings then updates
 * the views and runs the included item binding in the same pass.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the talent_detail_subview_tab_company layout.
 */
public class TalentDetailSubviewTabCompanyBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		// The root at slot 0 includes item_generic_detail, whose binding lands at index 2 and is
		// exposed as website.
		sIncludes.setIncludes(0, new String[] {"item_generic_detail"}, new int[] {2}, new int[] {R.layout.item_generic_detail});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.company_name, 1);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView companyName;
	@NonNull
	public final ItemGenericDetailBinding website;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.talent.Match match;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentDetailSubviewTabCompanyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TalentDetailSubviewTabCompanyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Nothing is observed, so the local field count is 0.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.companyName = (android.widget.TextView) bindings[1];
		this.website = (ItemGenericDetailBinding) bindings[2];
		setContainedBinding(this.website);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		// When its own flags are clear, the answer comes from the included website item.
		return website.hasPendingBindings();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// 0x4 is the full-rebind bit, above 0x1 for the match and 0x2 for the view model.
			mDirtyFlags = 0x4L;
		}
		website.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 24 routes to the match and id 63 to the view model; any other id returns false.
		if (24 == variableId)
		{
			setMatch((com.velsazo.mijnstucommapp.models.talent.Match) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setMatch(@Nullable com.velsazo.mijnstucommapp.models.talent.Match match)
	{
		this.match = match;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Match getMatch()
	{
		return match;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.talent.Match match = this.match;
		com.velsazo.mijnstucommapp.ui.screens.talent.detail.TalentDetailViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// The name is null, and the text cleared, when either the match or its company is
			// missing.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, match != null && match.getCompany() != null ? match.getCompany().getName() : null);
			// This local String shadows the website field and holds the raw URL, which may be
			// null.
			String website = match != null && match.getCompany() != null ? match.getCompany().getWebsite() : null;
			// Without a view model setItem is skipped, so the item keeps whatever it showed
			// before.
			if (viewModel != null)
			{
				this.website.setItem(viewModel.getCompanyWebsiteInfo(match));
			}
			// The link target is the company website string, independent of the item set above,
			// and it is applied whether or not a view model exists.
			app.ui.BindingAdapters.setLinkIfValid(this.website.value, website);
		}
		// Executing the item now applies the item just set instead of waiting for its own
		// scheduled pass.
		ViewDataBinding.executeBindingsOn(this.website);
	}

	@NonNull
	public static TalentDetailSubviewTabCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_detail_subview_tab_company, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
