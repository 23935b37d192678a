/*
 * Turns list tags, recognised by the escaped tag names below, into plain-text bullets and numbers
 * inside the Editable that Html.fromHtml builds. The tag handler is called once when a tag opens
 * and once when it closes. The fields carry state between these calls. The latest list tag seen
 * decides whether items get a bullet or a number. Because only one current list tag is kept, an
 * inner list that closes leaves its type in place for the items of the outer list that follow it.
 */
package app.util

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class ListTagHandler : Html.TagHandler {

    private var currentListTag: String? = null

    private var isFirstItem = true
    private var itemNumber = 1

    companion object {
        private const val HTML_TEXTVIEW_ESCAPED_LI_TAG = "HTML_TEXTVIEW_ESCAPED_LI_TAG"
        private const val HTML_TEXTVIEW_ESCAPED_UL_TAG = "HTML_TEXTVIEW_ESCAPED_UL_TAG"
        private const val HTML_TEXTVIEW_ESCAPED_OL_TAG = "HTML_TEXTVIEW_ESCAPED_OL_TAG"
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (HTML_TEXTVIEW_ESCAPED_UL_TAG == tag) {
            currentListTag = HTML_TEXTVIEW_ESCAPED_UL_TAG
        } else if (HTML_TEXTVIEW_ESCAPED_OL_TAG == tag) {
            currentListTag = HTML_TEXTVIEW_ESCAPED_OL_TAG
            // Numbering restarts only when an ordered list opens, so the closing tag leaves the
            // counter alone.
            if (opening) itemNumber = 1
        }

        if (HTML_TEXTVIEW_ESCAPED_LI_TAG == tag) {
            if (HTML_TEXTVIEW_ESCAPED_UL_TAG == currentListTag) {
                // The bullet branch does not check the opening flag and instead toggles: the
                // opening li appends "\n\t•" and sets false, and the closing li sets it back to
                // true.
                isFirstItem = if (isFirstItem) {
                    output.append("\n\t•")
                    false
                } else {
                    true
                }
            } else if (isFirstItem && opening) {
                // itemNumber restarts at 1 each time an ordered list opens.
                output.append("\n\t").append(itemNumber.toString()).append(". ")
                // For two ordered items, the first opening li appends "\n\t1. ", the close resets
                // isFirstItem, and the second opening li appends "\n\t2. ".
                itemNumber++
                isFirstItem = false
            } else {
                // Reached on a closing li tag, so the next opening li adds its marker again.
                isFirstItem = true
            }
        }
    }
}
