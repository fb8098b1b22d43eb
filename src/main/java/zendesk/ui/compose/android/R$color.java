/*
 * Holds a fixed table of named int constants in the color category and has no behavior. The
 * private constructor prevents instances, so the values are read only as static fields.
 */
package zendesk.ui.compose.android;

public final class R$color {
    private R$color() {
    }

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it. A changed number therefore reaches those classes only after they are recompiled.
     */
    public static final int action_color = 2131099679;
    /**
     * All values are distinct and rise in declaration order.
     */
    public static final int block_input_color = 2131099795;
    public static final int colorOnActionBackground = 2131099840;
    public static final int colorOnBackground = 2131099841;
    public static final int default_color = 2131099901;
    public static final int zma_color_action = 2131100859;
    public static final int zma_color_background = 2131100862;
    public static final int zma_color_notify = 2131100878;
    public static final int zma_color_on_action = 2131100881;
    public static final int zma_color_on_background = 2131100883;
    public static final int zma_color_on_primary = 2131100888;
    public static final int zma_color_primary = 2131100889;
    /**
     * Pairs such as zuia_color_black and zuia_color_black_65p, or zuia_color_red and
     * zuia_color_red_65p, are separate constants with their own values, not derived from one
     * another.
     */
    public static final int zuia_color_black = 2131100895;
    public static final int zuia_color_black_65p = 2131100900;
    public static final int zuia_color_gray = 2131100905;
    public static final int zuia_color_on_danger_light = 2131100911;
    public static final int zuia_color_outbound_sending = 2131100912;
    public static final int zuia_color_outbound_sent = 2131100913;
    public static final int zuia_color_red = 2131100914;
    public static final int zuia_color_red_65p = 2131100915;
    public static final int zuia_color_transparent = 2131100918;
    public static final int zuia_color_white_medium = 2131100921;
}
