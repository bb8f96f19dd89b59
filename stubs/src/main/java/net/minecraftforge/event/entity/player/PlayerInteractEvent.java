// Plain stand-in of the Forge host: a player clicking a block or the air.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Unlike Forge, this stub has no useBlock or useItem results and is not marked cancelable.
 */
public class PlayerInteractEvent extends LivingEvent {
    public enum Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK }
    public final EntityPlayer entityPlayer;
    public final Action action;
    public final int x, y, z, face;
    public final World world;

    public PlayerInteractEvent(EntityPlayer player, Action action, int x, int y, int z, int face, World world) {
        super(player);
        this.entityPlayer = player; this.action = action; this.x = x; this.y = y; this.z = z; this.face = face; this.world = world;
    }
}
