/*
 * Selector function that maps a FieldPair to its key property.
 */
package ratedialog

import model.FieldPair

object ExtractSecondField : Function1<FieldPair, Any?> {
    override fun invoke(it: FieldPair): Any? {
        return it.key
    }
}
