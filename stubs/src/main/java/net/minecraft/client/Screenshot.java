// Minecraft stand-in: writes a blank PNG at the render target's size, since no renderer runs.
package net.minecraft.client;

import java.awt.image.*;
import java.io.*;
import java.util.function.*;
import javax.imageio.*;
import com.mojang.blaze3d.pipeline.*;
import net.minecraft.network.chat.*;

public class Screenshot {
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messageConsumer) {
        File file = new File(gameDirectory, "screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try {
            ImageIO.write(new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB), "png", file);
            // A plain literal message, where Minecraft sends a translatable one with a clickable
            // file name.
            messageConsumer.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) { messageConsumer.accept(Component.literal("Couldn't save screenshot: " + e.getMessage())); }
    }
}
