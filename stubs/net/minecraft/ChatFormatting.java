// Stand-in for the game's chat colours.
package net.minecraft;

public enum ChatFormatting {
    RED,
    YELLOW
}
