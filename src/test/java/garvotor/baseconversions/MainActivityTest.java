/*
 * UI tests for MainActivity under Robolectric. Each test fills the three input fields, clicks a
 * button and reads the results back from the screen. A fresh activity is built before every test,
 * so the colon-delimited mode switched on in one test does not carry into another. Error messages
 * are expected in the number_two_out field rather than in a dialog.
 */
package garvotor.baseconversions;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // findViewById is called.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Overwrites all three inputs on every call, so a later call never inherits values typed for
     * an earlier one.
     */
    private void calculate(String number, String baseIn, String baseOut) {
        field(R.id.number_one_in).setText(number);
        field(R.id.number_one_base_in).setText(baseIn);
        field(R.id.number_two_base_out).setText(baseOut);
        activity.findViewById(R.id.Calculate).performClick();
    }

    private String text(int id) {
        return field(id).getText().toString();
    }

    @Test
    public void characterModeConvertsAndEchoesGroupedInput() {
        calculate("255", "10", "16");
        assertEquals("FF", text(R.id.number_two_out));
        assertEquals("255", text(R.id.base_ten_number_out));
        assertEquals("255", text(R.id.number_one_in));

        calculate("11111111", "2", "10");
        // The echoed input is regrouped in fours for base 2, so the input field itself changes
        // after Calculate.
        assertEquals("1111,1111", text(R.id.number_one_in));
        assertEquals("255", text(R.id.number_two_out));

        calculate("-255", "10", "16");
        assertEquals("-FF", text(R.id.number_two_out));
        assertEquals("-255", text(R.id.base_ten_number_out));
        assertEquals("-255", text(R.id.number_one_in));
    }

    @Test
    public void characterModeShowsOneMessageAndIgnoresBlankFields() {
        // Each case expects exactly one message, naming the first failing check.
        calculate("1", "1", "10");
        assertEquals("Illegal input base", text(R.id.number_two_out));
        calculate("1", "10", "73");
        assertEquals("Illegal output base", text(R.id.number_two_out));
        calculate("19", "8", "10");
        assertEquals("Illegal input number,base", text(R.id.number_two_out));
        // A blank output base is still reported as an input number error.
        calculate("7", "10", "");
        assertEquals("Illegal input number,base", text(R.id.number_two_out));
        // A fractional base is rejected as an illegal base, not rounded.
        calculate("1", "16.5", "10");
        assertEquals("Illegal input base", text(R.id.number_two_out));
        // This base is larger than the int maximum of 2147483647 and must produce a message rather
        // than a crash.
        calculate("1", "10", "99999999999");
        assertEquals("Illegal output base", text(R.id.number_two_out));
        // A lone sign with no digits counts as an illegal number.
        calculate("+", "10", "16");
        assertEquals("Illegal input number,base", text(R.id.number_two_out));
    }

    @Test
    public void colonDelimitedModeConvertsPlaceValuesAndSecondPressAgrees() {
        // The mode switch stays on for every calculate call in this test.
        activity.findViewById(R.id.colondelimited).performClick();
        calculate("1:0:0", "60", "10");
        // 1:0:0 in base 60 is 3600. In colon mode the decimal output gets one colon per place,
        // while the base-ten field is grouped with commas.
        assertEquals("3:6:0:0", text(R.id.number_two_out));
        assertEquals("3,600", text(R.id.base_ten_number_out));

        calculate("1:2:3:4:5:6:7", "10", "1000");
        assertEquals("1:234:567", text(R.id.number_two_out));
        // The output base field is echoed back grouped as "1,000".
        assertEquals("1,000", text(R.id.number_two_base_out));
        // A second press rereads the now comma-grouped base field and must give the same result.
        activity.findViewById(R.id.Calculate).performClick();
        assertEquals("1:234:567", text(R.id.number_two_out));

        calculate("-1:0:0", "60", "10");
        assertEquals("-3:6:0:0", text(R.id.number_two_out));
        // Input without colons is read one character per place even in colon mode: binary 101 is
        // 5.
        calculate("101", "2", "10");
        assertEquals("5", text(R.id.number_two_out));
    }

    @Test
    public void clearEmptiesAllFields() {
        calculate("255", "10", "16");
        activity.findViewById(R.id.Clear).performClick();
        for (int id : new int[] {R.id.number_one_in, R.id.number_one_base_in, R.id.number_two_base_out,
                R.id.number_two_out, R.id.base_ten_number_out}) {
            assertEquals("", text(id));
        }
    }

    @Test
    public void helpShowsDialogTitledHelp() {
        activity.findViewById(R.id.help).performClick();
        // Idling the main looper lets the dialog finish showing before it is looked up.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title view is looked up by the appcompat alertTitle id.
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.help_name), title.getText().toString());
    }
}
