// Stand-in for Minecraft's client: its level, player and block renderer.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public class Minecraft {
    private static Minecraft instance;
    /**
     * Here the level and player exist from the start, whereas Minecraft leaves both null until a
     * world is joined.
     */
    public final ClientLevel f_91073_ = new ClientLevel();
    public final LocalPlayer f_91074_ = new LocalPlayer(f_91073_);
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static synchronized Minecraft m_91087_() {
        return instance == null ? instance = new Minecraft() : instance;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }
}
