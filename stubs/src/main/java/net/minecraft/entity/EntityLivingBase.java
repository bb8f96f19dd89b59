// Plain stand-in of the Minecraft host: a living entity: health, attributes, potions, damage with Forge's living events, death.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();
    private final Map<Integer, PotionEffect> activePotions = new HashMap<Integer, PotionEffect>();
    public int field_70725_aQ;
    public int field_70724_aR;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
    }

    @Override protected void func_70088_a() { field_70180_af.func_75682_a(6, Float.valueOf(1.0F)); }

    protected void func_110147_ax() {
        for (IAttribute a : new IAttribute[] {SharedMonsterAttributes.field_111267_a, SharedMonsterAttributes.field_111265_b,
                SharedMonsterAttributes.field_111263_d, SharedMonsterAttributes.field_111264_e}) {
            attributes.put(a, new ModifiableAttributeInstance((RangedAttribute) a));
        }
    }

    public IAttributeInstance func_110148_a(IAttribute a) { return attributes.get(a); }

    public float func_110143_aJ() { return field_70180_af.func_111145_d(6); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    public void func_70606_j(float health) { field_70180_af.func_75692_b(6, Float.valueOf(Math.max(0.0F, Math.min(health, func_110138_aP())))); }
    public void func_70691_i(float amount) { if (func_110143_aJ() > 0.0F) func_70606_j(func_110143_aJ() + amount); }

    public Random func_70681_au() { return field_70146_Z; }
    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }
    public void func_70637_d(boolean jump) {}

    public void func_70690_d(PotionEffect effect) { activePotions.put(effect.func_76456_a(), effect); }
    public void func_70674_bp() { activePotions.clear(); }
    public boolean func_82165_m(int id) { return activePotions.containsKey(id); }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // Any hit during the cooldown is refused here; Minecraft, in the first half of the
        // cooldown, lets a larger hit through and applies only its excess over the last damage.
        if (field_70128_L || func_110143_aJ() <= 0.0F || field_70172_ad > 0 || immuneTo(source)) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        if (hurt.ammount <= 0) return false;
        field_70172_ad = 20;
        // Health drops by the raw amount here; Minecraft first reduces it for armor, potions and
        // absorption.
        func_70606_j(func_110143_aJ() - hurt.ammount);
        if (func_110143_aJ() <= 0.0F) func_70645_a(source);
        return true;
    }

    /** Whether this entity takes no damage of that kind; asked after the attack event. */
    protected boolean immuneTo(DamageSource source) { return false; }

    public void func_70645_a(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // Looting is always passed as 0 here, unlike Minecraft, which takes it from the killer's
        // weapon.
        if (!field_70170_p.field_72995_K) func_70628_a(source.func_76346_g() instanceof EntityPlayer, 0);
    }

    protected void func_70628_a(boolean hitByPlayer, int looting) {}

    public boolean func_70652_k(Entity target) {
        return target.func_70097_a(DamageSource.func_76358_a(this),
                (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70172_ad > 0) field_70172_ad--;
        if (field_70724_aR > 0) field_70724_aR--;
        for (Iterator<PotionEffect> it = activePotions.values().iterator(); it.hasNext();) {
            if (!it.next().func_76455_a()) it.remove();
        }
        if (func_110143_aJ() <= 0.0F) func_70609_aI();
    }

    /** Counts the death animation; the entity is removed when it reaches 20. */
    protected void func_70609_aI() {
        // Minecraft also drops experience orbs at that point; this stub only removes the entity.
        if (++field_70725_aQ >= 20) func_70106_y();
    }

    @Override protected void func_70014_b(NBTTagCompound tag) { tag.func_74776_a("HealF", func_110143_aJ()); }
    @Override protected void func_70037_a(NBTTagCompound tag) { if (tag.func_74764_b("HealF")) func_70606_j(tag.func_74760_g("HealF")); }
}
