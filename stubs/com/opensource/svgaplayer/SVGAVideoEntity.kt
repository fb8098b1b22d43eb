// Stand-in for SVGAPlayer's SVGAVideoEntity: a loaded animation. This stand-in does not decode the SVGA
// format, so an entity has its file's bytes but no frames and a 0 x 0 canvas.
package com.opensource.svgaplayer

import com.opensource.svgaplayer.utils.SVGARect

class SVGAVideoEntity(val data: ByteArray) {
    var videoSize = SVGARect(0.0, 0.0, 0.0, 0.0)
        private set
    var FPS = 15
        private set
    var frames: Int = 0
        private set
}
