// Plain stand-in of the Minecraft host: a filter on entities, as AI target tasks take it.
package net.minecraft.command;

import net.minecraft.entity.Entity;

public interface IEntitySelector {
    boolean func_82704_a(Entity entity);
}
