// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data), which no Maven
// registry serves: the data set a pie chart draws.
package com.github.mikephil.charting.data;

public class PieData
{
	private final PieDataSet dataSet;

	public PieData(PieDataSet dataSet)
	{
		this.dataSet = dataSet;
	}

	public PieDataSet getDataSet()
	{
		return dataSet;
	}

	/** The sum of all slice values. */
	public float getYValueSum()
	{
		float sum = 0f;
		if (dataSet != null)
		{
			for (PieEntry entry : dataSet.getEntries())
			{
				sum += Math.abs(entry.getValue());
			}
		}
		return sum;
	}
}
