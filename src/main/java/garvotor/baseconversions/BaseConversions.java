package garvotor.baseconversions;

import java.math.BigDecimal;

/**
 * Static helpers that convert numbers between bases through a base-10 BigDecimal. Numbers are
 * written either with single characters from sDigits (bases 2 to 72) or as colon-delimited place
 * values, each in base 10, with a period after the ones place.
 */
public class BaseConversions {
    /**
     * A character's position is its digit value; the 72 characters set the largest
     * single-character base.
     */
    private static String sDigits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*()";

    /**
     * Returned by convertFromBaseNColonDelimited when validation fails.
     */
    static BigDecimal ERROR = new BigDecimal("-1");
    /**
     * Returned by formatColonDelimitedNumberWithCommas for input containing a period.
     */
    static String CERROR = "ERROR";

    private static String NULL = "";
    private static String MINUS = "-";
    private static String COMMA = ",";
    private static String PLUS = "+";
    private static String ZERO = "0";
    private static String PERIOD = ".";
    private static String COLON = ":";

    /**
     * Natural logarithm of 10, used to turn natural-log ratios into base-10 digit counts.
     */
    private static final double LOG10 = Math.log(10.0);

    /**
     * This method takes an unformatted string and separates the digits into groups of three separated by commas.
     * @param num an unformatted number for base 10 with possible a leading minus sign
     * @return a formatted number String with commas separating groups of numbers by three
     */
    public static String formatNumberWithCommas(String num) {
        return formatNumberWithCommas(num, 3);
    }

    /**
     * This method takes an unformatted string and separates the digits into groups separated by commas for any
     * grouping selected.
     * @param num an unformatted number with possible a leading minus sign
     * @param grouping the number of digits between commas for both number systems
     * @return a formatted number String with commas separating groups of numbers by the grouping value
     */
    public static String formatNumberWithCommas(String num, int grouping) {
        int numLength;
        int commaTotal;
        String ret = NULL;
        int commaCount = 0;
        // A grouping below 1 yields an empty string; strings shorter than two characters are
        // returned unchanged.
        if (grouping < 1) {
            num = NULL;
        }
        else if (num.length() >= 2) {
            // A leading minus is taken off so it is not counted as a digit, then kept at the front
            // of ret.
            if (num.substring(0, 1).equals(MINUS)) {
                ret = MINUS;
                num = num.substring(1);
            }
            numLength = num.length();
            // Number of groups, ceil(numLength / grouping); 7 digits in threes give 3.
            commaTotal = (numLength - 1) / grouping + 1;
            for (int i = 0; i < numLength; i++) {
                // Group boundaries fall at numLength % grouping plus multiples of grouping, so any
                // short group comes first. Example: "1234567" gets commas before indexes 1 and 4,
                // giving "1,234,567".
                if (commaCount < commaTotal && i == (numLength % grouping) + commaCount * grouping) {
                    // When numLength is a multiple of grouping the first boundary is index 0,
                    // where no comma is wanted.
                    if (i != 0) {
                        ret = ret.concat(COMMA);
                    }
                    commaCount += 1;
                }
                ret = ret.concat(num.substring(i, i + 1));
            }
            num = ret;
        }
        return num;
    }

    /**
     * This method formats a colon delimited string representing a number in any base by separating every three numbers
     * with a comma before the next colon or at the end of the string representing the extreme ends of the number.
     * @param num an unformatted number in any base with a maximum of one colon between any two digit representations
     * @return a formatted number String with a comma every three digits, then moves the format before the next colon
     */
    public static String formatColonDelimitedNumberWithCommas(String num) {
        return formatColonDelimitedNumberWithCommas(num, 3);
    }

    /**
     * This method formats a colon-delimited string by separating each number surrounded by any colons at any base into
     * comma-delimited separated groups by three defined by the grouping parameter value.  It allows one leading minus
     * sign.
     * @param num an unformatted number in any base with a maximum of one colon between any two digit representations
     * @param grouping the number of digits between commas for both number systems
     * @return a formatted number String with the same groups between colons with the number of digits grouped by
     * commas defined by the grouping parameter value.
     */
    public static String formatColonDelimitedNumberWithCommas(String num, int grouping) {
        String result = NULL;
        String commaedNumber;
        String output;
        // A period is answered with CERROR. Decimal input goes through
        // formatColonDelimitedDecimalNumberWithCommas, which splits at the period first.
        if (num.contains(PERIOD)) {
            output = CERROR;
        }
        else {
            // Each colon segment is one place value and is grouped on its own, so "1234:5" becomes
            // "1,234:5".
            String[] values = num.split(COLON);
            for (int i = 0; i < values.length; i++) {
                commaedNumber = BaseConversions.formatNumberWithCommas(values[i], grouping);
                result = result.concat(commaedNumber).concat(COLON);
            }
            // Removes the colon the loop appends after the last segment.
            output = result.substring(0, result.length() - 1);
        }
        return output;
    }

