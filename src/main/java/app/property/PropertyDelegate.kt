/*
 * Read-only delegate contract, usable with Kotlin's by syntax for val properties.
 */
package app.property

import kotlin.reflect.KProperty

internal interface PropertyDelegate<in T, out V> {

  fun getValue(thisRef: T, property: KProperty<*>): V
}
