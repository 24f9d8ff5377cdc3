/*
 * Text field that shows a clear icon at its right end while it is focused and holds text, and
 * empties itself when a touch ends over that icon. The icon is refreshed on every focus or text
 * change. Other touches go to normal EditText handling.
 */
package com.app.quick.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.app.quick.R;

public class ClearEditText extends EditText {

    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getDrawable(R.drawable.ic_clear);
    }

    private void updateClearIcon() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, hasFocus() && length() > 0 ? clearIcon : null, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is present only while the icon shows. The hit area
        // runs from the start of the right padding to the edge: in a 600 px field with 60 px of
        // total right padding, x ≥ 540 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