    /**
     * This method formats a colon-delimited decimal string by separating each number on both sides of the decimal point
     * by three, surrounded by any colons at any base.  It allows one leading minus sign.
     * @param num an unformatted number in any base with a maximum of one colon between any two digit representations
     * @return a formatted number String with the same groups of three numbers between any colons, preserving the
     * original location of the decimal point inside the string of digits
     */
    public static String formatColonDelimitedDecimalNumberWithCommas(String num) {
        return formatColonDelimitedDecimalNumberWithCommas(num, 3);
    }

    /**
     * This method formats a colon-delimited decimal string by separating each number on both sides of the decimal point
     * by any number defined by the grouping parameter, surrounded by any colons at any base.  It allows one leading
     * minus sign.
     *
     * @param num      an unformatted number in any base with a maximum of one colon between any two digit representations
     * @param grouping the number of digits between commas for both number systems
     * @return a formatted number String with the same groups of numbers as defined by the grouping parameter between
     * any colons, preserving the original location of the decimal point inside the string of digits
     */
    public static String formatColonDelimitedDecimalNumberWithCommas(String num, int grouping) {
        int periodLoc = num.lastIndexOf(PERIOD);
        String integerPart;
        String decimalPart;
        String output;
        if (periodLoc == -1) {
            output = formatColonDelimitedNumberWithCommas(num, grouping);
        }
        else {
            // Both sides are grouped from the right, since every colon segment is a whole place
            // value even after the point. Example: "1234.56789" gives "1,234.56,789".
            integerPart = num.substring(0, periodLoc);
            integerPart = formatColonDelimitedNumberWithCommas(integerPart, grouping);
            decimalPart = num.substring(periodLoc + 1);
            decimalPart = formatColonDelimitedNumberWithCommas(decimalPart, grouping);
            output = integerPart.concat(PERIOD).concat(decimalPart);
        }
        return output;
    }

    /**
     * This method formats the decimal portion of a string of digits by separating every three numbers into groups by
     * commas.  It does not allow a leading minus sign.
     *
     * @param num an unformatted number in any base
     * @return a formatted number string with commas separating every three digits and no leading minus sign
     */
    public static String formatDecimalFractionWithCommas(String num) {
        return formatDecimalFractionWithCommas(num, 3);
    }

    /**
     * This method formats the decimal portion of a string of digits by separating every number defined by the parameter
     * grouping value into groups by commas.  It does not allow a leading minus sign.
     * @param num an unformatted decimal fraction in any base
     * @param grouping the number of digits between commas for both number systems
     * @return a formatted number String with the same groups of numbers as defined by the grouping parameter
     */
    public static String formatDecimalFractionWithCommas(String num, int grouping) {
        String result = NULL;
        for (int i = 0; i < num.length(); i++) {
            // Fraction digits are grouped outward from the point: "1234567" becomes "123,456,7".
            if (i != 0 && i % grouping == 0) {
                result = result.concat(COMMA);
            }
            result = result.concat(num.substring(i, i + 1));
        }
        return result;
    }

    /**
     * This method formats a decimal fraction string by separating each number on both sides of the decimal point into
     * groups of three with both a leading minus sign and one decimal point allowed.
     * @param num an unformatted decimal number in any base
     * @return a formatted number String with the same groups of three numbers as defined per side of decimal,
     * preserving the original location of the decimal point inside the string of digits
     */
    public static String formatDecimalNumberWithCommas(String num) {
        return formatDecimalNumberWithCommas(num, 3);
    }

    /**
     * This method formats a decimal fraction string by separating each number on both sides of the decimal point into
     * groups defined by the grouping parameter with both a leading minus sign and one decimal point allowed.
     *
     * @param num an unformatted decimal number in any base
     * @param grouping the number of digits between commas for both number systems
     * @return a formatted number String with the same groups of numbers as defined by the grouping parameter per side
     * of decimal, preserving the original location of the decimal point inside the string of digits
     */
    public static String formatDecimalNumberWithCommas(String num, int grouping) {
        int periodLoc = num.lastIndexOf(PERIOD);
        String integerPart;
        String decimalPart;
        String wholePart;
        String fractionPart;
        String output;
        if (periodLoc == -1) {
            output = formatNumberWithCommas(num, grouping);
        }
        else {
            integerPart = num.substring(0, periodLoc);
            decimalPart = num.substring(periodLoc + 1);
            // The whole part is grouped from the right and the fraction from the left, so commas
            // count outward from the point. Example: "1234.56789" gives "1,234.567,89".
            wholePart = formatNumberWithCommas(integerPart, grouping);
            fractionPart = formatDecimalFractionWithCommas(decimalPart, grouping);
            output = wholePart.concat(PERIOD).concat(fractionPart);
        }
        return output;
    }

