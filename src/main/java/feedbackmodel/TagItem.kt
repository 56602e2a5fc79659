/*
 * Equality and hashing use only title and key, because selected is declared outside the
 * constructor.
 */
package feedbackmodel

// A feedback reason: its shown title and its key in the feedbackTags array.
data class TagItem(val title: String, val key: String) {
    var selected = false
}
