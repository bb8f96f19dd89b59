// Plain stand-in of the Minecraft host: a stem (pumpkin_stem): growth 0..7 in its metadata.
package net.minecraft.block;

public class BlockStem extends BlockCrops {}