    /**
     * This method removes leading zeros from a string representing a number in any base.
     * @param val a string representing a any number with digits represented by the number system selected with at most
     *            one leading minus sign
     * @return the number string with all leading zeros removed and only one leading minus sign
     */
    public static String removeLeadingZeros(String val) {
        boolean minus = false;
        if (val.length() == 0) {
            val = NULL;
        }
        else {
            if (val.substring(0, 1).equals(MINUS)) {
                val = val.substring(1);
                minus = true;
            }
            // A plus sign is dropped and not restored.
            if (val.substring(0, 1).equals(PLUS)) {
                val = val.substring(1);
            }
            // Only the leading run of zeros goes, even before a period: "0.5" becomes ".5".
            val = val.replaceFirst("^0+", NULL);
            // An all-zero value becomes "0" with no sign, so "-000" returns "0".
            if (val.length() == 0) {
                val = ZERO;
            }
            else if (minus) {
                val = MINUS.concat(val);
            }
        }
        return val;
    }

    /**
     * This method removes leading and trailing zeros from a string representing a number in any base.  The leading zero
     * before the decimal will be removed if at all precision locations except for the precision location before the
     * decimal point.  The trailing zeros after the decimal point will always be removed.  This method is expected to
     * only be called after a number conversion process has occurred which resolved the precision issues.
     * @param val a string representing a any number with digits represented by the number system selected with no
     *            leading minus sign
     * @return the number string with leading and trailing zeros removed
     */
    public static String removeLeadingTrailingZeros(String val) {
        String output = val;
        output = output.replaceFirst("^0+", NULL);
        // Trailing zeros go only after a decimal point, so "100" keeps its value.
        output = output.contains(PERIOD) ? output.replaceFirst("0+$", NULL) : output;
        // Examples: "000.000" strips to "." and becomes "0.0"; "00.500" strips to ".5" and becomes
        // "0.5".
        if (output.length() == 1 && output.substring(0, 1).equals(PERIOD)) {
            output = "0.0";
        }
        else if (output.length() == 0) {
            output = ZERO;
        }
        else if (output.substring(0, 1).equals(PERIOD)) {
            output = ZERO.concat(output);
        }
        return output;
    }

    /**
     * This method returns a string which is exactly the same concatenated string as the text parameter with as many
     * times as the n parameter.
     * @param text a string to be repeated any number of times
     * @param n the number of times to repeat the text parameter
     * @return the string with text repeated any number of time times
     */
    public static String repeatedString(String text, int n) {
        // An n of zero or less gives an empty string.
        String result = NULL;
        for (int i =0; i < n; i++) {
            result = result.concat(text);
        }
        return result;
    }

    /**
     * This method converts one valid digit string to the corresponding integer digit of the sDigits string
     * representation for any base.
     * @param dig a string consisting of one digit found in the sDigits string
     * @return the corresponding integer value found in the sDigits string, or -1 if not found.
     */
    public static int convertCharacterToDigit(String dig) {
        // The index in sDigits is the digit value, and the lookup is case-sensitive: "A" is 10 and
        // "a" is 36. An unknown character gives -1.
        return sDigits.indexOf(dig);
    }

    /**
     * This is a helper method which takes a digit value and converts it to a corresponding digit character based on
     * the digit sequence provided in sDigits.  If dig is outside of the range of acceptable values per the global
     * sDigits string, an empty string is returned.
     * @param dig a position integer within the maximum base allowed
     * @return the string representation of the single digit of the number in the new base not exceeding base 72
     */
    public static String convertDigitToCharacter(int dig) {
        // Values outside 0 to 71 give an empty string, so they add nothing to a concatenated
        // result.
        return (dig >= 0 && dig <= sDigits.length() - 1) ? sDigits.substring(dig, dig + 1) : NULL;
    }

    /**
     * This method determines if the base parameter is valid for base conversion.  A base is valid if it is between the
     * numbers 2 and the maximum number of characters that is available to the BaseConversions class.
     * @param base an integer value number to represent a number system for the base conversion
     * @return true if the base is valid, else false if not
     */
    public static boolean validateBase(int base) {
        // Valid bases run from 2 to 72, the length of sDigits.
        return (base >= 2 && base <= sDigits.length());
    }

    /**
     * This method determines if a number in any integer or decimal based form has a chance of being converted to the
     * selected base.  Any number with at least one digit and which does not exceed the provided base per individual
     * digit found will return true.
     * @param num a number in any base
     * @param base a valid integer base number to check the number string provided against
     * @return true if the number has at least one digit and is of the selected base, else false
     */
    public static boolean validateNumber(String num, int base) {
        boolean valid = false;
        // Strings without a digit, such as "" or ".", and strings with more than one period are
        // invalid.
        if (num.replace(PERIOD, NULL).length() != 0 && onlyOneDecimalPoint(num)) {
            for (int i = 0; i < num.length(); i++) {
                if (!num.substring(i, i + 1).equals(PERIOD)) {
                    int charCheck = convertCharacterToDigit(num.substring(i, i + 1));
                    // A character not in sDigits, such as a minus sign or comma, or one whose
                    // value is not below base, makes the number invalid.
                    if (charCheck >= base || charCheck == -1) {
                        return valid;
                    }
                }
            }
            valid = true;

        }
        return valid;
    }

