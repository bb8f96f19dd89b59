// Plain stand-in of the Forge Mod Loader host: the two sides of the game.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER;
    public boolean isClient() { return this == CLIENT; }
}
