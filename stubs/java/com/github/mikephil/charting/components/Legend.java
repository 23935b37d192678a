// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), which no Maven
// registry serves. The stand-in chart draws no legend; it only keeps the switch.
package com.github.mikephil.charting.components;

public class Legend
{
	private boolean enabled = true;

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
