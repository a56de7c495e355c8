// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public final class RegisterEvent extends Event {
}
