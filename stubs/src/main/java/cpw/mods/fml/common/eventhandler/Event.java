// Plain stand-in of the Forge Mod Loader host: the base of every bus event.
package cpw.mods.fml.common.eventhandler;

public class Event {
    private boolean canceled;
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
