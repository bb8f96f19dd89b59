// Plain stand-in of the Forge host: a living entity about to die.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class LivingDeathEvent extends LivingEvent {
    public final DamageSource source;
    
    public LivingDeathEvent(EntityLivingBase entity, DamageSource source) { super(entity); this.source = source;  }
}
