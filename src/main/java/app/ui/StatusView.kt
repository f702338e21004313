/*
 * Draws a centred TextView and, when showLine is set, a thin line along the bottom, all styled
 * from StatusView XML attributes. The constructor reads those attributes through initAttributes,
 * which builds both children once. After that, setViewState maps states -1 to 3 to a line colour
 * and a frame background. setText either writes the text or swaps the text view's drawable, and
 * show reveals the text, which starts invisible.
 */
package app.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import common.dpToPx
import piano.vault.hide.photos.videos.privacy.R

class StatusView : FrameLayout {

    private var textView: TextView? = null
    /**
     * Null unless showLine is true; the ?. calls then leave only the frame background changing
     * with state.
     */
    private var lineView: View?=null
    private var stateOneColor = 0
    private var stateZeroColor = 0
    private var stateMinusOneColor = 0
    private var stateTwoColor = 0

    /**
     * Resource ids for each state's frame background, all defaulting to the background attribute.
     */
    private var stateOneBackground = 0
    private var stateZeroBackground = 0
    private var stateThreeBackground = 0
    private var stateTwoBackground = 0
    private var stateMinusOneBackground = 0

    /**
     * Used by setText in text-as-background mode: customBackground for non-empty values,
     * emptyBackground for empty ones.
     */
    private var customBackground = 0
    private var emptyBackground = 0


    /**
     * When true, setText never shows the string and signals only empty versus non-empty through a
     * background.
     */
    private var textBackgroundEnabled = false



    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    /**
     * Reads every attribute and then builds the children; the line is added after the text view,
     * so it is drawn over it. Runs from initAttributes before the array is recycled.
     */
    private fun applyTypedArray(typedArray: TypedArray) {
        // defaultWidth (2dp) becomes the default line thickness and defaultHeight (24dp) the
        // default text size in pixels.
        val defaultWidth = dpToPx(2).toFloat()
        val defaultHeight = dpToPx(24).toFloat()

        val defaultBackgroundColor = ResourcesCompat.getColor(context.resources, R.color.status_text, null)



        var textColor = typedArray.getColor(
            R.styleable.StatusView_textColor,
            defaultBackgroundColor
        )
        var lineHeight =
            typedArray.getDimension(R.styleable.StatusView_lineHeight, defaultWidth)
        var lineMargin =
            typedArray.getDimension(R.styleable.StatusView_lineMargin, dpToPx(0).toFloat())
        // These margin defaults of 2f are raw pixels, not dp.
        var lineMarginBottom =
            typedArray.getDimension(
                R.styleable.StatusView_lineMarginBottom,
                2f
            )
        var lineMarginRight =
            typedArray.getDimension(
                R.styleable.StatusView_lineMarginRight,
                2f
            )
        val lineMarginLeft =
            typedArray.getDimension(R.styleable.StatusView_lineMarginLeft, 2f)
        var lineMarginTop =
            typedArray.getDimension(R.styleable.StatusView_lineMarginTop, 2f)
        textBackgroundEnabled =
            typedArray.getBoolean(R.styleable.StatusView_textAsBackground, false)

        // Defaults to the filled drawable when textBackground is absent.
        customBackground =
            typedArray.getResourceId(R.styleable.StatusView_textBackground, R.drawable.status_text_filled)

        emptyBackground = R.color.status_background




        val showBackground =
            typedArray.getBoolean(
                R.styleable.StatusView_showLine,
                false
            )


        val textSize =
            typedArray.getDimension(R.styleable.StatusView_textSize, defaultHeight)


        val fontPath =
            typedArray.getString(R.styleable.StatusView_fontPath)


        // Also the fallback for every state background, so an unset state looks like the initial
        // frame.
        val defaultBackground = typedArray.getResourceId(
            R.styleable.StatusView_background,
            R.color.status_background
        )



        stateOneBackground = typedArray.getResourceId(
            R.styleable.StatusView_stateOneBackground,
            defaultBackground
        )
        stateZeroBackground = typedArray.getResourceId(
            R.styleable.StatusView_stateZeroBackground,
            defaultBackground
        )

        stateThreeBackground = typedArray.getResourceId(
            R.styleable.StatusView_stateThreeBackground,
            defaultBackground
        )

        stateTwoBackground = typedArray.getResourceId(
            R.styleable.StatusView_stateTwoBackground,
            defaultBackground
        )
        stateMinusOneBackground = typedArray.getResourceId(
            R.styleable.StatusView_stateMinusOneBackground,
            defaultBackground
        )


        stateOneColor = typedArray.getColor(
            R.styleable.StatusView_stateOneColor,
            defaultBackgroundColor
        )
        stateZeroColor = typedArray.getColor(
            R.styleable.StatusView_stateZeroColor,
            ResourcesCompat.getColor(context.resources, R.color.status_line_normal, null)
        )
        stateMinusOneColor = typedArray.getColor(
            R.styleable.StatusView_stateMinusOneColor,
            ResourcesCompat.getColor(context.resources,
                R.color.status_line_error,
                null
            )
        )
        stateTwoColor = typedArray.getColor(
            R.styleable.StatusView_stateTwoColor,
            ResourcesCompat.getColor(context.resources,
                R.color.status_text,
                null
            )
        )






        // The frame starts with the default background until setViewState changes it.
        setBackgroundResource(defaultBackground)

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)


