// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(Map<String, T> registry, String namespace, List<Runnable> entries) {
    public static <T> DeferredRegister<T> create(Map<String, T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace, new ArrayList<>());
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>();
        entries.add(() -> registry.put(namespace + ":" + name, holder.value = supplier.get()));
        return holder;
    }

    public void register(IEventBus modBus) {
        // Every RegisterEvent reruns all entries, unlike NeoForge, which registers only for the
        // matching registry.
        modBus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }
}
