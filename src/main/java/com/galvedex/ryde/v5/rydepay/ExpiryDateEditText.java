/*
 * Text field that formats an expiry date as MM/YY while the user types. A TextWatcher strips
 * slashes, pads a single first digit above 1 with a leading zero, re-inserts the slash after the
 * month, writes the result back under a guard flag and places the cursor. The listener gets the
 * text on every change, including the programmatic rewrite, because that call comes before the
 * guard check. It gets a completion call when a user edit leaves five characters. validate()
 * checks the format and compares against the current month and two-digit year, using getExpiryYear
 * and getExpiryMonth to parse the two halves.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quarano.ryde.Log;
import com.quarano.ryde.R;

import java.util.Calendar;
import java.util.regex.Pattern;

public class ExpiryDateEditText extends EditText {

    public interface ExpiryDateListener {
        void SetExpiryText(CharSequence text);
        void onCompleteExpiry();
    }

    private ExpiryDateListener listener;
    /**
     * Month 01–12, one or more slashes, then two digits: "07/29" matches and "7/29" does not.
     */
    private Pattern regexExpiry = Pattern.compile("^(0[1-9]|1[0-2])\\/+([0-9]{2})$");

    public ExpiryDateEditText(Context context) {
        super(context);
        listenForTextChanges();
    }

    public ExpiryDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForTextChanges();
    }

    public ExpiryDateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listenForTextChanges();
    }

    public ExpiryDateEditText(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listenForTextChanges();
    }

    private void listenForTextChanges() {
        addTextChangedListener(new TextWatcher() {
            boolean ignoreChanges = false;
            int latestChangeStart;
            int latestInsertionSize;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (ignoreChanges)
                    return;
                latestChangeStart = start;
                latestInsertionSize = after;
                // Any user edit clears a red error colour set by setError().
                setTextColor(getResources().getColor(R.color.v5_common_text_color));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
                if (listener != null) {
                    listener.SetExpiryText(s);
                }

                if (ignoreChanges)
                    return;

                if (!TextUtils.isEmpty(s)) {
                    String inputText = s.toString();
                    // first we remove any existing slashes from the text
                    inputText = inputText.replaceAll("/", "");
                    // prevent user input invalid first char month
                    if (inputText.length() == 1
                            && latestChangeStart == 0 && latestInsertionSize == 1) {
                        char firstMonthChar = inputText.charAt(0);
                        if (firstMonthChar != '0' && firstMonthChar != '1') {
                            inputText = "0" + inputText;
                            latestInsertionSize++;
                        }
                    }

                    int n = inputText.length();

                    // The slash is appended only when the edit added characters. Typing the second
                    // digit of "12" gives "12/", but deleting back to two digits leaves "12", so
                    // backspace can remove the slash.
                    if (n == 2 && latestInsertionSize > 0) {
                        inputText = inputText + "/";
                    } else if (n > 2) {
                        inputText =
                                inputText.substring(0, 2)
                                        + "/"
                                        + inputText.substring(2, n);
                    }

                    ignoreChanges = true;
                    setText(inputText);
                    int selection = updateSelectionIndex(inputText.length(),
                            latestChangeStart, latestInsertionSize);
                    setSelection(selection);
                    ignoreChanges = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Five characters is "MM/YY". The guard check skips the programmatic rewrite.
                if (!ignoreChanges && getText().length() == 5 && listener != null) {
                    listener.onCompleteExpiry();
                }
            }
        });
    }

    public void setListener(ExpiryDateListener expiryDateListener) {
        this.listener = expiryDateListener;
    }

    private void setError() {
        setTextColor(Color.RED);
    }

    public boolean validate() {
        int currentMonth, currentYear, expiryMonth, expiryYear;

        Calendar c = Calendar.getInstance();

        String creditCardText = getText().toString();
        boolean isValidFormat = regexExpiry.matcher(creditCardText).matches();
        boolean isValid = false;

        if (isValidFormat) {
            expiryYear = this.getExpiryYear();
            // Two-digit current year, for example 2031 gives 31. The comparison assumes both years
            // are in the same century.
            currentYear = c.get(Calendar.YEAR) % 100;

            // An earlier year fails, the same year falls through to the month check, and a later
            // year passes whatever the month.
            if (expiryYear < currentYear) {
                isValid = false;
            } else if (expiryYear <= currentYear) {
                // Calendar.MONTH counts from 0, hence the +1. In the current year the expiry month
                // must not be before the current month.
                currentMonth = c.get(Calendar.MONTH) + 1;
                expiryMonth = this.getExpiryMonth();
                isValid = expiryMonth >= currentMonth;
            } else {
                isValid = true;
            }
        }

        // Any failure, including a bad format, turns the text red.
        if (!isValid) {
            this.setError();
        }

        return isValid;
    }

    /**
     * Splits five-character text on "/" and parses the second part: "12/29" gives 29. Any other
     * length, or an unparsable part, gives 0.
     */
    public int getExpiryYear() {
        String expiryText = getText().toString();
        String year = "";
        if (expiryText.length() == 5) {
            String[] yearSplit = expiryText.split("/");
            if (yearSplit.length == 2) {
                year = yearSplit[1];
                try {
                    return Integer.parseInt(year);
                } catch (NumberFormatException e) {
                    Log.e(ExpiryDateListener.class.getName(), "Invalid Expiry Year");
                }
            }
        }

        return 0;
    }

    /**
     * Same parsing as getExpiryYear but returns the first part: "12/29" gives 12. Any other
     * length, or an unparsable part, gives 0.
     */
    public int getExpiryMonth() {
        String expiryText = getText().toString();
        String month = "";
        if (expiryText.length() == 5) {
            String[] yearSplit = expiryText.split("/");
            if (yearSplit.length == 2) {
                month = yearSplit[0];
                try {
                    return Integer.parseInt(month);
                } catch (NumberFormatException e) {
                    Log.e(ExpiryDateListener.class.getName(), "Invalid Expiry Year");
                }
            }
        }

        return 0;
    }

    /**
     * Places the cursor after the inserted text, plus one when the inserted range reaches or spans
     * offset 2, where the slash goes. Typing "2" at position 1 of "1" gives 1 + 1 + 1 = 3, after
     * "12/". An edit at offset 3 that adds nothing moves the cursor back one, and the result is
     * capped at textLength.
     */
    int updateSelectionIndex(int textLength, int actionStartPosition,
                             int actionAddedLength) {
        int selectionIndex = actionStartPosition + actionAddedLength
            + ((actionStartPosition <= 2
            && actionStartPosition + actionAddedLength >= 2) ? 1 : 0);

        boolean isBackspaceAction = (actionAddedLength == 0 && actionStartPosition == 3);
        if (isBackspaceAction && selectionIndex > 0) {
            selectionIndex--;
        }

        if (selectionIndex > textLength) {
            return textLength;
        }

        return selectionIndex;
    }
}
