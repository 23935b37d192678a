package graphics;

/**
 * Colour helpers for the timetable calendar.
 */
public final class ColorAlphaUtils
{
	private ColorAlphaUtils()
	{
	}

	/**
	 * The colour with its alpha set to the given percentage of full opacity: 100 keeps it opaque,
	 * 33 makes it about one third opaque.
	 */
	public static int withAlpha(int color, int alphaPercent)
	{
		int alpha = Math.round(Math.max(0, Math.min(100, alphaPercent)) * 255 / 100f);
		return (color & 0x00FFFFFF) | (alpha << 24);
	}
}
