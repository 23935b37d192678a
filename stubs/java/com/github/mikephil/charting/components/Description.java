// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), which no
// Maven registry serves: the text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description
{
	private String text = "Description Label";

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}
}
