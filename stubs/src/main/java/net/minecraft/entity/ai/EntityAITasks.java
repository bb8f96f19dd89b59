// Plain stand-in of the Minecraft host: an entity's task list, run each tick.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    private static class Entry { final int priority; final EntityAIBase task; boolean running; Entry(int p, EntityAIBase t) { priority = p; task = t; } }
    private final List<Entry> tasks = new ArrayList<Entry>();

    public void func_75776_a(int priority, EntityAIBase task) { tasks.add(new Entry(priority, task)); }

    /**
     * Priority and mutex bits are ignored here; Minecraft uses both to pick tasks.
     */
    public void func_75774_a() {
        for (Entry e : tasks) {
            if (e.running) {
                if (!e.task.func_75253_b()) { e.task.func_75251_c(); e.running = false; }
            } else if (e.task.func_75250_a()) {
                e.task.func_75249_e();
                e.running = true;
            }
        }
        for (Entry e : tasks) if (e.running) e.task.func_75246_d();
    }
}
