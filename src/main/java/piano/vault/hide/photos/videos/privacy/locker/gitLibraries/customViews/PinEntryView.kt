package piano.vault.hide.photos.videos.privacy.locker.gitLibraries.customViews

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field for a numeric PIN of a fixed length (android:maxLength, else 6). When the last digit is
 * typed, the listener gets the whole PIN.
 */
class PinEntryView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    private var onPinEnteredListener: ((String) -> Unit)? = null
    private val pinLength: Int =
        attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_LENGTH) ?: DEFAULT_LENGTH

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
    }

    fun setOnPinEnteredListener(listener: (String) -> Unit) {
        onPinEnteredListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Runs from TextView's constructor too, before the fields here are set.
        if (text != null && pinLength > 0 && text.length == pinLength && lengthAfter > 0) {
            onPinEnteredListener?.invoke(text.toString())
        }
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        const val DEFAULT_LENGTH = 6
    }
}
