// Create stand-in: an integer setting.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

public class ScrollValueBehaviour {
    private int value;
    public int getValue() { return value; }
    /**
     * Unlike Create, stores any value unclamped.
     */
    public void setValue(int value) { this.value = value; }
}
