/*
 * Combines an edit text and an eye icon, inflated from ViewPasswordEdittextBinding, into one view.
 * The init block first applies hint, inputType and enabled from XML, then calls
 * showPassword(false) so the field starts masked. Each eye click flips isPasswordShown through
 * showPassword, which keeps that flag, the transformation method and the icon in step. Text is
 * read through the text property and written through setText, and setEnabled passes the enabled
 * state on to both children.
 */
package com.quarifen.clattend.views

import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarifen.clattend.R
import com.quarifen.clattend.databinding.ViewPasswordEdittextBinding

/**
 * A password field with an eye icon that shows or hides what is typed; its text is read as a
 * String.
 */
class PasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated views as children of this ConstraintLayout, so they need
     * no addView.
     */
    private val binding = ViewPasswordEdittextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only showPassword writes this flag; the eye click reads it to choose the opposite state.
     */
    private var isPasswordShown = false

    /**
     * Each read builds a new String, so changing the result does not touch the field.
     */
    val text: String
        get() = binding.passwordEditText.text.toString()

    val length: Int
        get() = binding.passwordEditText.length()

    init {
        // The typed array is recycled at the end of this block, after every attribute has been
        // read.
        context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText).apply {
            binding.passwordEditText.hint = getString(R.styleable.PasswordEditText_android_hint)
            // When the XML gives no inputType, the field defaults to masked text-password input.
            binding.passwordEditText.inputType = getInt(
                R.styleable.PasswordEditText_android_inputType,
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            // This goes through the overridden setEnabled, so the edit text and the icon take the
            // same state.
            isEnabled = getBoolean(R.styleable.PasswordEditText_android_enabled, true)
            recycle()
        }
        // The field starts masked whatever inputType the XML set.
        showPassword(false)
        binding.eyeIcon.setOnClickListener { showPassword(!isPasswordShown) }
    }

    fun setText(value: String) {
        binding.passwordEditText.setText(value)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.passwordEditText.isEnabled = enabled
        binding.eyeIcon.isEnabled = enabled
    }

    private fun showPassword(show: Boolean) {
        isPasswordShown = show
        binding.passwordEditText.transformationMethod =
            if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        binding.eyeIcon.setImageResource(if (show) R.drawable.ic_see else R.drawable.ic_see_close)
        // Puts the caret after the last character so typing continues at the end after a toggle;
        // with empty text this is position 0.
        binding.passwordEditText.setSelection(binding.passwordEditText.length())
    }
}
