// Stand-in for ProtocolLib.
package com.comphenix.protocol.reflect;

public class StructureModifier<T> {

    private final T field;

    public StructureModifier(T field) {
        this.field = field;
    }

    public T readSafely(int index) {
        return index == 0 ? field : null;
    }
}
