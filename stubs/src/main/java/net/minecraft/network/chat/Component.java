// Minecraft stand-in: text; a translatable part shows as its key and arguments.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public class Component {
    private String text;
    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key, Object... args) { return new Component(args.length > 0 ? key + Arrays.toString(args) : key); }
    public Component append(Component sibling) {
        text += sibling.text;
        return this;
    }
    /**
     * The style is dropped in this stub.
     */
    public Component withStyle(ChatFormatting format) { return this; }
    public Component copy() { return new Component(text); }
    public String getString() { return text; }
}
