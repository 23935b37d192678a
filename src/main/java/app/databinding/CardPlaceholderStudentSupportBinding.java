/*
 * Binds the card_placeholder_student_support layout: its card label shows a string resource id set
 * through setPlaceholderText. setViewModel marks its own bit and requests a rebind, but
 * executeBindings uses only the text id, so that pass changes no view. inflate goes through
 * inflateInternal with the default binding component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ui.BaseViewModel;
import com.velsazo.stucommdemo.R;
import java.lang.Integer;

/**
 * Data binding for the layout card_placeholder_student_support.
 */
public class CardPlaceholderStudentSupportBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the label is looked up by id; the card is read from bindings[0], the slot not
		// listed here.
		sViewsWithIds.put(R.id.placeholder_label, 1);
	}

	public final CardView cardPlaceholder;
	public final TextView placeholderLabel;
	protected Integer placeholderText;
	protected BaseViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CardPlaceholderStudentSupportBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private CardPlaceholderStudentSupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No local fields are observed, so onFieldChange has nothing to handle and returns false.
		super(bindingComponent, root, 0);
		this.cardPlaceholder = (CardView) bindings[0];
		this.placeholderLabel = (TextView) bindings[1];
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
			// 0x4 marks a full rebind; 0x1 is the text and 0x2 the view model.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (67 == variableId)
		{
			// Casting a value of another type throws ClassCastException; null is allowed and ends
			// as an empty label.
			setPlaceholderText((Integer) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((BaseViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setPlaceholderText(Integer placeholderText)
	{
		this.placeholderText = placeholderText;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(67);
		super.requestRebind();
	}

	public Integer getPlaceholderText()
	{
		return placeholderText;
	}

	public void setViewModel(BaseViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public BaseViewModel getViewModel()
	{
		return viewModel;
	}

	public static CardPlaceholderStudentSupportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// attachToParent false makes the parent lend only layout parameters; the default binding
		// component is used.
		return ViewDataBinding.inflateInternal(inflater, R.layout.card_placeholder_student_support, parent, attachToParent, DataBindingUtil.getDefaultComponent());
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
		Integer placeholderText = this.placeholderText;
		BaseViewModel viewModel = this.viewModel;
		// 0x5 is 0x1 for the text plus 0x4 for a full rebind; the view model bit 0x2 alone does
		// not enter this block.
		if ((dirtyFlags & 0x5L) != 0)
		{
			// A string resource id; null or 0 leaves the label empty.
			int textRes = safeUnbox(placeholderText);
			if (textRes != 0)
			{
				// setText(int) resolves the id as a string resource and throws
				// Resources.NotFoundException when none matches.
				this.placeholderLabel.setText(textRes);
			}
			else
			{
				this.placeholderLabel.setText(null);
			}
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
