/*
 * Unit tests for the static helpers in BaseConversions: grouping digits with commas, trimming
 * zeros, checking bases and digits, and converting to and from base ten in both plain and
 * colon-delimited notation. Each test calls the helpers directly with fixed strings, and no state
 * is shared between tests. Numeric results go through assertValue, so a result with a different
 * scale still passes.
 */
package garvotor.baseconversions;

import java.math.BigDecimal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseConversionsTest {
    /**
     * Compares with compareTo rather than equals, because BigDecimal.equals also compares scale,
     * so 26.5 and 26.50 would not be equal.
     */
    private static void assertValue(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void groupsDigitsWithCommas() {
        assertEquals("1,234,567", BaseConversions.formatNumberWithCommas("1234567"));
        assertEquals("-1,234", BaseConversions.formatNumberWithCommas("-1234"));
        // The second argument sets the group size: eight binary digits in groups of four give
        // "1111,1111".
        assertEquals("1111,1111", BaseConversions.formatNumberWithCommas("11111111", 4));
        // Fraction digits are grouped from the point outward, so "56789" becomes "567,89".
        assertEquals("1,234.567,89", BaseConversions.formatDecimalNumberWithCommas("1234.56789"));
        assertEquals("123,456,7", BaseConversions.formatDecimalFractionWithCommas("1234567"));
        assertEquals("1,234:5", BaseConversions.formatColonDelimitedNumberWithCommas("1234:5"));
        assertEquals("1,234.56,789", BaseConversions.formatColonDelimitedDecimalNumberWithCommas("1234.56789"));
        // A point passed to the colon-delimited integer formatter yields the CERROR sentinel
        // instead of a grouped string.
        assertEquals(BaseConversions.CERROR, BaseConversions.formatColonDelimitedNumberWithCommas("1.5"));
    }

    @Test
    public void trimsZeros() {
        assertEquals("-7", BaseConversions.removeLeadingZeros("-007"));
        assertEquals("5", BaseConversions.removeLeadingZeros("+05"));
        assertEquals("0", BaseConversions.removeLeadingZeros("-000"));
        // The zero before the point is dropped here, while removeLeadingTrailingZeros keeps it as
        // "0.5".
        assertEquals(".5", BaseConversions.removeLeadingZeros("0.5"));
        assertEquals("0.5", BaseConversions.removeLeadingTrailingZeros("00.500"));
        assertEquals("0.0", BaseConversions.removeLeadingTrailingZeros("000.000"));
        assertEquals("0", BaseConversions.removeLeadingTrailingZeros("000"));
        // Zeros count as trailing only after a point, so "0100" keeps its final zeros.
        assertEquals("100", BaseConversions.removeLeadingTrailingZeros("0100"));
    }

    @Test
    public void validatesBasesAndDigits() {
        // The accepted bases run from 2 to 72 inclusive.
        assertFalse(BaseConversions.validateBase(1));
        assertTrue(BaseConversions.validateBase(2));
        assertTrue(BaseConversions.validateBase(72));
        assertFalse(BaseConversions.validateBase(73));
        assertTrue(BaseConversions.validateNumber("1A.8", 16));
        assertFalse(BaseConversions.validateNumber("19", 8));
        assertFalse(BaseConversions.validateNumber("1.2.3", 10));
        assertFalse(BaseConversions.validateNumber("", 10));
        assertFalse(BaseConversions.validateNumber(".", 10));
        // Each colon-separated place is one digit below the base: 59 and 30 are both valid in base
        // 60.
        assertTrue(BaseConversions.validateColonDelimitedNumber("1:59.30", 60));
        assertFalse(BaseConversions.validateColonDelimitedNumber("1::2", 60));
        assertFalse(BaseConversions.validateColonDelimitedNumber("1:60", 60));
        // With no colon, each character is a digit, so "1.8" is valid in base 16.
        assertTrue(BaseConversions.validateColonDelimitedNumber("1.8", 16));
    }

    @Test
    public void convertsBothWaysInBothNotations() {
        // Worked example: 1A.8 in base 16 is 1*16 + 10 + 8/16 = 26.5.
        assertValue("26.5", BaseConversions.convertFromBaseN("1A.8", 16));
        assertEquals("1A.8", BaseConversions.convertToBaseN(new BigDecimal("26.5"), "26.5", 10, 16));
        // Worked example: 1:15.8 in base 16 is 1*16 + 15 + 8/16 = 31.5.
        assertValue("31.5", BaseConversions.convertFromBaseNColonDelimited("1:15.8", 16));
        assertEquals("1:15.8", BaseConversions.convertToBaseNColonDelimited(new BigDecimal("31.5"), "31.5", 10, 16));
        assertEquals(BaseConversions.ERROR, BaseConversions.convertFromBaseNColonDelimited("1:16", 16));
        // With no colons, each character is a place: binary 101.11 is 5 + 0.5 + 0.25 = 5.75.
        assertValue("5.75", BaseConversions.convertFromBaseNColonDelimited("101.11", 2));
    }

    @Test
    public void convertsValuesBelowOneOverTheOutputBase() {
        // 0.25 is binary 0.01. The expected text has no zero before the point and keeps the
        // padding zeros after it.
        assertEquals(".0100000", BaseConversions.convertToBaseN(new BigDecimal("0.25"), "0.25", 10, 2));
        assertEquals("0", BaseConversions.convertToBaseN(BigDecimal.ZERO, "0", 10, 2));
    }

    @Test
    public void colonDelimitedOutputKeepsTheOnesPlaceBelowOne() {
        BigDecimal half = BaseConversions.convertFromBaseNColonDelimited("0:0.30", 60);
        // "0:0.30" in base 60 is 30/60 = 0.5.
        assertEquals(".5:0:0", BaseConversions.convertToBaseNColonDelimited(half, "0:0.30", 60, 10));
        half = BaseConversions.convertFromBaseNColonDelimited("0:0.8", 16);
        // "0:0.8" in base 16 is 8/16 = 0.5, the same value as above, yet the expected text differs
        // from the base 60 case.
        assertEquals(".5", BaseConversions.convertToBaseNColonDelimited(half, "0:0.8", 16, 10));
    }
}
