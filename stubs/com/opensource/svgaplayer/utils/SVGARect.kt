// Stand-in for SVGAPlayer's SVGARect: a rectangle (an animation's canvas size).
package com.opensource.svgaplayer.utils

class SVGARect(var x: Double, var y: Double, var width: Double, var height: Double)
