/*
 * Numeric EditText whose text is drawn transparent, with no cursor, no background and no soft
 * keyboard, and which ignores touch.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class NonEditableEditText(context: Context) : AppCompatEditText(context) {
    init {
        configure()
    }

    private fun configure() {
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        background = null
        inputType = InputType.TYPE_CLASS_NUMBER
        setSelectAllOnFocus(false)
        setTextIsSelectable(false)
        showSoftInputOnFocus = false
    }

    // Keeps the cursor pinned to the end of the text.
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text = this.text
        if (text == null || selStart == text.length && selEnd == text.length) {
            super.onSelectionChanged(selStart, selEnd)
        } else {
            // A selection anywhere else, e.g. (0,2) on 5 characters, becomes (5,5); that call
            // re-enters this method and reaches super.
            this.setSelection(text.length, text.length)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes each touch without calling super, so taps never focus the field or select text.
        return true
    }
}
