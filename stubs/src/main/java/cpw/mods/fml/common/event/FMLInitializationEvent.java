// Plain stand-in of the Forge Mod Loader host: the init stage event.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {}