    /**
     * This method determines if a number in any integer or decimal based form has a value which is accounted for by the
     * selected base value and format.  The number must only have one possible decimal point and no commas.  Any
     * number delimited by a colon which exceeds the parameter base value regardless of its base representation or
     * total digit count will return false.
     *
     * @param num a colon delimited number in any base with digits grouped and the highest place value to the left
     * @param base a valid integer base number to check the number string provided against
     * @return true if the number is accounted for by the selected base, else false
     */
    public static boolean validateColonDelimitedNumber(String num, int base) {
        boolean valid = false;
        int digit;
        if (num.length() != 0 && onlyOneDecimalPoint(num)) {
            if (base <= 10 && !num.contains(COLON)) {
                // Base ten or below may be written colon-free as plain digits, as in "101.1" in base 2.
                valid = validateNumber(num, base);
            }
            else if (num.contains(COLON) || num.contains(PERIOD)) {
                // The period is treated as another separator, so fraction segments are checked
                // like whole ones; a leading period stands after a zero ones place. An empty
                // segment, as in "1::2", fails to parse and makes the number invalid.
                String[] values = (num.startsWith(PERIOD) ? ZERO.concat(num) : num).replace(PERIOD, COLON).split(COLON);
                int i = 0;
                while (i < values.length) {
                    try {
                        digit = Integer.valueOf(values[i]);
                        if (digit < base) {
                            i += 1;
                        }
                        else {
                            return valid;
                        }
                    } catch (NumberFormatException nfe) { return valid; }
                }
                return true;
            }
            else {
                try {
                    // Without a colon or period the whole string must parse as one base-10 integer
                    // below base.
                    digit = Integer.valueOf(num);
                    if (digit < base) {
                        valid = true;
                    }
                } catch (NumberFormatException nfe) { }
            }
        }
        return valid;
    }

    /**
     * This method returns the count of digits in the whole number portion of the number.
     * @param num a number in any base
     * @return an integer value that represents the total whole number digits
     */
    public static int countLeftDigits(String num) {
        int periodLoc;
        // Counts the characters before the last period, a minus sign included. Example: "123.45"
        // gives 3.
        periodLoc = num.lastIndexOf(PERIOD);
        if (periodLoc == -1) {
            periodLoc = num.length();
        }
        return periodLoc;
    }

    /**
     * This method returns the count of all colon-delimited digits in the whole number portion of the number when
     * representing a base exceeding base 10.
     * @param num a colon delimited number in any base with digits grouped and the highest place value to the left
     * @return an integer value that represents the total count of the left portion of digits defined by the decimal
     * point
     */
    public static int countLeftDigitsColonDelimited(String num) {
        int i = 0;
        int periodLoc;
        periodLoc = num.indexOf(PERIOD);
        if (periodLoc == -1) {
            periodLoc = num.length();
        }
        String greaterOnePortion = num.substring(0, periodLoc);
        if (greaterOnePortion.length() != 0) {
            // Counts place segments, not characters: "12:3:45.6" gives 3, and an empty whole part
            // gives 0.
            i = greaterOnePortion.split(COLON).length;
        }
        return i;
    }

    /**
     * This method returns the count of digits in the decimal portion of the number.
     * @param num a number in any base with a possible decimal point
     * @return the total right hand decimal fraction digits including any trailing zeros
     */
    public static int countRightDigits(String num) {
        int periodLoc;
        periodLoc = num.lastIndexOf(PERIOD);
        // Example: "123.45" gives 2 and "12." gives 0.
        return periodLoc == -1 ? 0 : num.length() - (periodLoc + 1);
    }

    /**
     * This method returns the count of all colon-delimited digits in the decimal fraction portion of the number when
     * representing a base exceeding base 10.
     * @param num a colon delimited number in any base with a possible decimal point
     * @return an integer value that represents the total count of the right portion of digits defined by the decimal
     * point
     */
    public static int countRightDigitsColonDelimited(String num) {
        int i = 0;
        String lesserOnePortion;
        int periodLoc = num.indexOf(PERIOD);
        if (periodLoc != -1) {
            lesserOnePortion = num.substring(periodLoc + 1);
            if (lesserOnePortion.length() != 0) {
                // Example: "1.12:5" gives 2.
                i = lesserOnePortion.split(COLON).length;
            }
        }
        return i;
    }

