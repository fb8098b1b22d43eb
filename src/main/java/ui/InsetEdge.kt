/*
 * Selects which edges applyInsetsPadding pads: top, bottom, or both sides.
 */
package ui

enum class InsetEdge {
    TOP, BOTTOM, HORIZONTAL
}
