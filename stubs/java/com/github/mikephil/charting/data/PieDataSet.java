// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data), which no Maven
// registry serves: the slices of a pie chart with their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet
{
	private final List<PieEntry> entries;
	private final String label;
	private int[] colors = new int[] {0xFF8CEAFF};
	private boolean drawValues = true;

	public PieDataSet(List<PieEntry> entries, String label)
	{
		this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
		this.label = label;
	}

	public List<PieEntry> getEntries()
	{
		return entries;
	}

	public String getLabel()
	{
		return label;
	}

	public void setColors(int... colors)
	{
		this.colors = colors;
	}

	/** The colour of slice i; the colours repeat when there are fewer colours than slices. */
	public int getColor(int index)
	{
		return colors[index % colors.length];
	}

	public void setDrawValues(boolean enabled)
	{
		this.drawValues = enabled;
	}

	public boolean isDrawValuesEnabled()
	{
		return drawValues;
	}
}