    /**
     * This method sets the digit scale for a fractional number when converting back to base 10 from any given base by
     * determining how many digits are needed in base 10 to recreate the number in base 10 from any base.
     * @param num the number in the given base without a base identifier
     * @param base the valid base to convert from
     * @return the scale representing the number of digits to keep in base 10 to prevent losing precision
     */
    public static int setNumberScaleFromBase(String num, int base) {
        int rightDigits = countRightDigits(num);
        // One base-b digit is worth log10(b) base-10 digits. The amplified count covers precision
        // lost in Math.log. Example: two fraction digits in base 16 give ceil((2*2+6) * 1.204) =
        // ceil(12.04) = 13.
        double ratio = Math.log(base) / LOG10;
        double scale = amplifyPrecision(rightDigits);
        return (int)Math.ceil(scale * ratio);
    }

    /**
     * This method sets the digit scale for a fractional number when converting back to base 10 from any given base
     * that has colon-delimited numbers by determining how many digits are needed in base 10 to recreate the number in
     * base 10 from any base.
     * @param num a colon delimited number in any base with digits grouped and the highest place value to the left
     * @param base the valid base to convert from
     * @return the scale representing the number of digits to keep in base 10 to prevent losing precision
     */
    public static int setNumberScaleFromBaseColonDelimited(String num, int base) {
        int rightDigits = countRightDigitsColonDelimited(num);
        double ratio = Math.log(base) / LOG10;
        double scale = amplifyPrecision(rightDigits);
        return (int)Math.ceil(scale * ratio);
    }

    /**
     * This method sets the digit scale for a fractional number when converting to any base by determining how many
     * digits are needed in the new base.
     *
     * @param num number in base 10 representing a number without a preceding base designator value
     * @param base the valid base to convert to
     * @return an integer value representing the scale of the number to keep by removing any less precise digits
     */
    public static int setNumberScaleToBase(String num, int base) {
        int rightDigits = countRightDigits(num);
        // Inverse ratio: each base-10 digit needs ln(10)/ln(base) output digits. Example: "0.5" to
        // base 2 gives ceil(8 * 3.32) = 27.
        double ratio = LOG10 / Math.log(base);
        double scale = amplifyPrecision(rightDigits);
        return (int)Math.ceil(scale * ratio);
    }

    /**
     * This method sets the digit scale for a fractional number when converting to base 10 by determining how many
     * digits are needed in base 10 to represent the digits in any base displayed.  Base 10 is unique due to the fact
     * that the number of digits displayed can exactly represent a number that is not approximated in any other base.
     * @param num a base 10 string number to provide all digits
     * @param base the valid base to convert to
     * @return an integer value representing the scale of a number in any base to display in base 10
     */
    public static int setNumberScaleToBaseForBaseTen(String num, int base) {
        // Not amplified. With base 10 the ratio is 1, so the scale equals the count of fraction
        // digits.
        double scale = countRightDigits(num);
        double ratio = LOG10 / Math.log(base);
        return (int)Math.ceil(scale * ratio);
    }

    /**
     * This method sets the precision for iterative calculations when converting a decimal number to a new base where
     * the divisor is a power of the new base with an error of much less than 1 in the output base.
     * @param num number in base 10 representing a number without a preceding base designator value
     * @param baseIn the valid base to convert from
     * @param baseOut the valid base to convert to
     * @return a BigDecimal value of one unit in the smallest output digit place needed to keep the precision of the
     * input digits
     */
    public static BigDecimal setNumberOutputError(String num, int baseIn, int baseOut) {
        // The output keeps ceil(rightDigits * ln(baseIn)/ln(baseOut)) fraction places, and the
        // error is one unit in the last of them. Example: "0.1" from base 10 to base 2 keeps
        // ceil(3.32) = 4 places, an error of 1/16 = 0.0625. A number with no fraction gives an
        // error of 1, so conversion stops at the ones place.
        int rightDigits = countRightDigits(num);
        double error;
        double ratio = Math.log(baseIn)/Math.log(baseOut);
        rightDigits = (int)Math.ceil(rightDigits * ratio);
        error = 1.0 / Math.pow(baseOut, rightDigits);
        // new BigDecimal(double) takes the exact binary value of the double. That is exact for
        // powers of two and otherwise carries the binary approximation.
        return new BigDecimal(error);
    }

    /**
     * This help method is herein order to not fully trust the precision of Math.log by increasing the precision to
     * safe boundaries
     * @param presc the integer value of the precision to be extended
     * @return the double value of the precision doubled and extended by six more digits
     */
    public static double amplifyPrecision(int presc) {
        // Example: 3 digits become 12.
        return presc * 2 + 6;
    }

