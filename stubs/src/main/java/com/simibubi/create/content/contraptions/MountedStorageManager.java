// Create stand-in: the carried containers as one inventory.
package com.simibubi.create.content.contraptions;

import java.util.*;
import net.minecraft.world.*;
import net.neoforged.neoforge.items.wrapper.*;

public class MountedStorageManager {
    private final List<Container> containers;
    public MountedStorageManager(List<Container> containers) { this.containers = containers; }
    public CombinedInvWrapper getAllItems() { return new CombinedInvWrapper(containers.stream().map(InvWrapper::new).toArray(InvWrapper[]::new)); }
}
