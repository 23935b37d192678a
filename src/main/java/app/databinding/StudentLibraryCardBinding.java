/*
 * Shows a library card from two LiveData of the view model: the borrower id goes in the title, and
 * the barcode is shown both as an image and as its text value. setViewModel sets bit 0x1, so the
 * next pass fetches both LiveData again. Every pass registers them as local fields 0 and 1 and
 * reads their current values. An emission from either one goes through onFieldChange, which sets
 * bit 0x4 and requests a pass that redraws all three views from the cached LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.velsazo.mijnstucommapp.models.user.Barcode;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import com.velsazo.mijnstucommapp.ui.screens.student_card.main.StudentCardOverviewFragment;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_library_card_fragment.
 */
public class StudentLibraryCardBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.barcode, 2);
		// Indices 1 to 3 match the casts in the private constructor. mapBindings gets 4 slots so
		// that index 3 fits.
		sViewsWithIds.put(R.id.barcode_text, 3);
	}

	public final TextView title;
	public final ImageView barcode;
	public final TextView barcodeText;
	protected StudentCardViewModel viewModel;
	private LiveData<Barcode> mBarcode;
	private LiveData<String> mBorrowerId;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentLibraryCardBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private StudentLibraryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 2 means two local fields, used for mBarcode and mBorrowerId.
		super(bindingComponent, root, 2);
		this.title = (TextView) bindings[1];
		this.barcode = (ImageView) bindings[2];
		this.barcodeText = (TextView) bindings[3];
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
			// The only variable uses 0x1, so 0x2 is the full-rebind bit and sits inside mask 0x3.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((StudentCardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentCardViewModel getViewModel()
	{
		return viewModel;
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
		StudentCardViewModel viewModel = this.viewModel;
		// Derived LiveData, observed as local fields 0 and 1, are fetched again only when the view model changes.
		if ((dirtyFlags & 0x3L) != 0)
		{
			mBarcode = viewModel != null ? viewModel.getBarcodeLiveData() : null;
			mBorrowerId = viewModel != null ? viewModel.getBorrowerIdLiveData() : null;
		}
		updateLiveDataRegistration(0, mBarcode);
		updateLiveDataRegistration(1, mBorrowerId);
		// The image and the text come from the same Barcode value, so they stay in step. With no
		// view model or no value yet, both get null.
		Barcode barcode = mBarcode != null ? mBarcode.getValue() : null;
		// A static helper on the overview fragment draws the image, and it may receive a null
		// barcode.
		StudentCardOverviewFragment.setBarcodeImage(this.barcode, barcode);
		this.barcodeText.setText(barcode != null ? barcode.getValue() : null);
		this.title.setText(mBorrowerId != null ? mBorrowerId.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// Worked through: if only the borrower id emits, the flags become 0x4 and 0x4 & 0x3 is
			// 0. The cached LiveData are kept, and all three views are set again from their
			// current values.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
