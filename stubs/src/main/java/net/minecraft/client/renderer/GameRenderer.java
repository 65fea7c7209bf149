// Stand-in for Minecraft's GameRenderer: its shaders.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR_TEX_LIGHTMAP = new ShaderInstance("position_color_tex_lightmap");

    public static ShaderInstance m_172749_() {
        return POSITION_COLOR_TEX_LIGHTMAP;
    }
}
