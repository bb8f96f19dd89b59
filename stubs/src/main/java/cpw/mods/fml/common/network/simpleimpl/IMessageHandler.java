// Plain stand-in of the Forge Mod Loader host: handles one message type; a non-null reply goes back to the sender.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
