/*
 * Holds the header's views: a left icon, a middle section with title, subtitle and an icon, and
 * two right icons. It binds one Boolean, hasChevron, which can make the middle-section icon
 * visible. setHasChevron sets bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags and, when any bit is set, shows the icon if the value is true. No field is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.stucommdemo.R;
import java.lang.Boolean;

/**
 * Data binding for the layout custom_header.
 */
public class CustomHeaderBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 8 hold the named views and slot 0 is the root, giving the nine slots passed
		// to mapBindings.
		sViewsWithIds.put(R.id.left_icon, 1);
		sViewsWithIds.put(R.id.mid_section, 2);
		sViewsWithIds.put(R.id.titles, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.sub_title, 5);
		sViewsWithIds.put(R.id.mid_section_icon, 6);
		sViewsWithIds.put(R.id.secondary_right_icon, 7);
		sViewsWithIds.put(R.id.right_icon, 8);
	}

	public final RelativeLayout headerBackground;
	public final ImageView leftIcon;
	public final LinearLayout midSection;
	public final LinearLayout titles;
	public final TextView title;
	public final TextView subTitle;
	public final ImageView midSectionIcon;
	public final ImageView secondaryRightIcon;
	public final ImageView rightIcon;
	protected Boolean hasChevron;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CustomHeaderBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private CustomHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		// The root view in slot 0 serves as the header background.
		this.headerBackground = (RelativeLayout) bindings[0];
		this.leftIcon = (ImageView) bindings[1];
		this.midSection = (LinearLayout) bindings[2];
		this.titles = (LinearLayout) bindings[3];
		this.title = (TextView) bindings[4];
		this.subTitle = (TextView) bindings[5];
		this.midSectionIcon = (ImageView) bindings[6];
		this.secondaryRightIcon = (ImageView) bindings[7];
		this.rightIcon = (ImageView) bindings[8];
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
			// 0x2 is the full rebind and 0x1 the hasChevron variable.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 68 is accepted; a non-Boolean value for it throws ClassCastException.
		if (68 == variableId)
		{
			setHasChevron((Boolean) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setHasChevron(Boolean hasChevron)
	{
		this.hasChevron = hasChevron;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(68);
		super.requestRebind();
	}

	public Boolean getHasChevron()
	{
		return hasChevron;
	}

	public static CustomHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Inflates custom_header with the default binding component; with attachToParent true the
		// view is added to the parent.
		return ViewDataBinding.inflateInternal(inflater, R.layout.custom_header, parent, attachToParent, DataBindingUtil.getDefaultComponent());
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
		Boolean hasChevron = this.hasChevron;
		if ((dirtyFlags & 0x3L) != 0)
		{
			// The chevron is the icon beside the title; it shows only when the header has one.
			if (safeUnbox(hasChevron))
			{
				this.midSectionIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
