/*
 * Text field that regroups typed card digits into blocks of four separated by spaces, keeps the
 * cursor in place across the regrouping, and classifies the digits as Visa, Mastercard or neither.
 * A TextWatcher records where each user edit starts and how many characters it adds. onTextChanged
 * then strips the spaces, rebuilds the grouped text, writes it back with a guard flag set so the
 * rewrite does not trigger itself, and reports the text and the card type to an optional listener.
 * afterTextChanged reports completion at 19 characters, and validate() reads the cardType stored
 * by the last edit.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quarano.ryde.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditCardEditText extends EditText {

    /**
     * Offsets of the spaces in the formatted text, one after every four digits: "1234 5678 9012
     * 3456" has spaces at 4, 9 and 14.
     */
    private static final Integer[] SPACES_ARRAY_COMMON = new Integer[] {
        4, 9, 14
    };
    private static final Set<Integer> SPACE_SET_COMMON = new HashSet<>(Arrays.asList(
        SPACES_ARRAY_COMMON
    ));

    /**
     * Integer codes stored in cardType and passed to setCreditCardType.
     */
    public interface CARD_TYPE {
        int EMPTY = 0;
        int VISA = 1;
        int MASTER = 2;
    }

    private CreditCardListener listener;
    /**
     * A 4 followed by at least six more digits, tested against the text with its spaces removed.
     */
    private Pattern regexVisa = Pattern.compile("^4[0-9]{6,}$");
    /**
     * Prefix 51–55 or 2221–2720 followed by at least three more digits, tested against the text
     * with its spaces removed.
     */
    private Pattern regexMaster = Pattern.compile(
            "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{3,}$");

    /**
     * Receives the raw text on every user edit, the type after each classification, and a
     * completion call when the formatted text reaches 19 characters.
     */
    public interface CreditCardListener {
        void setCreditCardText(CharSequence text);
        void setCreditCardType(int type);
        void onCompleteCreditCard();
    }

    /**
     * Starts as EMPTY (0) and is updated only while a listener is set.
     */
    private int cardType;

    public CreditCardEditText(Context context) {
        super(context);
        listenForTextChanges();
    }

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForTextChanges();
    }

    public CreditCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listenForTextChanges();
    }

    public CreditCardEditText(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        listenForTextChanges();
    }

    private void listenForTextChanges() {
        addTextChangedListener(new TextWatcher() {
            // Set around the programmatic setText so the nested watcher callbacks it fires return
            // at once and do not reformat again.
            boolean ignoreChanges = false;
            int latestChangeStart;
            int latestInsertionSize;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (ignoreChanges)
                    return;
                // Kept for updateSelectionIndex; after is the number of characters this edit
                // inserts.
                latestChangeStart = start;
                latestInsertionSize = after;
                // Every user edit clears any red error colour left by setError().
                setTextColor(getResources().getColor(R.color.v5_common_text_color));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ignoreChanges)
                    return;

                if (listener != null) {
                    // The listener gets the text as typed, before spaces are re-inserted.
                    listener.setCreditCardText(s);
                }

                if (!TextUtils.isEmpty(s)) {
                    String inputText = s.toString();
                    // first we remove any existing spaces from the text
                    inputText = inputText.replaceAll(" ", "");

                    // and then take each chunk of 4 characters into a new array.
                    String[] chunks = new String[4];
                    int i = 0, c;
                    // Takes full 4-character chunks while more text follows, at most three of
                    // them, and then puts the rest in chunks[i]. For "123456789": "1234", "5678",
                    // then "9". For exactly "1234", the loop never runs and chunks[0] is "1234"
                    // with no trailing space. Past 16 digits, the fourth chunk holds all remaining
                    // digits.
                    while ((c = (i + 1) * 4) < inputText.length() && i < 3) {
                        chunks[i++] = inputText.substring(c - 4, c);
                    }
                    chunks[i] = inputText.substring(c - 4);

                    // now we just need to join on the ' ' char again and set the EditText widget
                    StringBuilder withSpaces = new StringBuilder();
                    // Joins the chunks with single spaces, stopping at the first unused (null)
                    // slot.
                    for (int i1 = 0; i1 < 4; i1++) {
                        if (chunks[i1] == null) break;
                        if (i1 != 0) withSpaces.append(' ');
                        withSpaces.append(chunks[i1]);
                    }
                    String resultText = withSpaces.toString();
                    // The cursor is computed from the offsets recorded before the edit, not from
                    // the new text.
                    int selection = updateSelectionIndex(resultText.length(),
                        latestChangeStart, latestInsertionSize);

                    ignoreChanges = true;
                    setText(resultText);
                    setSelection(selection);
                    ignoreChanges = false;

                    if (listener != null) {
                        // Visa is checked first, so text matching both patterns is classed as
                        // VISA.
                        Matcher mVisa = regexVisa.matcher(inputText);
                        Matcher mMaster = regexMaster.matcher(inputText);
                        if (mVisa.matches()) {
                            cardType = CARD_TYPE.VISA;
                        } else if (mMaster.matches()) {
                            cardType = CARD_TYPE.MASTER;
                        } else {
                            cardType = CARD_TYPE.EMPTY;
                        }
                        listener.setCreditCardType(cardType);
                    }
                } else if (listener != null) {
                    cardType = CARD_TYPE.EMPTY;
                    listener.setCreditCardType(cardType);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreChanges)
                    return;
                // 19 is 16 digits plus three spaces. The programmatic rewrite returns early, so
                // only user edits reach this check.
                if (getText().length() == 19 && listener != null) {
                    listener.onCompleteCreditCard();
                }
            }
        });
    }

    public void setCreditCardListener(CreditCardListener creditCardListener) {
        this.listener = creditCardListener;
    }

    private void setError() {
        setTextColor(Color.RED);
    }

    /**
     * Fails and turns the text red when the last classification was EMPTY. It does not re-read the
     * text.
     */
    public boolean validate() {
        if (cardType == CARD_TYPE.EMPTY) {
            setError();
            return false;
        }

        return true;
    }

    /**
     * Moves the cursor one position past each space offset that the inserted range crosses (start
     * <= space < start + added), then past the inserted characters, capped at textLength. For
     * example, typing one digit at position 4 of "1234" gives 4 + 1 + 1 = 6, which is after "1234
     * 5". Summing makes the set's iteration order irrelevant.
     */
    int updateSelectionIndex(int textLength, int actionStartPosition,
                             int actionAddedLength) {
        int selectionIndex = 0;
        for (Integer space : SPACE_SET_COMMON) {
            if (actionStartPosition <= space && actionStartPosition + actionAddedLength > space) selectionIndex += 1;
        }
        selectionIndex += actionStartPosition + actionAddedLength;

        if (selectionIndex > textLength) {
            return textLength;
        }
        return selectionIndex;
    }
}
