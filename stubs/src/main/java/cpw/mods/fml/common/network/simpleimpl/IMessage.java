// Plain stand-in of the Forge Mod Loader host: a message sent on a SimpleNetworkWrapper channel.
package cpw.mods.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);
    void toBytes(ByteBuf buf);
}
