// Plain stand-in of the Minecraft host: a kind of damage, with the entity behind it and its flags.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    private boolean allowedInCreative;
    private Entity entity;

    public static DamageSource func_76358_a(EntityLivingBase mob) { DamageSource d = new DamageSource(); d.entity = mob; return d; }
    public static DamageSource func_76365_a(EntityPlayer player) { DamageSource d = new DamageSource(); d.entity = player; return d; }
    public DamageSource func_76348_h() { return this; }
    public DamageSource func_76359_i() { allowedInCreative = true; return this; }
    public boolean func_76357_e() { return allowedInCreative; }
    public Entity func_76346_g() { return entity; }
}
