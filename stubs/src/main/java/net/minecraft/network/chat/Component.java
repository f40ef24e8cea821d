// Stand-in for Minecraft's Component: text parts; getString shows a translatable part as its key and arguments.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public class Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, new Object[0]); }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withStyle(ChatFormatting format) { return this; }

    public Component copy() {
        Component copy = new Component(text, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public String getString() {
        StringBuilder string = new StringBuilder(text);
        if (args.length > 0) string.append(Arrays.toString(args));
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }
}
