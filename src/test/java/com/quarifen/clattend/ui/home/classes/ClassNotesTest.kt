/*
 * Walks one class note through add, edit and delete in the class description screen, which is
 * opened from the classes-list menu of a seeded class. Each change is checked both on the visible
 * list and in the stored rows, which stay tied to the seeded class id.
 */
package com.quarifen.clattend.ui.home.classes

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.quarifen.clattend.R
import com.quarifen.clattend.ui.home.classes.ClassScreens.click
import com.quarifen.clattend.ui.home.classes.ClassScreens.row
import com.quarifen.clattend.ui.home.classes.ClassScreens.sheetClick
import com.quarifen.clattend.ui.home.classes.ClassScreens.sheetView
import com.quarifen.clattend.ui.home.classes.ClassScreens.texts
import com.quarifen.clattend.ui.home.classes.ClassScreens.today
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 13: notes of a class added, edited and deleted in ClassDescriptionFragment. */
@RunWith(RobolectricTestRunner::class)
class ClassNotesTest {
    @Test
    fun notesAreAddedEditedAndDeleted() {
        val db = ClassScreens.db()
        val (classId, _) = ClassScreens.seedClass(db, "Math", listOf(today))
        val activity = ClassScreens.startHome()
        ClassScreens.classMenu(activity, "Math", R.id.dialog_class_menu_description)
        // The screen's title shows the name of the class it was opened for.
        assertEquals("Math", activity.findViewById<TextView>(R.id.class_description_title).text.toString())
        val list = R.id.class_description_recycler

        ClassScreens.toolbarAction(activity, R.id.menu_add)
        // The keyboard is told the note is text, whose sentences it capitalizes.
        val editor = EditorInfo().also { sheetView(R.id.edit_input).onCreateInputConnection(it) }
        // Only the class bits of the input type are compared, so flags such as sentence
        // capitalization do not affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, editor.inputType and InputType.TYPE_MASK_CLASS)
        (sheetView(R.id.edit_input) as EditText).setText("Bring rulers")
        sheetClick(R.id.btn_action)
        assertEquals(listOf("Bring rulers"), texts(activity, list, R.id.description_text_adapter))

        click(row(activity, list, 0).findViewById(R.id.description_edit_adapter))
        (sheetView(R.id.edit_input) as EditText).setText("Bring compasses")
        sheetClick(R.id.btn_action)
        assertEquals(listOf("Bring compasses"), texts(activity, list, R.id.description_text_adapter))
        // Editing keeps one stored row linked to the class, with only its text replaced.
        assertEquals(listOf(classId to "Bring compasses"), runBlocking { db.classDescriptionDao().getAll() }.map { it.cid to it.text })

        click(row(activity, list, 0).findViewById(R.id.description_delete_adapter))
        // Delete asks for confirmation, and the note is removed only after the sheet's action
        // button is tapped.
        sheetClick(R.id.btn_action)
        assertEquals(0, ClassScreens.count(activity, list))
        assertEquals(0, runBlocking { db.classDescriptionDao().getAll() }.size)
        db.close()
    }
}
