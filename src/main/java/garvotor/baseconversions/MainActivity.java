/*
 * Converts a number typed in one base into another base and also shows its base-ten value. The
 * calculate handler reads the three input fields, strips commas and parses both bases. It then
 * splits off the sign and branches on the current mode, character digits or colon-delimited
 * digits. Validation, conversion and comma formatting go through BaseConversions helpers, and the
 * results are written back into the fields. The radio-button handler sets the mode that the next
 * calculate reads, and clear empties every field.
 */
package garvotor.baseconversions;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import java.math.BigDecimal;

public class MainActivity extends AppCompatActivity {
    EditText numberIn;
    EditText baseIn;
    EditText numberOut;
    EditText baseOut;
    EditText number10;
    Button clear;
    Button baseCalculate;
    /**
     * Number of decimal places kept in the base-ten result; it is recomputed on every calculate
     * from the input's fractional digit count.
     */
    int scale;
    int baseInt;
    String number;
    String base;
    String baseCheck;
    String calcBaseOut;
    String errorNumberMessage;
    String errorNumberBaseMessage;
    String errorBaseInMessage;
    String errorBaseOutMessage;
    //mode: character display or colon delimeted base digits
    enum programMode {character,colondelimited};
    /**
     * Starts as character in onCreate and changes only through onRadioButtonClicked, so each
     * calculate uses whichever mode was last checked.
     */
    programMode state;
    /**
     * Commas are stripped before parsing and put back by the formatters, so a formatted result can
     * be edited and recalculated as is.
     */
    String PLUS = "+", MINUS = "-", COMMA=",";
    String NULL = "", TWO = "2";
    BigDecimal base10Number;
    /**
     * Natural log of ten, used with Math.log(base) to turn a count of base-b fractional digits
     * into a count of decimal places.
     */
    final double LOG10 = Math.log(10);
    InputMethodManager imm;
    String calcNumber10, calcNumber;
    int calcBaseOutInt;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        errorNumberMessage = "Illegal input number";
        errorNumberBaseMessage = "Illegal input number,base";
        errorBaseInMessage = "Illegal input base";
        errorBaseOutMessage = "Illegal output base";
        //character display is default mode
        state = programMode.character;
        numberIn = findViewById(R.id.number_one_in);
        baseIn = findViewById(R.id.number_one_base_in);
        numberOut = findViewById(R.id.number_two_out);
        baseOut = findViewById(R.id.number_two_base_out);
        number10 = findViewById(R.id.base_ten_number_out);
        clear = findViewById(R.id.Clear);
        baseCalculate = findViewById(R.id.Calculate);
        // Only the three input fields take focus; the two result fields are made non-focusable
        // just below.
        numberIn.setFocusableInTouchMode(true);
        baseIn.setFocusableInTouchMode(true);
        baseOut.setFocusableInTouchMode(true);
        //answers not settable
        numberOut.setFocusable(false);
        number10.setFocusable(false);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        baseCalculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                number = numberIn.getText().toString();
                base = baseIn.getText().toString();
                baseCheck = baseOut.getText().toString();
                // An empty field ends the handler with no message and leaves the earlier results
                // on screen.
                if (number.length() == 0){
                    return;
                }
                if (base.length() == 0){
                    return;
                }
                if (baseCheck.length() == 0){
                    return;
                }
                number = number.replace(COMMA, NULL);
                base = base.replace(COMMA, NULL);
                baseCheck = baseCheck.replace(COMMA, NULL);
                // A base that is not an integer in int range shows that base's error message.
                try {
                    baseInt = Integer.parseInt(base);
                } catch (NumberFormatException nfe){
                    numberOut.setText(errorBaseInMessage);
                    return;
                }
                // The output base is also kept as text, because it is compared with "2" and
                // re-formatted when the results are shown.
                calcBaseOut = baseCheck;
                try {
                    calcBaseOutInt = Integer.parseInt(calcBaseOut);
                } catch (NumberFormatException nfe){
                    numberOut.setText(errorBaseOutMessage);
                    return;
                }
                // A plus is dropped; a minus is taken off so only the magnitude is converted, and
                // put back on the input and both results.
                if (number.substring(0,1).equals(PLUS)){
                    number = number.substring(1);
                }
                String sign = NULL;
                if (number.startsWith(MINUS)){
                    sign = MINUS;
                    number = number.substring(1);
                }
                if (state == programMode.character){
                    // Below base 37 the letters stand for one digit each whatever their case, so
                    // lowercase is folded to uppercase. From base 37 up, lowercase letters are
                    // separate digits and are kept.
                    if (baseInt < 37){
                        number = number.toUpperCase();
                    }
                    // The order of checks sets which message shows: input base first, then output
                    // base, then the number against its base.
                    if (! BaseConversions.validateBase(baseInt)){
                        numberOut.setText(errorBaseInMessage);
                        return;
                    }else if (! BaseConversions.validateBase(calcBaseOutInt)){
                        numberOut.setText(errorBaseOutMessage);
                        return;
                    }else if (! BaseConversions.validateNumber(number,baseInt)){
                        numberOut.setText(errorNumberBaseMessage);
                        return;
                    }
                    base10Number = BaseConversions.convertFromBaseN(number,baseInt);
    //               decimal places derived from the input's fractional digits and its base
                    scale = (int) (BaseConversions.countRightDigits(number) * LOG10 / Math.log(baseInt));
                    // Rounds the base-ten value to that scale with banker's rounding. The
                    // unrounded base10Number is still what convertToBaseN receives.
                    calcNumber10 = base10Number.setScale(scale,BigDecimal.ROUND_HALF_EVEN).toString();
                    calcNumber = BaseConversions.convertToBaseN(base10Number,number,baseInt,calcBaseOutInt);
                    number = sign.concat(number);
                    calcNumber = sign.concat(calcNumber);
                    calcNumber10 = sign.concat(calcNumber10);
                    //setText on number syntax already validated
                    if (base.equals(TWO)){
                        numberIn.setText(BaseConversions.formatDecimalNumberWithCommas(number,4));
                    }else{
                        numberIn.setText(BaseConversions.formatDecimalNumberWithCommas(number));
                    }
                    baseIn.setText(BaseConversions.formatDecimalNumberWithCommas(base));
                    //setText on number syntax already validated
                    if (calcBaseOut.equals(TWO)){
                        numberOut.setText(BaseConversions.formatDecimalNumberWithCommas(calcNumber,4));
                    }else{
                        numberOut.setText(BaseConversions.formatDecimalNumberWithCommas(calcNumber));
                    }
                    baseOut.setText(BaseConversions.formatDecimalNumberWithCommas(calcBaseOut));
                    number10.setText(BaseConversions.formatDecimalNumberWithCommas(calcNumber10));
                }else{
                    // In this mode only the number is checked against its base, and any failure
                    // shows the general number message.
                    if (BaseConversions.validateColonDelimitedNumber(number,baseInt)){
                        //in this state number syntax validated here
                    }else{
                        numberOut.setText(errorNumberMessage);
                        return;
                    }
                    base10Number = BaseConversions.convertFromBaseNColonDelimited(number,baseInt);
    //               decimal places derived from the input's fractional digits and its base
                    scale = (int) (BaseConversions.countRightDigits(number) * LOG10 / Math.log(baseInt));
                    calcNumber10 = base10Number.setScale(scale,BigDecimal.ROUND_HALF_EVEN).toString();
                    calcNumber = BaseConversions.convertToBaseNColonDelimited(base10Number,number,baseInt,calcBaseOutInt);
                    number = sign.concat(number);
                    calcNumber = sign.concat(calcNumber);
                    calcNumber10 = sign.concat(calcNumber10);
                    //setText on number syntax already validated
                    numberIn.setText(BaseConversions.formatColonDelimitedDecimalNumberWithCommas(number));
                    baseIn.setText(BaseConversions.formatDecimalNumberWithCommas(base));
                    numberOut.setText(BaseConversions.formatColonDelimitedDecimalNumberWithCommas(calcNumber));
                    baseOut.setText(BaseConversions.formatDecimalNumberWithCommas(calcBaseOut));
                    number10.setText(BaseConversions.formatDecimalNumberWithCommas(calcNumber10));
                }
                // Reached only after a successful conversion; every error path returns earlier and
                // leaves the keyboard showing.
                imm.hideSoftInputFromWindow(numberIn.getWindowToken(), 0);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numberIn.setText(NULL);
                baseIn.setText(NULL);
                numberOut.setText(NULL);
                baseOut.setText(NULL);
                number10.setText(NULL);
                // Forces the keyboard open so a new number can be typed right after clearing. The
                // clicked button's view is passed as the target.
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Only a checked button changes the mode; any other view id leaves it as it was. Fields
     * already shown are not reconverted until calculate is pressed again.
     */
    public void onRadioButtonClicked(View view) {
        // which is radio button selected?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.character:
                if (checked){
                    state = programMode.character;                
                }
                break;
            case R.id.colondelimited:
                if (checked){
                    state = programMode.colondelimited;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the usage text in a dialog whose single neutral OK button dismisses it.
     */
    public void help(View v){
        String about;
        about = "Enter the number, its base and the base you want. Press calculate and the number in the new base and base ten will be displayed. Press clear to try another number and base combination. Or modify the numbers and press calculate.\nValues less than one are rounded to approximate the precision of the input number. To get more precision, add zeros to the right side of the input number. Bases up to 72 are allowed using digits 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*() in that order. For bases less than 37 upper and lower case letters are both accepted as uppercase.\nOr you can use colon delimited numbers with each 'digit' represented by a base ten number separated by colons.";
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(R.string.help_name);
        alertDialog.setMessage(about);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }
}