    /**
     * This method checks for zero or one decimal point in the number representation string, returning true if there is
     * either zero (for integer) or one (for decimal) decimal point, else false
     * @param num a number of any base
     * @return true if the number has only one decimal point, else false with more than one
     */
    public static boolean onlyOneDecimalPoint(String num) {
        // True when there is no period, or when the first and last period are the same one.
        return (!num.contains(PERIOD) || num.indexOf(PERIOD) == num.lastIndexOf(PERIOD));
    }

    /**
     * This method finds the exponent of any number relative to the base that the number would be converted to.
     * @param number a number in base 10
     * @param base a base number relative to the default base 10
     * @return an integer value that represents the minimum exponent needed ask the largest whole number power
     * relative to the provided base and the base 10 number entered
     */
    public static int largestExponent(BigDecimal number, int base) {
        // Uses double logarithms. Example: 100 in base 16 gives ln(100)/ln(16) of about 1.66, so
        // ceil gives 2 and the spare place makes it 3. Values below one over the base, zero
        // included, start at the ones place, power 0.
        double logNum = Math.log(number.doubleValue());
        double logBase = Math.log(base);
        return Math.max((int)Math.ceil(logNum / logBase) + 1, 0);
    }

    /**
     * This method converts a whole number or decimal string of digits in any base to base 10 using an error which
     * causes errors smaller than the error parameter value.
     * @param num a number string without a base designator
     * @param base the representing base value of the number string
     * @param error a value that not only assists in controlling the magnitude of precision errors but enables numbers
     *              entered to be flexible in allowing leading or trailing zeros
     * @return a Big Decimal number that has the same value as the number string entered
     */
    public static BigDecimal convertFromBaseN(String num, int base, int error) {
        int periodLoc;
        int scaleSet;
        BigDecimal BASE = new BigDecimal(base);
        int i = 0;
        BigDecimal sum = BigDecimal.ZERO;
        // Base 10 strings are parsed directly. The scale equals the count of fraction digits, so
        // setScale keeps "1.50" at scale 2 without rounding.
        if (base == 10) {
            scaleSet = BaseConversions.setNumberScaleToBaseForBaseTen(num, base);
            sum = new BigDecimal(num).setScale(scaleSet, BigDecimal.ROUND_HALF_EVEN);
        }
        else {
            // Adding zero before decimal point if just a decimal input
            if (num.substring(0, 1).equals(PERIOD)) {
                num = ZERO.concat(num);
            }
            periodLoc = num.indexOf(PERIOD);
            if (periodLoc == -1) {
                periodLoc = num.length();
            }
            // The multiplier starts at the place value of the leftmost digit and is divided by
            // base after every digit. Example: "1A.8" in base 16 starts at 16^1, giving 1*16 +
            // 10*1 + 8*0.0625 = 26.5.
            BigDecimal multiplier = BASE.pow(periodLoc - 1);
            for (i = 0; i < num.length(); i++) {
                // Bypassing the period if in the string
                if (!num.substring(i, i + 1).equals(PERIOD)) {
                    int onePlaceValue = BaseConversions.convertCharacterToDigit(num.substring(i, i + 1));
                    if (onePlaceValue == -1) {
                        System.out.println("Illegal Character " + num.substring(i, i + 1) + " in " + num);
                    }
                    BigDecimal decimalPlaceValue = new BigDecimal(onePlaceValue);
                    sum = sum.add(decimalPlaceValue.multiply(multiplier));
                    // Here error is a decimal scale, not a magnitude: each place value is rounded
                    // half-even to that many decimal places, so place values well below 10^-error
                    // are lost.
                    multiplier = multiplier.divide(BASE, error, BigDecimal.ROUND_HALF_EVEN);
                }
            }
        }
        return sum;
    }

    /**
     * This method converts a whole number or decimal string of digits in any base to base 10 using an error of
     * no more than almost one-half of the smallest place value after the base 10 decimal point.
     * @param num a number string without a base designator
     * @param base the representing base value of the number string
     * @return a Big Decimal number that has the same value as the number string entered
     */
    public static BigDecimal convertFromBaseN(String num, int base) {
        // Example: "1A.8" in base 16 has one fraction digit, amplified to 8, times log10(16) of
        // about 1.204, so the scale is ceil(9.63) = 10.
        return convertFromBaseN(num, base, setNumberScaleFromBase(num, base));
    }

