// Plain stand-in of the Forge Mod Loader host: holds the FML bus and the side this game runs on.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();
    private Side side = Side.CLIENT;

    public static FMLCommonHandler instance() { return INSTANCE; }
    public EventBus bus() { return bus; }
    public Side getSide() { return side; }
}
