package com.dorneria.telugubible.activity.dialog;

import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Colours a snackbar by the kind of message it carries: confirm is a green bar with white text.
 */
public class ColoredSnackBar {

    private static final int COLOR_CONFIRM = 0xFF388E3C;

    public Snackbar confirm(Snackbar snackbar) {
        snackbar.getView().setBackgroundColor(COLOR_CONFIRM);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setTextColor(Color.WHITE);
        }
        return snackbar;
    }
}
