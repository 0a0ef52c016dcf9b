// Stand-in for the Paper API.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public record ChunkUnloadEvent(Chunk getChunk) {
}
