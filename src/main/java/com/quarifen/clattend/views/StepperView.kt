/*
 * Holds an Int that every path clamps into [minValue, maxValue] through the value setter: the
 * minus and plus buttons, typed text, and the XML default. The setter writes the edit text only
 * when its text differs, which stops the loop from the text watcher to the setter to setText.
 * minValue and maxValue come only from XML, so they are read before the default value is set.
 */
package com.quarifen.clattend.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.StepperViewBinding

/**
 * A number between minValue and maxValue, changed with its minus and plus buttons or typed.
 */
class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = StepperViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var minValue = 0
    private var maxValue = 100

    var value: Int = 0
        set(newValue) {
            // With the range 0..100, 105 becomes 100 and -1 becomes 0; if maxValue is below
            // minValue, coerceIn throws.
            field = newValue.coerceIn(minValue, maxValue)
            // Typing "150" stores 100 and rewrites the text to "100". The watcher then sets 100
            // again, the texts match, and the loop ends.
            if (binding.etNumber.text.toString() != field.toString()) {
                binding.etNumber.setText(field.toString())
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StepperView).apply {
            minValue = getInt(R.styleable.StepperView_minValue, minValue)
            maxValue = getInt(R.styleable.StepperView_maxValue, maxValue)
            // Min and max must already be read here, because the setter clamps with them.
            value = getInt(R.styleable.StepperView_defaultValue, minValue)
            recycle()
        }
        binding.btnDecrement.setOnClickListener { value -= 1 }
        binding.btnIncrement.setOnClickListener { value += 1 }
        // Empty or non-numeric text such as "-" gives null and leaves value unchanged.
        binding.etNumber.doAfterTextChanged { typed ->
            typed.toString().toIntOrNull()?.let { value = it }
        }
    }
}
