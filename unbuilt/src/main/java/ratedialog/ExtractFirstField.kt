/*
 * Selector function that maps a FieldPair to its value property.
 */
package ratedialog

import model.FieldPair

object ExtractFirstField : Function1<FieldPair, Any?> {
    override fun invoke(it: FieldPair): Any? {
        return it.value
    }
}
