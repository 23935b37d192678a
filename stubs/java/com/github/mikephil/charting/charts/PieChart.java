// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), which no Maven
// registry serves. It draws the slices of its PieData as arcs on the Canvas, each slice taking its
// share of the total angle (at most 360 degrees) from the top, clockwise, in the data set's
// colours, with a hole of holeRadius percent of the radius in the hole colour. Only the members
// that the app calls are here.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View
{
	private static final float START_ANGLE = 270f;
	private final Legend legend = new Legend();
	private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private Description description = new Description();
	private PieData data;
	private float holeRadius = 50f;
	private float maxAngle = 360f;
	private boolean usePercentValues;
	private boolean touchEnabled = true;
	private boolean drawEntryLabels = true;
	// The share of each slice that is drawn: animateY grows it from 0 to 1.
	private float phase = 1f;

	public PieChart(Context context)
	{
		this(context, null);
	}

	public PieChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		holePaint.setColor(Color.WHITE);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		textPaint.setTextSize(8f * getResources().getDisplayMetrics().density);
	}

	public Legend getLegend()
	{
		return legend;
	}

	public Description getDescription()
	{
		return description;
	}

	public void setDescription(Description description)
	{
		this.description = description;
	}

	public PieData getData()
	{
		return data;
	}

	public void setData(PieData data)
	{
		this.data = data;
		invalidate();
	}

	public float getHoleRadius()
	{
		return holeRadius;
	}

	/** The hole's radius in percent of the chart's radius. */
	public void setHoleRadius(float percent)
	{
		this.holeRadius = percent;
	}

	public void setHoleColor(int color)
	{
		holePaint.setColor(color);
	}

	public float getMaxAngle()
	{
		return maxAngle;
	}

	/** The angle the slices share; kept between 90 and 360 degrees. */
	public void setMaxAngle(float maxAngle)
	{
		this.maxAngle = Math.max(90f, Math.min(360f, maxAngle));
	}

	public void setUsePercentValues(boolean enabled)
	{
		this.usePercentValues = enabled;
	}

	public boolean isUsePercentValuesEnabled()
	{
		return usePercentValues;
	}

	public void setTouchEnabled(boolean enabled)
	{
		this.touchEnabled = enabled;
		setClickable(enabled);
	}

	public void setDrawEntryLabels(boolean enabled)
	{
		this.drawEntryLabels = enabled;
	}

	public void setHardwareAccelerationEnabled(boolean enabled)
	{
		setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
	}

	/** Takes up a changed data set: redraws with the current slices. */
	public void notifyDataSetChanged()
	{
		invalidate();
	}

	/** Grows the slices from nothing to their full angles over the given time. */
	public void animateY(int durationMillis)
	{
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		animator.addUpdateListener(a ->
		{
			phase = (Float) a.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(width, height) / 2f;
		if (radius <= 0f)
		{
			return;
		}
		float centerX = getPaddingLeft() + width / 2f;
		float centerY = getPaddingTop() + height / 2f;
		oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		if (data != null && data.getDataSet() != null && data.getYValueSum() > 0f)
		{
			PieDataSet dataSet = data.getDataSet();
			List<PieEntry> entries = dataSet.getEntries();
			float total = data.getYValueSum();
			float angle = START_ANGLE;
			for (int i = 0; i < entries.size(); i++)
			{
				float sweep = Math.abs(entries.get(i).getValue()) / total * maxAngle * phase;
				if (sweep > 0f)
				{
					slicePaint.setColor(dataSet.getColor(i));
					canvas.drawArc(oval, angle, sweep, true, slicePaint);
				}
				angle += sweep;
			}
		}
		if (holeRadius > 0f)
		{
			canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, holePaint);
		}
		if (description != null && description.getText() != null && !description.getText().isEmpty())
		{
			canvas.drawText(description.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
		}
	}
}
