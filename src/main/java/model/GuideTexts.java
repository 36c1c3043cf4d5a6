/*
 * Mutable holder of seven public string fields, with no logic or checks.
 */
package model;

public class GuideTexts {
    public String appName;
    public String startColor;
    public String endColor;
    public String snColor;
    public String title;
    public String goSet;
    public String done;
}
