/*
 * Plain JUnit tests of NumberFormatter's rounding, parsing and numeric check, with a US default
 * locale for every test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/** The number rules that results, study progress and attendance show their figures with. */
public class NumberFormatterTest {
    @Before
    public void dotAsDecimalSeparator() {
        // Locale.setDefault applies to the whole JVM, so a dot is the decimal separator in every
        // formatting call below.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void roundsHalfUpAndDropsTrailingZeros() {
        // 1.25 is exact in binary, so "1.3" comes from rounding half up and not from float noise.
        assertEquals("1.3", NumberFormatter.formatNumber(1.25, 1));
        // 1.50 with two decimals gives "1.5", because trailing zeros are dropped.
        assertEquals("1.5", NumberFormatter.formatNumber(1.50, 2));
        assertEquals("8", NumberFormatter.formatNumber(7.5, 0));
        // A null number gives an empty string.
        assertEquals("", NumberFormatter.formatNumber(null, 1));
    }

    @Test
    public void formatsNumericTextWithCommaAndPassesOtherTextOn() {
        // The comma is read as a decimal point, so 7.56 rounds to 7.6.
        assertEquals("7.6", NumberFormatter.formatNumberString("7,56", 1));
        // Text that is not numeric, such as "V", passes through as it is.
        assertEquals("V", NumberFormatter.formatNumberString("V", 1));
    }

    @Test
    public void numericMeansDigitsDotsAndCommasOnly() {
        assertTrue(NumberFormatter.isNumeric("12,5"));
        // The minus sign is not allowed, so "-1" is not numeric.
        assertFalse(NumberFormatter.isNumeric("-1"));
        assertFalse(NumberFormatter.isNumeric(null));
        assertEquals(0, NumberFormatter.parseIntOrZero("abc"));
        assertEquals(42, NumberFormatter.parseIntOrZero("42"));
    }
}
