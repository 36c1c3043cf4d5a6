/*
 * Converts between packed ARGB colors and CAM16 appearance values under a viewing-conditions
 * model. fromColor runs the forward path (linear RGB to XYZ to cone space, then adaptation and
 * compression). fromJch builds an instance directly from lightness, chroma and hue, and fills the
 * same UCS-style fields so results from both can be compared. toArgb inverts the forward path for
 * the conditions it is given; both factories use ViewingConditions.DEFAULT, so round trips match
 * only when DEFAULT is passed.
 */
package app.color;

import android.graphics.Color;

import app.graphics.XyzToColor;

public final class Cam16Color {
    /**
     * astar and bstar are M'·cos h and M'·sin h, where M' = ln(1+0.0228M)/0.0228; the factor
     * 43.85965 used below is 1/0.0228.
     */
    public final float astar;
    /**
     * Holds 1.7J/(1+0.007J), computed from lightness in both factories rather than as a separate
     * brightness measure.
     */
    public final float brightness;
    public final float bstar;
    public final float chroma;
    public final float hue;
    public final float lightness;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16Color fromColor(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float rl = ColorMath.linearize(Color.red(argb));
        float gl = ColorMath.linearize(Color.green(argb));
        float bl = ColorMath.linearize(Color.blue(argb));
        float[][] matrix = ColorMath.RGB_TO_XYZ;
        float x = matrix[0][0] * rl + matrix[0][1] * gl + matrix[0][2] * bl;
        float y = matrix[1][0] * rl + matrix[1][1] * gl + matrix[1][2] * bl;
        float z = rl * matrix[2][0] + gl * matrix[2][1] + bl * matrix[2][2];
        float[][] matrix2 = ColorMath.XYZ_TO_CONE;
        float l = matrix2[0][0] * x + matrix2[0][1] * y + matrix2[0][2] * z;
        float m = matrix2[1][0] * x + matrix2[1][1] * y + matrix2[1][2] * z;
        float s = x * matrix2[2][0] + y * matrix2[2][1] + z * matrix2[2][2];
        // Scales each cone response by the per-channel discount factors from the viewing
        // conditions; toArgb later divides these back out.
        float lDiscounted = viewingConditions.rgbD[0] * l;
        float mDiscounted = viewingConditions.rgbD[1] * m;
        float sDiscounted = viewingConditions.rgbD[2] * s;
        float fl = viewingConditions.fl;
        // Nonlinear compression: each response becomes sign·400·x/(x+27.13) with x =
        // (|v|·fl/100)^0.42, so negative inputs keep their sign.
        float lFactorPow42 = (float) Math.pow(Math.abs(lDiscounted) * fl / 100.0, 0.42);
        float mFactorPow42 = (float) Math.pow(Math.abs(mDiscounted) * fl / 100.0, 0.42);
        float sFactorPow42 = (float) Math.pow(Math.abs(sDiscounted) * fl / 100.0, 0.42);
        float lPrime = Math.signum(lDiscounted) * 400.0f * lFactorPow42 / (lFactorPow42 + 27.13f);
        float mPrime = Math.signum(mDiscounted) * 400.0f * mFactorPow42 / (mFactorPow42 + 27.13f);
        float sPrime = Math.signum(sDiscounted) * 400.0f * sFactorPow42 / (sFactorPow42 + 27.13f);
        // The opponent coordinates a and b are fixed weightings of the compressed responses; u and
        // p2 share 20·mPrime and feed the chroma denominator and the achromatic response.
        float a = (float) (mPrime * -12.0 + lPrime * 11.0 + sPrime) / 11.0f;
        float b = (float) (lPrime + mPrime - sPrime * 2.0) / 9.0f;
        float mPrime20 = mPrime * 20.0f;
        float u = (21.0f * sPrime + (lPrime * 20.0f + mPrime20)) / 20.0f;
        float p2 = (lPrime * 40.0f + mPrime20 + sPrime) / 20.0f;
        // Hue comes from atan2 in degrees and is wrapped into [0, 360); for example a = 0, b = -1
        // gives -90, which is stored as 270.
        float atan2Degrees = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (atan2Degrees < 0.0f) {
            atan2Degrees += 360.0f;
        } else if (atan2Degrees >= 360.0f) {
            atan2Degrees -= 360.0f;
        }
        float atan2Radians = 3.1415927f * atan2Degrees / 180.0f;
        float ac = p2 * viewingConditions.nbb;
        float aw = viewingConditions.aw;
        float surroundFactor = viewingConditions.surroundFactor;
        // J = 100·(A/Aw)^(c·z), where A is p2 scaled by nbb; when A equals Aw, J is 100.
        float j = (float) Math.pow(ac / aw, viewingConditions.z * surroundFactor) * 100.0f;
        Math.sqrt(j / 100.0f);
        float awPlus4 = aw + 4.0f;
        // t grows with the magnitude of (a, b) and with the hue eccentricity term
        // (cos(h+2)+3.8)/4, and shrinks as u + 0.305 grows.
        float t = (float) (Math.cos((atan2Degrees < 20.14 ? 360.0f + atan2Degrees : atan2Degrees) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.nc * viewingConditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma is alpha·sqrt(J/100), so a color with J = 0 gets chroma 0 whatever t is;
        // colorfulness M is chroma times flRoot.
        float chroma2 = alpha * (float) Math.sqrt(j / 100.0);
        float colorfulness = viewingConditions.flRoot * chroma2;
        Math.sqrt(alpha * surroundFactor / awPlus4);
        float ml = (float) Math.log(colorfulness * 0.0228f + 1.0f) * 43.85965f;
        float astar = ml * (float) Math.cos(atan2Radians);
        float bstar = ml * (float) Math.sin(atan2Radians);
        return new Cam16Color(atan2Degrees, chroma2, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    /**
     * Skips colorimetry entirely: J, chroma and hue are taken as given and only the UCS fields are
     * derived, so the hue is stored unwrapped, exactly as passed.
     */
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float surroundFactor = viewingConditions.surroundFactor;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = viewingConditions.aw + 4.0f;
        float m2 = viewingConditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * viewingConditions.surroundFactor / awPlus4);
        float m = (float) Math.log(m2 * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        return new Cam16Color(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), m * (float) Math.cos(hueRadians), m * (float) Math.sin(hueRadians));
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        // Alpha is forced to 0 when chroma or J is 0, which avoids dividing by sqrt(0).
        float alpha = (this.chroma == 0.0f || this.lightness == 0.0f) ? 0.0f : this.chroma / ((float) Math.sqrt(this.lightness / 100.0));
        // Inverts the forward alpha formula: t = (alpha / (1.64-0.29^n)^0.73)^(1/0.9).
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25f;
        // Recovers the achromatic response from J by inverting J = 100·(A/Aw)^(c·z).
        float ac = viewingConditions.aw * (float) Math.pow(this.lightness / 100.0, 1.0 / viewingConditions.surroundFactor / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hsin = (float) Math.sin(hueRadians);
        float hcos = (float) Math.cos(hueRadians);
        // Solves for gamma, the length of the (a, b) vector along the hue angle, from p2 and t.
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hsin + (11.0f * t * hcos + p1 * 23.0f));
        float a = hcos * gamma;
        float b = gamma * hsin;
        float p2Scaled = p2 * 460.0f;
        // Maps p2, a and b back to the three compressed cone responses through fixed linear
        // combinations divided by 1403.
        float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Undoes the 0.42 compression with exponent 1/0.42; when |response| exceeds 400 the ratio
        // turns negative and max clamps it to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flInverse = 100.0f / viewingConditions.fl;
        float rC = Math.signum(rA) * flInverse * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flInverse * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flInverse * (float) Math.pow(bCBase, 2.380952380952381);
        // Divides out the discount factors applied in fromColor, then converts cone space back to
        // XYZ for XyzToColor.fromXyz.
        float rF = rC / viewingConditions.rgbD[0];
        float gF = gC / viewingConditions.rgbD[1];
        float bF = bC / viewingConditions.rgbD[2];
        float[][] matrix = ColorMath.CONE_TO_XYZ;
        return XyzToColor.fromXyz(matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF, matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF, rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2]);
    }
}
