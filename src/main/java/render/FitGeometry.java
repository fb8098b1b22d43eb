/*
 * Builds a four-vertex quad for drawing an image onto a surface under one of the EffectsPanel
 * placement modes. computeVertices first works out how far the image and surface aspect ratios
 * differ, as a fraction split equally between two opposite edges. Then, per mode, it either crops
 * texture coordinates while the quad covers the whole clip square (buildFullQuad) or shrinks the
 * quad in clip space while sampling fixed texture coordinates (buildPaddedQuad). Each vertex is
 * five floats, x, y, z, u, v, and u starts at 0.5, so only the right half of the texture is
 * sampled.
 */
package render;

import effects.EffectsPanel;

public class FitGeometry {
    public static float[] computeVertices(EffectsPanel current, float imgWidth, float imgHeight, float surfaceWidth, float surfaceHeight){
        float surfaceRatio = surfaceWidth / surfaceHeight;
        float ratio = imgWidth / imgHeight;


        float topFill = 0.0f;
        float bottomFill = 0.0f;
        float rightFill = 0.0f;
        float leftFill = 0.0f;
        // A relatively wider image puts the margin at top and bottom: a 1000x500 image on a
        // 1000x1000 surface gives h1t = 500 / (1000 / 1) = 0.5, so topFill and bottomFill are 0.25
        // each.
        if(ratio > surfaceRatio){
            float w1t = surfaceRatio;
            float h1t = imgHeight / (imgWidth / w1t);

            topFill = bottomFill = (1.0f - h1t) / 2.0f;
        }else{
            float h1t = surfaceRatio;
            // For a 500x1000 image on a square surface, w1t = 500 / (1000 * 1) = 0.5, leaving 0.25
            // per side; equal ratios land here with zero fill.
            float w1t = imgWidth / (imgHeight * h1t);
            leftFill = rightFill = (1.0f - w1t) / 2.0f;
        }


        switch (current) {
            case ScaleAspectFill: {
                return buildFullQuad(leftFill, bottomFill,rightFill, topFill);
            }
            case ScaleAspectFitCenter:{
                if (ratio > surfaceRatio) {
                    // Fit recomputes the margins as clip-space padding: a 2:1 image on a square
                    // surface gives (1 - 0.5) / 2 = 0.25 per side, so x runs from -0.5 to 0.5.
                    rightFill = leftFill = (1.0f - imgHeight * surfaceRatio / imgWidth)/2.0f;
                    topFill = bottomFill = 0.0f;
                } else {
                    topFill = bottomFill = (1.0f - imgWidth / surfaceRatio / imgHeight)/2.0f;
                    rightFill = leftFill = 0.0f;
                }
                return buildPaddedQuad(leftFill, bottomFill,rightFill, topFill);
            }
            // The one-sided fill cases move both crop margins onto a single edge; with topFill
            // 0.25, TopFill samples v from 0.5 to 1 instead of 0.25 to 0.75.
            case TopFill:
                return buildFullQuad(leftFill, 0.0f,rightFill, topFill * 2.0f);
            case BottomFill:
                return buildFullQuad(leftFill, bottomFill *2.0f,rightFill, 0.0f);
            case LeftFill:
                return buildFullQuad(0.0f, bottomFill,rightFill *2.0f, topFill);
            case RightFill:
                return buildFullQuad(leftFill * 2.0f, bottomFill,0.0f, topFill);

            case TopFit:{
                // The halving and doubling cancel, leaving 1 - ratio / surfaceRatio as the whole
                // padding on one edge; a 1:2 image on a square surface gives 0.5, so the quad
                // spans y from 0 to 1.
                float heightFill = (1.0f - (imgWidth / surfaceRatio / imgHeight)) / 2.0f * 2.0f;
                return buildPaddedQuad(0.0f, 0.0f,0.0f, heightFill);
            }
            case BottomFit:{
                float heightFill = (1.0f - (imgWidth / surfaceRatio / imgHeight)) / 2.0f * 2.0f;
                return buildPaddedQuad(0.0f, heightFill,0.0f, 0.0f);
            }
            case LeftFit:{
                float widthFill = (1.0f - (imgHeight * surfaceRatio  / imgWidth)) / 2.0f * 2.0f;
                return buildPaddedQuad(0.0f, 0.0f,widthFill, 0.0f);
            }
            case RightFit:{
                float widthFill = (1.0f - (imgHeight * surfaceRatio / imgWidth)) / 2.0f * 2.0f;
                return buildPaddedQuad(widthFill, 0.0f,0.0f, 0.0f);
            }
            // Any other mode samples the whole half-texture with no crop.
            default:
                return buildFullQuad(0.0f, 0.0f,0.0f, 0.0f);
        }
    }

    /**
     * Converts fill fractions into clip-space edges, each fill f moving its edge inward by 2f
     * because clip space is two units wide; corners come in the order (x1,y1), (x2,y1), (x1,y2),
     * (x2,y2) with u 0.5 to 1 and v 0 to 1.
     */
    private static float[] buildPaddedQuad(float leftFill, float bottomFill,float rightFill, float topFill){
        float x1 = leftFill * 2.0f + (-1.0f);
        float y1 = topFill * 2.0f + (-1.0f);
        float x2 =  1.0f - rightFill * 2.0f;
        float y2 =  1.0f - bottomFill * 2.0f;

        return new float[]{
            x1, y1, 0.0f, 0.5f, 0.0f,
                x2, y1, 0.0f, 1.0f, 0.0f,
                x1, y2, 0.0f, 0.5f, 1.0f,
                x2, y2, 0.0f, 1.0f, 1.0f
        };
    }

    /**
     * Keeps the quad at the full -1 to 1 square and crops the texture instead; horizontal fills
     * are halved because u spans only 0.5 units, while vertical fills are used as they are.
     */
    private static float[] buildFullQuad(float leftFill, float bottomFill,float rightFill, float topFill){
        float x1 = 0.5f + (leftFill / 2.0f);
        float y1 = 0.0f + topFill;
        float x2 = 1.0f - (rightFill / 2.0f);
        float y2 = 1.0f -  bottomFill;

        return new float[]{
                -1.0f, -1.0f, 0.0f, x1, y1,
                1.0f, -1.0f, 0.0f, x2, y1,
                -1.0f, 1.0f, 0.0f, x1, y2,
                1.0f, 1.0f, 0.0f, x2, y2
        };
    }
}
