/*
 * Binds the student card: name, photo, barcode and a logo that the view model supplies as
 * LiveData. Setting the card or the view model marks a dirty bit and schedules a pass.
 * executeBindings builds the full name, refreshes the logo and picks how to show the photo and the
 * barcode. The logo LiveData is observed as local field 0; its change raises bit 0x8, which lies
 * outside every mask, so that pass redraws only the logo, whose code runs on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.webkit.URLUtil;
import androidx.lifecycle.LiveData;
import app.studentcard.StudentCardContainerFragment;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.models.user.Barcode;
import com.velsazo.mijnstucommapp.models.user.StudentCard;
import com.velsazo.mijnstucommapp.models.user.StudentCardLogo;
import com.velsazo.mijnstucommapp.ui.screens.student_card.main.StudentCardOverviewFragment;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_card_container_fragment.
 */
public class StudentCardBindingImpl extends StudentCardBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.logo, 1);
		sViewsWithIds.put(R.id.first_container, 2);
		sViewsWithIds.put(R.id.photo, 3);
		sViewsWithIds.put(R.id.second_container, 4);
		sViewsWithIds.put(R.id.first_label, 5);
		sViewsWithIds.put(R.id.name_text, 6);
		sViewsWithIds.put(R.id.number_text, 7);
		sViewsWithIds.put(R.id.date_text, 8);
		sViewsWithIds.put(R.id.valid_text, 9);
		sViewsWithIds.put(R.id.badge, 10);
		sViewsWithIds.put(R.id.barcode, 11);
	}

	/**
	 * Declared here because the inherited constructor takes no barcode view.
	 */
	public final ImageView barcode;
	/**
	 * Kept across passes so the logo source is fetched only when the view model changes, yet
	 * registered again on each pass.
	 */
	private LiveData<StudentCardLogo> mLogo;

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentCardBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Twelve slots, for ids 1 to 11.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private StudentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One observed local field: the logo LiveData.
		super(bindingComponent, root, 1, (ImageView) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[5], (ImageView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
		this.barcode = (ImageView) bindings[11];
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
			// 0x4 lies in every mask, so a full rebind redraws everything.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (108 == variableId)
		{
			setStudentCard((StudentCard) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((StudentCardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setStudentCard(StudentCard studentCard)
	{
		this.studentCard = studentCard;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(108);
		super.requestRebind();
	}

	public StudentCard getStudentCard()
	{
		return studentCard;
	}

	public void setViewModel(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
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
		StudentCard studentCard = this.studentCard;
		StudentCardViewModel viewModel = this.viewModel;
		// Runs for a new card or a full rebind.
		if ((dirtyFlags & 0x5L) != 0)
		{
			String name = null;
			if (studentCard != null)
			{
				// Given name, then a space and the surname, trimmed below. Example: "Anna" and
				// "Smit" give "Anna Smit"; null and "Smit" give " Smit", then "Smit"; both null
				// give "". A null card clears the text.
				name = (studentCard.getGivenName() != null ? studentCard.getGivenName() : "") + (studentCard.getSurname() != null ? " " + studentCard.getSurname() : "");
			}
			this.nameText.setText(name != null ? name.trim() : null);
		}
		// The logo of the selected programme, observed as local field 0, is fetched again only
		// when the view model changes.
		if ((dirtyFlags & 0x6L) != 0)
		{
			mLogo = viewModel != null ? viewModel.getLogoLiveData() : null;
		}
		// Registering the same LiveData again keeps observing it; null stops observing.
		updateLiveDataRegistration(0, mLogo);
		if (viewModel != null)
		{
			// Runs on every pass that has a view model, also when only the logo changed; the value
			// is null while the LiveData holds none.
			StudentCardContainerFragment.setLogoImage(this.logo, mLogo != null ? mLogo.getValue() : null, viewModel.getLogoDrawable());
		}
		if ((dirtyFlags & 0x7L) != 0)
		{
			// The photo is a URL or the image in base64.
			String photoData = studentCard != null ? studentCard.getPhoto() : null;
			// The photo is hidden without a view model or when the view model rejects the photo
			// data.
			boolean showPhoto = viewModel != null && viewModel.shouldShowPhoto(photoData);
			this.photo.setVisibility(showPhoto ? View.VISIBLE : View.GONE);
			// A network URL goes through loadImage; any other shown value goes to setBarcodeImage.
			if (showPhoto && URLUtil.isNetworkUrl(photoData))
			{
				BindingAdapters.loadImage(this.photo, photoData, null, null);
			}
			else if (showPhoto)
			{
				StudentCardContainerFragment.setBarcodeImage(this.photo, photoData);
			}
			Barcode studentBarcode = studentCard != null ? studentCard.getStudentBarcode() : null;
			// The barcode needs a view model that allows it and a barcode on the card.
			boolean showBarcode = viewModel != null && viewModel.shouldShowBarcode() && studentBarcode != null;
			this.barcode.setVisibility(showBarcode ? View.VISIBLE : View.GONE);
			if (showBarcode)
			{
				StudentCardOverviewFragment.setBarcodeImage(this.barcode, studentBarcode);
			}
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x8L;
		}
		// With one local field, any call here comes from the logo LiveData.
		return true;
	}
}