        layoutParams.gravity = Gravity.CENTER
        textView = TextView(context).apply {
            visibility = View.INVISIBLE
        }

        textView?.gravity = Gravity.CENTER
        // A font that fails to load only logs the exception, leaving the default typeface.
        fontPath?.let {
            try {
                val typeface = Typeface.createFromAsset(context.assets, it)
                textView?.typeface = typeface
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        textView?.setTextColor(textColor)
        // getDimension already returned pixels, so COMPLEX_UNIT_PX keeps the size from being
        // scaled twice.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        addView(textView, layoutParams)



        if (showBackground) {
            val lineParam = LayoutParams(
                LayoutParams.MATCH_PARENT,
                lineHeight.toInt()
            )

            lineParam.gravity = Gravity.BOTTOM


            // A non-zero lineMargin applies to every side of the line.
            if (lineMargin != 0f) {
                lineMarginTop = lineMargin
                lineMarginBottom = lineMarginTop
                lineMarginRight = lineMarginBottom
            } else {
                // With lineMargin 0, left takes lineMarginLeft and the other sides keep their own
                // values; lineMargin 8 instead sets all four sides to 8 pixels.
                lineMargin = lineMarginLeft
            }


            lineParam.leftMargin = lineMargin.toInt()
            lineParam.rightMargin = lineMarginRight.toInt()
            lineParam.bottomMargin = lineMarginBottom.toInt()
            lineParam.topMargin = lineMarginTop.toInt()
            // The line draws nothing until setViewState gives it a colour.
            lineView = View(context)
            addView(lineView, lineParam)
        }




    }


    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusView)
        applyTypedArray(typedArray)
        // applyTypedArray must finish before this, since a recycled array cannot be read.
        typedArray.recycle()
    }

    fun show(){
        textView?.let {
            it.visibility = View.VISIBLE
            // From now on, state 3 passes resource id 0 to setBackgroundResource, which removes
            // the frame background.
            stateThreeBackground = 0

        }
    }

    fun setText(value:String){
        if(!textBackgroundEnabled){
            textView?.text = value
        }else{
            textView?.text = ""
            textView?.let {
                // Only emptiness matters here: "" gets emptyBackground, any other string such as
                // "5" gets customBackground, and the text stays blank.
                if(value == ""){
                    it.setBackgroundResource(emptyBackground)
                }else{
                    it.setBackgroundResource(customBackground)
                }
            }
        }

    }

    fun setViewState(value: Int){
        // Each state sets the line colour and then the frame background; values outside -1 to 3
        // change nothing.
        when(value){
            -1->{
                lineView?.setBackgroundColor(stateMinusOneColor)
                setBackgroundResource(stateMinusOneBackground)
            }

            0->{
                lineView?.setBackgroundColor(stateZeroColor)
                setBackgroundResource(stateZeroBackground)
            }
            1->{
                lineView?.setBackgroundColor(stateOneColor)
                setBackgroundResource(stateOneBackground)
            }

            2->{
                lineView?.setBackgroundColor(stateTwoColor)
                setBackgroundResource(stateTwoBackground)
            }

            3->{
                // State 3 reuses the state-zero line colour but has its own background.
                lineView?.setBackgroundColor(stateZeroColor)
                setBackgroundResource(stateThreeBackground)
            }
        }
    }

    companion object
}
