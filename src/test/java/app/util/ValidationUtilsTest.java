/*
 * Plain JUnit tests of the email, phone and decimal checks, called as static methods of
 * ValidationUtilsKt.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The checks that the contact forms (jobs, talent, support) rest on. */
public class ValidationUtilsTest {
    @Test
    public void emailNeedsNameDomainAndTopLevelDomain() {
        // A plus sign and dots in the name, and a domain of several levels, are all accepted.
        assertTrue(ValidationUtilsKt.isValidEmail("student.one+x@school.example.nl"));
        // The address needs a top-level domain, a name without spaces and a non-empty name.
        assertFalse(ValidationUtilsKt.isValidEmail("student@school"));
        assertFalse(ValidationUtilsKt.isValidEmail("student school@example.nl"));
        assertFalse(ValidationUtilsKt.isValidEmail("@example.nl"));
    }

    @Test
    public void phoneNumberLengthCharactersAndPlusPosition() {
        assertTrue(ValidationUtilsKt.isValidPhoneNumber("0612345678"));
        // A leading plus and spaces are allowed.
        assertTrue(ValidationUtilsKt.isValidPhoneNumber("+31 6 1234 5678"));
        // Nine digits is too short, and sixteen is too long.
        assertFalse(ValidationUtilsKt.isValidPhoneNumber("061234567"));
        assertFalse(ValidationUtilsKt.isValidPhoneNumber("0612345678901234"));
        // A hyphen is rejected, and so is a plus anywhere but the start.
        assertFalse(ValidationUtilsKt.isValidPhoneNumber("06-12345678"));
        assertFalse(ValidationUtilsKt.isValidPhoneNumber("0031+612345678"));
    }

    @Test
    public void decimalsAcceptCommaAndRejectText() {
        // A comma is read as the decimal point, and the zero delta requires exactly 7.5.
        assertEquals(7.5, ValidationUtilsKt.parseDoubleOrNull("7,5"), 0.0);
        // Text that is not a number gives null, and the float variant gives null for null.
        assertNull(ValidationUtilsKt.parseDoubleOrNull("seven"));
        assertNull(ValidationUtilsKt.parseFloatOrNull(null));
    }
}
