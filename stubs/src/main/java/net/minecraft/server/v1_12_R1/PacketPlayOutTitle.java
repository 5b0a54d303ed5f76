// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle implements Packet {
    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    /**
     * The action, then the text, or the times where there is no text.
     */
    @Override
    public String toString() {
        return "PacketPlayOutTitle " + action + " " + (text != null ? text : fadeIn + "/" + stay + "/" + fadeOut);
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }
}
