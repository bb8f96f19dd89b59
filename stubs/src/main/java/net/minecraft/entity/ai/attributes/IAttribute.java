// Plain stand-in of the Minecraft host: a named entity attribute with a default value.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
}
