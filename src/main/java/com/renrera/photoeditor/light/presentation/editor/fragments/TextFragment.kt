/*
 * Shows a full-screen dialog with a transparent background where the user types text, picks its
 * color from a horizontal list and confirms. onCreateView builds the color adapter, whose clicks
 * recolor the input field. onViewCreated attaches that adapter, forces the soft keyboard open and
 * wires the done button. On done, the trimmed text and the field's current color go to listener
 * only if the text is non-empty, and the dialog closes either way. inputMethodManager is assigned
 * in onViewCreated, so the keyboard handlers depend on that step having run before any input
 * arrives.
 */
package com.renrera.photoeditor.light.presentation.editor.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.presentation.editor.adapters.ColorPickerAdapter
import com.renrera.photoeditor.light.presentation.editor.listeners.ColorPickerListener
import com.renrera.photoeditor.light.presentation.editor.listeners.TextDoneListener
import kotlinx.android.synthetic.main.fragment_dialog_add_text.view.*

class TextFragment : DialogFragment() {

    // Set by the host before showing the dialog; if it stays null, confirmed text is dropped
    // silently.
    var listener: TextDoneListener? = null
    private lateinit var colorPickerAdapter: ColorPickerAdapter
    // Assigned in onViewCreated; both keyboard handlers read it when they fire.
    private lateinit var inputMethodManager: InputMethodManager

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, so the window setup is
        // skipped then.
        if (dialog != null) {
            // MATCH_PARENT on both axes makes the dialog fill the screen, and the transparent
            // drawable removes the default dialog frame so only the layout's own views show.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_add_text, container, false)

        // Created here rather than in onViewCreated because the click handler below captures the
        // inflated view; context!! throws if the fragment is not attached.
        colorPickerAdapter = ColorPickerAdapter(context!!)
        colorPickerAdapter.listener = object : ColorPickerListener {
            override fun onClick(position: Int) {
                // The adapter's get operator maps the tapped position to a color int. That color
                // stays on the EditText and is read back as currentTextColor when done is pressed.
                view.etText.setTextColor(colorPickerAdapter[position])
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus goes to the field first so the keyboard forced open below types into it.
        view.etText.requestFocus()
        view.etText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Closes the keyboard on the IME Done key; returning false leaves the action
                    // to the default handling.
                    inputMethodManager.hideSoftInputFromWindow(view.etText.windowToken, 0)
                    return false
                }
                return false
            }

        })
        // Item changes do not resize the list, so the RecyclerView can skip relayout.
        view.rvColorPicker.setHasFixedSize(true)
        view.rvColorPicker.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.rvColorPicker.adapter = colorPickerAdapter

        inputMethodManager =
            context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED opens the keyboard without the user tapping the field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        view.btnDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // v!! is the clicked button, which is never null here; its window token is used to
                // close the keyboard.
                inputMethodManager.hideSoftInputFromWindow(v!!.windowToken, 0)
                // Trimming turns whitespace-only input into an empty string, for example "  hi "
                // becomes "hi" and "   " becomes "".
                val inputText = view.etText.text.toString().trim()

                // Empty text is not delivered, so "   " closes the dialog without calling
                // listener.
                if (!TextUtils.isEmpty(inputText)) {
                    listener?.onDone(inputText, view.etText.currentTextColor)
                    // The field is cleared only after the text has been handed to the listener.
                    view.etText.setText(null)
                }
                // Runs on every click, whether or not text was delivered.
                dismiss()
            }

        })
    }

}
