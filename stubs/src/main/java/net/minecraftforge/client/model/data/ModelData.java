// Stand-in for Forge's ModelData: extra data for a block model.
package net.minecraftforge.client.model.data;

public class ModelData {
    public static final ModelData EMPTY = new ModelData();
}