    /**
     * This method converts a whole number or decimal colon-delimited number string of digits in any base to base 10
     * using an error which causes errors smaller than the error parameter value.
     * @param num a number of any base with colon delimited digit places when base is above 10 or no colons for base 10
     *            or below
     * @param base the representing base value of the number string
     * @param error a value that not only assists in controlling the magnitude of precision errors but enables numbers
     *              entered to be flexible in allowing leading or trailing zeros
     * @return a Big Decimal number that has the same value as the number string entered
     */
    public static BigDecimal convertFromBaseNColonDelimited(String num, int base, int error) {
        BigDecimal placeValue = BigDecimal.ZERO;
        BigDecimal BASE = new BigDecimal(base);
        int i;
        int greaterOnePowerCount;
        String[] values;
        BigDecimal sum = BigDecimal.ZERO;
        // Input that fails validation returns ERROR (-1) instead of throwing.
        if (!BaseConversions.validateColonDelimitedNumber(num, base)) {
            sum = BaseConversions.ERROR;
        }
        else if (base <= 10 && !num.contains(COLON)) {
            // Colon-free input in base ten or below is a plain digit string.
            sum = BaseConversions.convertFromBaseN(num, base, error);
        }
        else {
            // Adding zero before decimal point if just a decimal input
            if (num.substring(0, 1).equals(PERIOD)) {
                num = ZERO.concat(num);
            }
            greaterOnePowerCount = BaseConversions.countLeftDigitsColonDelimited(num);
            // The period becomes one more separator, so fraction segments continue the descending
            // place values. Example: "1:15.8" in base 16 starts at 16^1, giving 1*16 + 15*1 + 8/16
            // = 31.5.
            values = num.replace(PERIOD, COLON).split(COLON);
            BigDecimal multiplier = BASE.pow(greaterOnePowerCount - 1);
            for (i = 0; i < values.length; i++) {
                try {
                    // Each segment is one place value written in base 10, so it is parsed as a
                    // decimal number rather than looked up in sDigits.
                    placeValue = new BigDecimal(values[i]);
                }
                catch (NumberFormatException nfe) {
                    System.out.println(nfe + "Illegal number " + values[i] + " in " + num);
                }
                sum = sum.add(placeValue.multiply(multiplier));
                multiplier = multiplier.divide(BASE, error, BigDecimal.ROUND_HALF_EVEN);
            }
        }
        return sum;
    }

    /**
     * This method converts any number base colon delimited decimal string of digits in any base to base 10 using an
     * error of no more than almost one-half of the smallest place value after the base 10 decimal point.
     * @param num a number string without a base designator for number bases other than base 10 with a colon-delimited
     *            delimited digit representation for bases above 10
     * @param base the representing base value of the number string
     * @return a Big Decimal number that has the same value as the number string entered
     */
    public static BigDecimal convertFromBaseNColonDelimited(String num, int base) {
        // A plain digit string takes its scale from its fraction digits.
        return convertFromBaseNColonDelimited(num, base, base <= 10 && !num.contains(COLON)
                ? setNumberScaleFromBase(num, base) : setNumberScaleFromBaseColonDelimited(num, base));
    }

    /**
     * This method changes a base 10 number to any base of up to base 72 representation including decimal places.
     * @param num is a BigDecimal number in base 10
     * @param base is the base to convert to and takes a value up to 72 with digits 0-9, A-Z, a-z, !@#$%^&*()
     * @param scale defines the number of digits to retain after transitioning to the new base from base 10
     * @param outError is a BigDecimal value representing the smallest output digit place value to be produced
     * @return the number in the base selected
     */
    public static String convertToBaseN(BigDecimal num, int base, int scale, BigDecimal outError) {
        BigDecimal BASE = new BigDecimal(base);
        String result = NULL;
        String output;
        if (base == 10) {
            // For base 10 the digit count comes from outError alone and the scale parameter is
            // overwritten. Example: 0.001 gives -ln(0.001)/ln(10) of about 3; Math.round absorbs
            // the floating error of the logarithm.
            scale = (int)Math.round(-Math.log(outError.doubleValue()) / LOG10);
            output = num.setScale(scale, BigDecimal.ROUND_HALF_EVEN).toString();
        }
        else if (!BaseConversions.validateBase(base)) {
            output = NULL;
        }
        else {
            // Starts one place above ceil(log_base(num)), so the first quotient is normally zero
            // and is stripped afterwards. Example: 26.5 in base 16 gives ceil(1.18) + 1 = 3, a
            // starting divider of 4096.
            int largestExp = BaseConversions.largestExponent(num, base);
            BigDecimal divider = BASE.pow(largestExp);
            // Emits one digit per place, from the starting power down to the place equal to
            // outError. Example: 26.5 in base 16 with scale 7 and outError 0.0625 yields 0, 0, 1,
            // A, the period, then 8, giving "001A.8" before leading zeros are removed.
            while (divider.compareTo(outError) >= 0) {
                BigDecimal[] BDresult = num.divideAndRemainder(divider);
                result = result.concat(BaseConversions.convertDigitToCharacter(BDresult[0].intValue()));
                // compareTo ignores scale, so a divider of 1.0000000 reached by repeated division
                // still marks the ones place, and the period goes right after its digit.
                if (divider.compareTo(BigDecimal.ONE) == 0) {
                    result = result.concat(PERIOD);
                }
                num = BDresult[1];
                // Fractional dividers are rounded to scale decimal places, so digits after the
                // point come from an approximated place value; setNumberScaleToBase doubles the
                // digit count and adds six to give room for this.
                divider = divider.divide(BASE, scale, BigDecimal.ROUND_HALF_EVEN);
            }
            // Removing an unnecessary trailing decimal point after a whole number
            if (result.endsWith(PERIOD)) {
                result = result.substring(0, result.length()-1);
            }
            output = BaseConversions.removeLeadingZeros(result);
        }
        return output;
    }

