/*
 * Binds one FAQ row. The item's title goes in as plain text, the content goes through the HTML
 * text adapter, and a tap on the container passes an open-link action to the view model. Both
 * variables are plain fields with no LiveData, so the row is redrawn only when setItem or
 * setViewModel marks a bit and requests a rebind. executeBindings then takes and clears the flags
 * and rewrites the title, the content and the click listener together.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.BindingAdapters;
import app.util.IntentUtils;
import com.velsazo.stucommdemo.R;

/**
 * One question of the FAQ: the question and its answer; a tap opens the item's link, if it has one.
 */
public class FaqListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The root card takes slot 0 and the three tagged views follow, four slots in all.
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.content, 3);
	}

	@NonNull
	public final androidx.cardview.widget.CardView card;
	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView content;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.content.DynamicContentItem item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.faq.FaqViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FaqListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private FaqListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No observed fields: the row watches no LiveData, so onFieldChange has nothing to handle.
		super(bindingComponent, root, 0);
		this.card = (androidx.cardview.widget.CardView) bindings[0];
		this.container = (android.widget.LinearLayout) bindings[1];
		this.title = (android.widget.TextView) bindings[2];
		this.content = (android.widget.TextView) bindings[3];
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
			// Bit 0x1 is the item, 0x2 the view model and 0x4 a full rebind.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 24 is the item variable's id and 63 the view model's; any other id returns false.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.content.DynamicContentItem) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.faq.FaqViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.content.DynamicContentItem item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.content.DynamicContentItem getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.faq.FaqViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.faq.FaqViewModel getViewModel()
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
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.content.DynamicContentItem item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.faq.FaqViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			String title = item != null ? item.getTitle() : null;
			String content = item != null ? item.getContent() : null;
			TextViewBindingAdapter.setText(this.title, title);
			BindingAdapters.setHtmlText(this.content, content, true, false, null);
			// A row whose item has a link opens it, as the dynamic content screen's url rows do.
			String link = item != null ? item.getLink() : null;
			// The link is captured when the row binds, so a tap uses the link of the item bound
			// last; setting a new item rebinds the row and replaces this listener.
			this.container.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					// With no link, the view model gets null instead of an action; the view model
					// is read at tap time, so a tap before it is set does nothing.
					this.viewModel.runIfNotNull(link != null ? () -> IntentUtils.openUrl(link) : null);
				}
			});
		}
	}

	@NonNull
	public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.faq_list_item, parent, attachToParent);
	}
}
