/*
 * bind attaches a new watcher to an EditText and returns it so a callback can be set. On each
 * edit, afterTextChanged reduces the text to digits, regroups them and writes the result back. It
 * then restores the caret by counting digits rather than characters. The formatting flag keeps the
 * rewrite from handling its own change, so the callback runs once per user edit.
 */
package com.velrodex.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a card number in groups of four digits ("6222 0212 3456 7890") while it is typed, and
 * tells the TextChangedCall after each change.
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText editText;
    private TextChangedCall textChangedCall;
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static BankCardTextWatcher bind(EditText editText) {
        BankCardTextWatcher watcher = new BankCardTextWatcher(editText);
        editText.addTextChangedListener(watcher);
        return watcher;
    }

    public void setTextChangedCall(TextChangedCall textChangedCall) {
        this.textChangedCall = textChangedCall;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // True only while s.replace runs, since replacing the Editable calls afterTextChanged on
        // this watcher again.
        if (formatting) return;
        String text = s.toString();
        String digits = text.replaceAll("[^0-9]", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(text)) {
            // The cursor keeps its place among the digits.
            int cursor = editText.getSelectionEnd();
            // Counts the digits left of the caret; a negative selection end, meaning no caret,
            // counts all of them.
            int digitsBefore = cursor < 0 ? digits.length() : text.substring(0, Math.min(cursor, text.length())).replaceAll("[^0-9]", "").length();
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            // Maps back to a character index by adding one space per full group before the last
            // digit. For example, 9 digits give 9 + (9 - 1) / 4 = 11, right after "6222 0212 3",
            // and 8 digits give 9, the end of "6222 0212".
            int position = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
            // Clamped to the new length so setSelection never gets an index past the end.
            editText.setSelection(Math.min(position, editText.getText().length()));
        }
        if (textChangedCall != null) {
            textChangedCall.onTextChanged();
        }
    }

    public interface TextChangedCall {
        void onTextChanged();
    }
}
