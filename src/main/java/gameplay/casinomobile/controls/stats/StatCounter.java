package gameplay.casinomobile.controls.stats;

/**
 * One outcome's pearl and count. -1 leaves the border colour, border width and text colour to
 * the pearl's own.
 */
public class StatCounter {
    public String name;
    public int colorBackground;
    public int colorBorder = -1;
    public int borderWidth = -1;
    public int colorText = -1;
    public int count;

    public StatCounter(String name, int colorBackground) {
        this.name = name;
        this.colorBackground = colorBackground;
    }
}
