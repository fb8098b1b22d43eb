/*
 * An empty open base class with no members, so subclasses inherit only its type.
 */
package app.api

open class StableBase
