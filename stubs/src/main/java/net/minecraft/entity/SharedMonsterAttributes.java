// Plain stand-in of the Minecraft host: the attributes every living entity has.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;

public class SharedMonsterAttributes {
    public static final IAttribute field_111267_a = new RangedAttribute(20.0D, 0.0D, Double.MAX_VALUE); // generic.maxHealth
    public static final IAttribute field_111265_b = new RangedAttribute(32.0D, 0.0D, 2048.0D); // generic.followRange
    public static final IAttribute field_111263_d = new RangedAttribute(0.7D, 0.0D, Double.MAX_VALUE); // generic.movementSpeed
    public static final IAttribute field_111264_e = new RangedAttribute(2.0D, 0.0D, Double.MAX_VALUE); // generic.attackDamage
}
