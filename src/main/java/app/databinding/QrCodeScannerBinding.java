/*
 * Binds the QR scanner screen. It holds the camera preview and header views found by tag, keeps
 * the scanner view model, and on a binding pass wires the header's left icon to close the scanner.
 * Setting the view model marks dirty bit 0x1 and asks for a rebind. executeBindings takes and
 * clears the bits under the lock. It binds the header only when the view-model bit or the
 * full-rebind bit 0x2 is set and a view model is present. Nothing is observed, so onFieldChange
 * has nothing to act on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.check_in.qr_code_scanner.QRCodeScannerViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout qr_code_scanner_activity.
 */
public class QrCodeScannerBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps each id to its slot in the array that mapBindings fills. The root is slot 0, the
		// preview slot 1 and the header slot 2, which gives the 3 slots asked for in the
		// constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.preview_view, 1);
		sViewsWithIds.put(R.id.header, 2);
	}

	public final PreviewView previewView;
	public final CustomHeader header;
	protected QRCodeScannerViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public QrCodeScannerBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private QrCodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 reserves no observed-field slots, because this layout registers no LiveData.
		super(bindingComponent, root, 0);
		this.previewView = (PreviewView) bindings[1];
		this.header = (CustomHeader) bindings[2];
		setRootTag(root);
		// Sets the full-rebind bit so that the first pass binds the header.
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 63 is the id of the viewModel variable. Any other id returns false and changes nothing.
		if (63 == variableId)
		{
			setViewModel((QRCodeScannerViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(QRCodeScannerViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		// Listeners on this binding hear that viewModel changed. requestRebind only schedules the
		// pass; it does not run it here.
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public QRCodeScannerViewModel getViewModel()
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
			// Clearing the bits under the same lock the setters use means a change made during
			// this pass sets a fresh bit and schedules its own rebind, so it is not lost.
			mDirtyFlags = 0;
		}
		QRCodeScannerViewModel viewModel = this.viewModel;
		// The header's close icon closes the scanner.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null)
		{
			CustomHeader.bindLeftIconClick(this.header, viewModel::onCloseScanner);
			// Gives the close icon a spoken label for accessibility services.
			CustomHeader.bindLeftContentDescription(this.header, R.string.access_content_description_icon_close);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
