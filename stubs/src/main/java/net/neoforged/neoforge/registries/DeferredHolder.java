// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

public final class DeferredHolder<R, T extends R> {
    T value;

    public T get() {
        return value;
    }
}
