// Stand-in for Minecraft's DimensionDataStorage: each saved data is read through its codec when
// first asked for, and written on save, when dirty, to data/<namespace>/<path>.properties.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import com.mojang.logging.LogUtils;

import net.minecraft.world.level.saveddata.*;

public final class DimensionDataStorage {
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();
    private final Path folder;

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, this::read);
    }

    public void save() throws IOException {
        for (SavedDataType<?> type : cache.keySet()) {
            write(type);
        }
    }

    private Path file(SavedDataType<?> type) {
        return folder.resolve(type.id().namespace()).resolve(type.id().path() + ".properties");
    }

    /**
     * Minecraft reads this data as NBT from a .dat file.
     */
    private <T extends SavedData> T read(SavedDataType<T> type) {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file(type))) {
            properties.load(reader);
            return type.codec().decoder().apply(properties);
        } catch (RuntimeException | IOException e) {
            if (Files.exists(file(type))) {
                LogUtils.getLogger().error("Could not load {}, so its default takes its place: {}", type.id(), e.toString());
            }
            return type.constructor().get();
        }
    }

    private <T extends SavedData> void write(SavedDataType<T> type) throws IOException {
        T data = computeIfAbsent(type);
        if (data.isDirty()) {
            Properties properties = new Properties();
            properties.putAll((Map<?, ?>) type.codec().encoder().apply(data));
            Files.createDirectories(file(type).getParent());
            try (Writer writer = Files.newBufferedWriter(file(type))) {
                properties.store(writer, null);
            }
        }
    }
}
