/*
 * A radio button that adds nothing to AppCompatRadioButton; its shorter constructors pass a null
 * attribute set and a default style attribute of 0 to the full one.
 */
package com.norvotix.user.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class SexRadioButton extends AppCompatRadioButton {
    public SexRadioButton(Context context) {
        this(context, null);
    }

    public SexRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SexRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
