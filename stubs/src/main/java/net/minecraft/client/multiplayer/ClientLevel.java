// Stand-in for Minecraft's ClientLevel: the client's own copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraftforge.client.model.data.ModelDataManager;

public class ClientLevel extends Level {
    private final ModelDataManager modelDataManager = new ModelDataManager();

    public ClientLevel() {
        super(true);
    }

    public ModelDataManager getModelDataManager() {
        return modelDataManager;
    }
}
