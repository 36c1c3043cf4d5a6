/*
 * Inflates a selector XML resource into a ColorStateList, resolving each item's color, an optional
 * alpha multiplier and an optional target L* lightness. createFromXml skips to the first start tag
 * and hands off to createFromXmlInner. That method walks the item tags and collects colors and
 * state specs in parallel growable arrays; for color references that are themselves XML it
 * recurses through createFromXml. When a target L* is given, Cam16Color drives a nested bisection
 * over chroma and tone to find a color of the same hue at that lightness. Items keep document
 * order, and ColorStateList picks the first spec that matches.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import app.util.MiscUtils;
import app.res.ColorStateListItemStyleable;

import voicerecorder.audiorecorder.voice.R;

public final class ColorStateListInflater {

    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Advances past anything before the root element; in XmlPullParser 2 is START_TAG and 1 is
        // END_DOCUMENT, so a document with no element throws.
        do {
            type = parser.next();
        } while (type != 2 && type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        return createFromXmlInner(r, parser, attrs, theme);
    }

    public static ColorStateList createFromXmlInner(Resources r, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = parser.getName();
        // Only a selector root is accepted; any other tag name fails, with the parser position in
        // the message.
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are the direct children of selector, one level deeper than it.
        int innerDepth = parser.getDepth() + 1;
        // Colors and state specs are parallel arrays that share listSize as their count, starting
        // with room for 20 items.
        int[][] mThemeAttrsStateSpecs = new int[20][];
        int[] mThemeAttrsColors = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == 1) {
                break;
            }
            int depth = parser.getDepth();
            // Stops at the end of the document or at the end tag that closes the selector; deeper
            // tags and children that are not items are skipped.
            if (depth < innerDepth && type == 3) {
                break;
            } else if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                // With a theme, theme attributes inside the item can resolve; without one, only
                // plain resource values are read.
                TypedArray a = theme == null ? r.obtainAttributes(attrs, ColorStateListItemStyleable.ATTRS) : theme.obtainStyledAttributes(attrs, ColorStateListItemStyleable.ATTRS, 0, 0);
                // Index 0 is the color attribute; a resource id here means the color may reference
                // another resource rather than being a literal.
                int resourceId = a.getResourceId(0, -1);
                int baseColor;
                if (resourceId != -1) {
                    // A per-thread TypedValue is reused; its type is read before any recursive
                    // call that could overwrite it.
                    TypedValue value = tempTypedValue.get();
                    if (value == null) {
                        value = new TypedValue();
                        tempTypedValue.set(value);
                    }
                    r.getValue(resourceId, value, true);
                    // Types 28 to 31 are TypedValue's color-int range. Any other type is treated
                    // as a nested color state list XML and its default color is taken; if
                    // inflating it fails, the plain color with default -65281 is used instead.
                    if (value.type < 28 || value.type > 31) {
                        try {
                            baseColor = createFromXml(r, r.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            baseColor = a.getColor(0, -65281);
                        }
                    } else {
                        baseColor = a.getColor(0, -65281);
                    }
                } else {
                    baseColor = a.getColor(0, -65281);
                }
                float alphaMod = 1.0f;
                // The alpha multiplier prefers index 1 over index 3 and stays 1.0 when neither is
                // set.
                if (a.hasValue(1)) {
                    alphaMod = a.getFloat(1, 1.0f);
                } else if (a.hasValue(3)) {
                    alphaMod = a.getFloat(3, 1.0f);
                }
                // On API 31 and later index 2 wins when it is present; otherwise index 4 is read,
                // and -1 means there is no L* target.
                float lightnessMod = Build.VERSION.SDK_INT >= 31 && a.hasValue(2) ? a.getFloat(2, -1.0f) : a.getFloat(4, -1.0f);
                // Recycled at this point because only the raw AttributeSet is needed for the state
                // spec below.
                a.recycle();
                int j = 0;
                // The state spec takes every attribute except two framework ids and the app's
                // alpha and lStar attributes. A true value adds the attribute id and a false value
                // adds its negation; trimStateSet then keeps only the j entries written.
                int[] stateSpec = new int[attrs.getAttributeCount()];
                int i = 0;
                while (i < stateSpec.length) {
                    int stateResId = attrs.getAttributeNameResource(i);
                    if (stateResId != 16843173 && stateResId != 16843551 && stateResId != R.attr.alpha && stateResId != R.attr.lStar) {
                        int j2 = j + 1;
                        stateSpec[j] = attrs.getAttributeBooleanValue(i, false) ? stateResId : -stateResId;
                        j = j2;
                    }
                    i++;
                }
                int[] stateSpec2 = StateSet.trimStateSet(stateSpec, j);
                // Only an L* within 0..100 counts, so the -1 default disables the search.
                boolean hasLstarMod = lightnessMod >= 0.0f && lightnessMod <= 100.0f;
                if (alphaMod != 1.0f || hasLstarMod) {
                    // The new alpha is the original alpha times the multiplier, rounded half up
                    // and clamped to 0..255; alpha 255 with multiplier 0.5 gives (int)(127.5+0.5)
                    // = 128.
                    int baseA = MiscUtils.clamp((int) ((((float) Color.alpha(baseColor)) * alphaMod) + 0.5f), 0, 255);
                    lstarSearch:
                    {
                        if (hasLstarMod) {
                            Cam16Color cam = Cam16Color.fromColor(baseColor);
                            ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                            float endChroma = cam.chroma;
                            // Nearly gray colors, and targets that round to 0 or 100, skip the
                            // search and become a gray of that L*.
                            if (endChroma < 1.0f || Math.round(lightnessMod) <= 0.0f || Math.round(lightnessMod) >= 100.0f) {
                                baseColor = ColorMath.grayFromLstar(lightnessMod);
                            } else {
                                // Hue is clamped into 0..360 and held fixed for every candidate.
                                float startHue = cam.hue < 0.0f ? 0.0f : Math.min(360.0f, cam.hue);
                                float startChroma = 0.0f;
                                float currentChroma = endChroma;
                                Cam16Color answer = null;
                                boolean isFirstLoop = true;
                                // Bisect chroma; for each chroma, bisect tone until the requested L* is met
                                while (Math.abs(startChroma - endChroma) >= 0.4f) {
                                    float bestToneDelta = 1000.0f;
                                    float startTone = 0.0f;
                                    float endTone = 100.0f;
                                    float currentDelta = 1000.0f;
                                    Cam16Color loopAnswer = null;
                                    // Binary search on J between 0 and 100 until the interval is
                                    // at most 0.01 wide; the lower bound moves up whenever the
                                    // candidate's L* is below the target.
                                    while (Math.abs(startTone - endTone) > 0.01f) {
                                        float midTone = ((endTone - startTone) / 2.0f) + startTone;
                                        int possibleArgb = Cam16Color.fromJch(midTone, currentChroma, startHue).toArgb(viewingConditions);
                                        float rl = ColorMath.linearize(Color.red(possibleArgb));
                                        float gl = ColorMath.linearize(Color.green(possibleArgb));
                                        float bl = ColorMath.linearize(Color.blue(possibleArgb));
                                        float[] yRow = ColorMath.RGB_TO_XYZ[1];
                                        // Relative luminance comes from the Y row of RGB_TO_XYZ,
                                        // scaled to 0..1, and then goes through the standard CIE
                                        // L* formula with its linear segment for very dark values.
                                        float y = (bl * yRow[2] + (gl * yRow[1] + rl * yRow[0])) / 100.0f;
                                        float possibleMidTone;
                                        if (y <= 0.008856452f) {
                                            possibleMidTone = y * 903.2963f;
                                        } else {
                                            possibleMidTone = (float) Math.cbrt(y) * 116.0f - 16.0f;
                                        }
                                        float deltaMidTone = Math.abs(lightnessMod - possibleMidTone);
                                        // A candidate within 0.2 of the target L* is kept only if
                                        // its actual color, re-read at the fixed hue, differs by
                                        // at most 1 in the 1.41·d^0.63 distance; this rejects
                                        // candidates whose appearance drifted from the requested
                                        // hue.
                                        if (deltaMidTone < 0.2f) {
                                            Cam16Color actualJch = Cam16Color.fromColor(possibleArgb);
                                            Cam16Color fromJch = Cam16Color.fromJch(actualJch.lightness, actualJch.chroma, startHue);
                                            float deltaBrightness = actualJch.brightness - fromJch.brightness;
                                            float deltaAstar = actualJch.astar - fromJch.astar;
                                            float deltaBstar = actualJch.bstar - fromJch.bstar;
                                            float possibleDelta = (float) (Math.pow(Math.sqrt(deltaBstar * deltaBstar + (deltaAstar * deltaAstar + deltaBrightness * deltaBrightness)), 0.63) * 1.41);
                                            if (possibleDelta <= 1.0f) {
                                                currentDelta = possibleDelta;
                                                loopAnswer = actualJch;
                                                bestToneDelta = deltaMidTone;
                                            }
                                        }
                                        // Exits early only on an exact match; otherwise the tone
                                        // bisection runs until its interval limit.
                                        if (bestToneDelta == 0.0f && currentDelta == 0.0f) {
                                            break;
                                        } else if (possibleMidTone < lightnessMod) {
                                            startTone = midTone;
                                        } else {
                                            endTone = midTone;
                                        }
                                    }
                                    // The first pass tries the full original chroma, and success
                                    // there ends the search at once; otherwise chroma is bisected
                                    // between 0 and that value.
                                    if (isFirstLoop) {
                                        if (loopAnswer != null) {
                                            baseColor = loopAnswer.toArgb(viewingConditions);
                                            break lstarSearch;
                                        }
                                        currentChroma = ((endChroma - startChroma) / 2.0f) + startChroma;
                                        isFirstLoop = false;
                                    } else {
                                        // Later passes raise the chroma floor on success, keeping
                                        // the latest answer, or lower the ceiling on failure,
                                        // until the range is under 0.4 wide.
                                        if (loopAnswer == null) {
                                            endChroma = currentChroma;
                                        } else {
                                            answer = loopAnswer;
                                            startChroma = currentChroma;
                                        }
                                        currentChroma = ((endChroma - startChroma) / 2.0f) + startChroma;
                                    }
                                }
                                // If no chroma produced an acceptable candidate, a gray at the
                                // target L* is used.
                                if (answer == null) {
                                    baseColor = ColorMath.grayFromLstar(lightnessMod);
                                } else {
                                    baseColor = answer.toArgb(viewingConditions);
                                }
                            }
                        }
                    }
                    // Replaces the alpha byte with the adjusted alpha and keeps the RGB bits; this
                    // runs whether or not the L* step changed the color.
                    baseColor = (16777215 & baseColor) | (baseA << 24);
                }
                // The arrays grow only when full: to 8 slots if listSize is at most 4, otherwise
                // to double; starting from 20, the 21st item grows both arrays to 40.
                if (listSize + 1 > mThemeAttrsColors.length) {
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(mThemeAttrsColors, 0, grownColors, 0, listSize);
                    mThemeAttrsColors = grownColors;
                }
                mThemeAttrsColors[listSize] = baseColor;
                if (listSize + 1 > mThemeAttrsStateSpecs.length) {
                    int[][] grownSpecs = new int[listSize <= 4 ? 8 : listSize * 2][];
                    System.arraycopy(mThemeAttrsStateSpecs, 0, grownSpecs, 0, listSize);
                    mThemeAttrsStateSpecs = grownSpecs;
                }
                mThemeAttrsStateSpecs[listSize] = stateSpec2;
                listSize++;
            }
        }
        // Trims both arrays to exactly listSize so the ColorStateList sees no unused trailing
        // entries; a selector with no items yields an empty list.
        int[][] mThemeAttrsStateSpecs2 = new int[listSize][];
        int[] mThemeAttrsColors2 = new int[listSize];
        System.arraycopy(mThemeAttrsColors, 0, mThemeAttrsColors2, 0, listSize);
        System.arraycopy(mThemeAttrsStateSpecs, 0, mThemeAttrsStateSpecs2, 0, listSize);
        return new ColorStateList(mThemeAttrsStateSpecs2, mThemeAttrsColors2);
    }

    /**
     * Scratch TypedValue created lazily per thread, so inflation running on different threads does
     * not share one.
     */
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
}
