/*
 * An immutable rule for one regulated block, with its id, per-chunk maximum and report flag. parse
 * turns a config entry of the form "id|max|report" into a rule, or returns empty if the entry is
 * malformed.
 */
package com.melbetra.blocklimiter;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public record RegulatedBlockRule(String blockId, int maxPerChunk, boolean sendReport) {
    public static Optional<RegulatedBlockRule> parse(String entry) {
        if (entry == null) {
            return Optional.empty();
        }

        // The pipe is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "a|1|" yields two parts and is rejected.
        String[] parts = entry.split("\\|");
        if (parts.length != 3) {
            return Optional.empty();
        }

        String blockId = parts[0].trim();
        if (blockId.isEmpty()) {
            return Optional.empty();
        }

        try {
            // Validates the id syntax only; the result is discarded, and an invalid id throws into
            // the catch below.
            ResourceLocation.parse(blockId);
            int max = Integer.parseInt(parts[1].trim());
            // parseBoolean accepts only "true" in any case; any other text, such as "yes", becomes
            // false.
            boolean report = Boolean.parseBoolean(parts[2].trim());
            // Zero is accepted, which means no more than zero of that block are allowed in a
            // chunk.
            if (max < 0) {
                return Optional.empty();
            }
            return Optional.of(new RegulatedBlockRule(blockId, max, report));
        } catch (Exception ignored) {
            return Optional.empty();
        }
    }

    public String displayBlockId() {
        // Only the vanilla namespace is stripped; ids from other namespaces are shown in full.
        if (blockId.startsWith("minecraft:")) {
            return blockId.substring("minecraft:".length());
        }
        return blockId;
    }
}
