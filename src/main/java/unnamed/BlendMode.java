package unnamed;

/**
 * A blend mode: the name shown to the user and the mode name the filter step takes.
 */
public enum BlendMode {
    ADD("Add", "add"),
    MIX("Mix", "mix"),
    HARDLIGHT("Hard Light", "hardlight"),
    SOFTLIGHT("Soft Light", "softlight"),
    OVERLAY("Overlay", "overlay"),
    LIGHTEN("Lighten", "lighten"),
    COLOR("Color", "color"),
    SCREEN("Screen", "screen"),
    COLORDODGE("Color Dodge", "colordodge");

    /**
     * This field hides Enum.name(); getName() gives the display text, name() the constant.
     */
    private final String name;
    private final String shaderName;

    BlendMode(String name, String shaderName) {
        this.name = name;
        this.shaderName = shaderName;
    }

    public String getName() {
        return name;
    }

    /**
     * Only this name reaches the filter step.
     */
    public String getShaderName() {
        return shaderName;
    }
}
