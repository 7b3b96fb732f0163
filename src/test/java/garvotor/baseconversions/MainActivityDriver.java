package garvotor.baseconversions;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, which stands in for an Android device: types -Dnumber, -DbaseIn
 * and -DbaseOut into the screen, clicks the views named in -Dpress (comma separated view id names)
 * in order, and prints the five fields, and any dialog showing, after each click.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDriver {
    private static final String[] FIELDS = {"number_one_in", "number_one_base_in", "number_two_base_out",
            "number_two_out", "base_ten_number_out"};

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        field(activity, "number_one_in").setText(System.getProperty("number", ""));
        field(activity, "number_one_base_in").setText(System.getProperty("baseIn", ""));
        field(activity, "number_two_base_out").setText(System.getProperty("baseOut", ""));
        for (String press : System.getProperty("press", "Calculate").split(",")) {
            view(activity, press.trim()).performClick();
            shadowOf(getMainLooper()).idle();
            System.out.println("after " + press.trim() + ":");
            for (String name : FIELDS) {
                System.out.println("  " + name + ": " + field(activity, name).getText());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
                TextView message = dialog.findViewById(android.R.id.message);
                System.out.println("  dialog: " + title.getText() + "\n" + message.getText());
            }
        }
    }

    private static View view(MainActivity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private static EditText field(MainActivity activity, String idName) {
        return (EditText) view(activity, idName);
    }
}
