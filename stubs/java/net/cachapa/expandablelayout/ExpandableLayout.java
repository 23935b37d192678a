// Stand-in for ExpandableLayout (net.cachapa.expandablelayout), which no Maven registry serves:
// a FrameLayout that shows its children at full height when expanded and at no height when
// collapsed, sliding between the two. It starts collapsed.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout
{
	private static final long DURATION = 300L;
	private float expansion;
	private ValueAnimator animator;

	public ExpandableLayout(Context context)
	{
		this(context, null);
	}

	public ExpandableLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setVisibility(GONE);
	}

	public boolean isExpanded()
	{
		return expansion > 0f;
	}

	public void expand()
	{
		setExpanded(true, true);
	}

	public void collapse()
	{
		setExpanded(false, true);
	}

	public void setExpanded(boolean expanded, boolean animate)
	{
		float target = expanded ? 1f : 0f;
		if (animator != null)
		{
			animator.cancel();
			animator = null;
		}
		if (!animate)
		{
			setExpansion(target);
			return;
		}
		animator = ValueAnimator.ofFloat(expansion, target);
		animator.setDuration(DURATION);
		animator.addUpdateListener(a -> setExpansion((Float) a.getAnimatedValue()));
		animator.start();
	}

	private void setExpansion(float expansion)
	{
		this.expansion = expansion;
		setVisibility(expansion == 0f ? GONE : VISIBLE);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Shows the part of the full height that the expansion reaches.
		setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
	}
}
