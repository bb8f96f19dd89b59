// Plain stand-in of the Minecraft host: the two-legged model (no renderer exists here).
package net.minecraft.client.model;

public class ModelBiped {}
