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
	 * The colour with its alpha set to the given value, from 0 (transparent) to 255 (opaque): 100
	 * lets about two fifths of it show, over the picker's colour.
	 */
	public static int withAlpha(int color, int alpha)
	{
		return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
	}
}
