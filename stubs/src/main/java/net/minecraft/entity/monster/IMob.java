// Plain stand-in of the Minecraft host: marks hostile mobs.
package net.minecraft.entity.monster;

public interface IMob {}
