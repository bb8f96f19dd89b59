// Plain stand-in of the Forge Mod Loader host: one message channel over the in-process loopback, encoding every message into a Netty ByteBuf.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;

public class SimpleNetworkWrapper {
    public final String channelName;
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Side, Map<Integer, Class<? extends IMessage>>> types = new EnumMap<Side, Map<Integer, Class<? extends IMessage>>>(Side.class);
    private final Map<Side, Map<Integer, IMessageHandler>> handlers = new EnumMap<Side, Map<Integer, IMessageHandler>>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        for (Side s : Side.values()) {
            types.put(s, new HashMap<Integer, Class<? extends IMessage>>());
            handlers.put(s, new HashMap<Integer, IMessageHandler>());
        }
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        try {
            handlers.get(side).put(discriminator, handler.newInstance());
        } catch (Exception e) {
            throw new RuntimeException("cannot create handler " + handler.getName(), e);
        }
        types.get(side).put(discriminator, type);
        discriminators.put(type, discriminator);
    }

    public Map<Integer, Class<? extends IMessage>> registered(Side side) { return types.get(side); }

    public void sendToServer(IMessage message) {
        NetHandlerPlayClient client = Minecraft.func_71410_x().field_71439_g.field_71174_a;
        IMessage reply = deliver(message, Side.SERVER, new MessageContext(client.serverHandler, Side.SERVER));
        if (reply != null) sendTo(reply, client.serverHandler.field_147369_b);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        IMessage reply = deliver(message, Side.CLIENT, new MessageContext(player.field_71135_a.clientHandler, Side.CLIENT));
        if (reply != null) sendToServer(reply);
    }

    private IMessage deliver(IMessage message, Side side, MessageContext ctx) {
        Integer disc = discriminators.get(message.getClass());
        if (disc == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(disc);
        message.toBytes(buf);
        int d = buf.readByte();
        Class<? extends IMessage> type = types.get(side).get(d);
        if (type == null) throw new IllegalStateException("message " + d + " is not registered for side " + side);
        IMessage decoded;
        try {
            decoded = type.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        decoded.fromBytes(buf);
        buf.release();
        // The handler runs at once on the caller's thread, and any reply comes back within the
        // same call chain. In FML a message crosses the connection and its handler runs later on a
        // network thread.
        return handlers.get(side).get(d).onMessage(decoded, ctx);
    }
}
