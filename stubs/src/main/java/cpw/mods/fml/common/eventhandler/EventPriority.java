// Plain stand-in of the Forge Mod Loader host: handler priorities, highest first.
package cpw.mods.fml.common.eventhandler;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
