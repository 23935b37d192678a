/*
 * Binds the dynamic content screen to a DynamicContent page and a DynamicContentViewModel. It
 * fills the views held by the DynamicContentBinding2 parent plus the page content layout. The
 * setters set bits 0x1 for content and 0x2 for the view model and request a rebind. The loading
 * state and the list of dropdown sections are observed as local fields 1 and 0, and any change
 * sets 0x8 through onFieldChange. Each pass updates the loader and refresh state, sets the header
 * title or refetches the sections when the matching bits ask for it, and redraws the dropdown
 * lines from the stored sections.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.dropdown.DropdownSection;
import com.velsazo.mijnstucommapp.models.content.DynamicContent;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.DropdownCard;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout dynamic_content_fragment.
 */
public class DynamicContentBinding2Impl extends DynamicContentBinding2
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Ids are paired with slots 1 to 8; slot 0 is the root, and the array size 9 is one past
		// the last slot.
		sViewsWithIds.put(R.id.refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.page_content, 3);
		sViewsWithIds.put(R.id.dropdown, 4);
		sViewsWithIds.put(R.id.image, 5);
		sViewsWithIds.put(R.id.recycler, 6);
		sViewsWithIds.put(R.id.header, 7);
		sViewsWithIds.put(R.id.progress, 8);
	}

	public final LinearLayout pageContent;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DynamicContentBinding2Impl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private DynamicContentBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 2 observed local fields. Seven views go to the parent's constructor, which holds them,
		// and only pageContent is kept here.
		super(bindingComponent, root, 2, (CustomHeader) bindings[7], (DropdownCard) bindings[4], (ImageView) bindings[5], (NestedScrollViewWithTransparentHeader) bindings[2], (ProgressBar) bindings[8], (RecyclerViewWithTransparentHeader) bindings[6], (SwipeRefreshLayout) bindings[1]);
		this.pageContent = (LinearLayout) bindings[3];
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
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// 0x4 is the full-rebind bit, above the two variable bits.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 69 is the content variable and 63 the view model; any other id returns false.
		if (69 == variableId)
		{
			setContent((DynamicContent) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((DynamicContentViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setContent(DynamicContent content)
	{
		this.content = content;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	public void setViewModel(DynamicContentViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	// Read once per view model: each getContentItems() builds a new LiveData.
	private LiveData<List<DropdownSection>> contentItems;

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		DynamicContent content = this.content;
		DynamicContentViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 1: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(1, isLoading);
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.progress, loading, false);
		if (!loading)
		{
			this.refresh.setRefreshing(false);
		}
		this.refresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// 0x5 is content plus full rebind. For example, after setContent the flags are 0x1, and
		// 0x1 & 0x5 is 1, so the title is set; a change of view model only (0x2) leaves it as it
		// is.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.header.setTitle(content != null ? content.getTitle() : null);
		}
		// 0x6 is view model plus full rebind. A change to the section list (0x8) skips this block
		// and keeps the stored LiveData, whose new value is drawn below.
		if ((dirtyFlags & 0x6L) != 0)
		{
			contentItems = viewModel != null ? viewModel.getContentItems() : null;
			updateLiveDataRegistration(0, contentItems);
			// Opens the page picker on the page shown now.
			DropdownCard.bindClickRunnable(this.dropdown, () -> {
				// Reads this.viewModel and this.content at click time; with no view model a click
				// does nothing.
				if (this.viewModel != null)
				{
					this.viewModel.updateSelectedIndex(this.content);
				}
			});
		}
		// Lines are drawn only when a list exists; a null value leaves the dropdown's current
		// lines in place.
		if (contentItems != null && contentItems.getValue() != null)
		{
			DropdownCard.bindLines(this.dropdown, contentItems.getValue());
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x8L;
		}
		// Every change asks for a pass, whichever field it came from.
		return true;
	}
}