    /**
     * This method will convert the digit value of one base to any other valid base.  The output precision is based on
     * the number of digits entered.  It is not an absolute precision, as base 10 is used as the intermediate base.
     * @param dNum all digits of a number to be converted to another base in base 10
     * @param num a valid string format of the number to be converted with original digit count
     * @param baseIn a valid base from 2 to 72 that the number is converted from
     * @param baseOut a valid base from 2 to 72 that the number is converted to
     * @return a representation of the number in any base from 2 to 72
     */
    public static String convertToBaseN(BigDecimal dNum, String num, int baseIn, int baseOut) {
        // Scale and output error are both derived from the original digit string, so output
        // precision follows the number of digits entered.
        return convertToBaseN(dNum, baseOut, setNumberScaleToBase(num, baseOut), setNumberOutputError(num, baseIn, baseOut));
    }

    /**
     * This method changes a base 10 number to any base representation with scaling being set to iterate
     * over the process of converting to calculate accurate approximating result values.  It is expected to be used
     * for converting numbers of any base over 10 which require at least two colon-delimited digits.  Each digit value
     * is written in base 10 and separated from the next digit by a colon, with a period after the ones place.  Leading
     * zero digits are omitted.
     *
     * @param num a BigDecimal value representing any number in base 10
     * @param base a base of at least 2 to convert to
     * @param scale the most accurate location of digits to process in order to ensure a smooth approximation to
     *              the level of precision of the original number
     * @param outError the smallest digit place value to be included in the output
     * @return a valid colon-delimited string with all digit values in the base provided that are separated from other
     * digits by colons
     * @see #setNumberScaleToBase(String num, int base)
     * @see #setNumberOutputError(String num, int baseIn, int baseOut)
     */
    public static String convertToBaseNColonDelimited(BigDecimal num, int base, int scale, BigDecimal outError) {
        BigDecimal BASE = new BigDecimal(base);
        boolean startZero = true;
        String result = NULL;
        String output;
        // Only the lower bound is checked: digits are written as base-10 numbers, so the base is
        // not limited by the length of sDigits.
        if (base < 2) {
            output = NULL;
        }
        else {
            int largestExp = BaseConversions.largestExponent(num, base);
            BigDecimal divider = BASE.pow(largestExp);
            while (divider.compareTo(outError) >= 0) {
                BigDecimal[] BDresult = num.divideAndRemainder(divider);
                // startZero suppresses zero quotients until the first nonzero one or the ones place,
                // which is always written with its period; after that, zeros are kept as place
                // holders.
                if (!startZero || BDresult[0].compareTo(BigDecimal.ZERO) != 0
                        || divider.compareTo(BigDecimal.ONE) == 0) {
                    // setScale(0) writes the quotient as a plain integer, whatever scale
                    // divideAndRemainder gave it.
                    result = result.concat(BDresult[0].setScale(0, BigDecimal.ROUND_HALF_EVEN).toString());
                    // The period follows the ones place and a colon follows every other place, so
                    // each emitted digit carries exactly one trailing separator.
                    if (divider.compareTo(BigDecimal.ONE) == 0) {
                        result = result.concat(PERIOD);
                    }
                    else {
                        result = result.concat(COLON);
                    }
                    startZero = false;
                }
                num = BDresult[1];
                divider = divider.divide(BASE, scale, BigDecimal.ROUND_HALF_EVEN);
            }
            // Drops the final separator. Example: 31.5 in base 16 with outError 0.0625 builds
            // "1:15.8:" and returns "1:15.8". An integer result ends with the period after the
            // ones place instead.
            output = BaseConversions.removeLeadingZeros(result.substring(0, result.length() - 1));
        }
        return output;
    }

    /**
     * This is a helper method which sets the scale and output error for a colon-delimited number conversion when
     * working with numbers with bases over 10 regardless of their decimal fraction.
     * @param dNum a decimal in base 10
     * @param num a valid string format of the number to be converted with original digit count
     * @param baseIn a valid base of at least 2 that the number is converted from
     * @param baseOut a valid base of at least 2 that the number is converted to
     * @return the colon-delimited number string in baseOut with all digit values displayed down to the necessary
     * precision
     */
    public static String convertToBaseNColonDelimited(BigDecimal dNum, String num, int baseIn, int baseOut) {
        return convertToBaseNColonDelimited(dNum, baseOut, setNumberScaleToBase(num, baseOut), setNumberOutputError(num, baseIn, baseOut));
    }
}
