// NeoForge stand-in: work enqueued here runs on the main thread afterwards.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import net.neoforged.bus.api.*;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    public void enqueueWork(Runnable runnable) { work.add(runnable); }
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
