// Stand-in for SVGAPlayer-Android's SVGAVideoEntity (com.opensource.svgaplayer, not served): a
// parsed SVGA movie, of which only its frame rate and frame count are kept (nothing is drawn).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public int FPS;
    public int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.FPS = fps;
        this.frames = frames;
    }
}
