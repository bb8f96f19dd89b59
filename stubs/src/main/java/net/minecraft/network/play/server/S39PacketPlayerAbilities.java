// Plain stand-in of the Minecraft host: tells the client the player's abilities.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S39PacketPlayerAbilities extends Packet {
    public final boolean invulnerable, flying, allowFlying, creative;
    public final float flySpeed;

    public S39PacketPlayerAbilities(PlayerCapabilities c) {
        // Walk speed is dropped here, while Minecraft's packet also carries it.
        invulnerable = c.field_75102_a; flying = c.field_75100_b; allowFlying = c.field_75101_c; creative = c.field_75098_d; flySpeed = c.func_75093_a();
    }

    @Override public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147270_a(this); }
}
