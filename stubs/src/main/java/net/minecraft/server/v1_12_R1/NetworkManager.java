// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_12_R1;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

/**
 * The player's connection: a Netty EmbeddedChannel in place of a socket, with this handler in it
 * as packet_handler. Packets from the client go in with writeInbound; what is sent is read back
 * with readOutbound.
 */
public class NetworkManager extends ChannelInboundHandlerAdapter {
    private final PlayerConnection connection;
    public Channel channel = new EmbeddedChannel();

    public NetworkManager(PlayerConnection connection) {
        this.connection = connection;
        channel.pipeline().addLast("packet_handler", this);
    }

    /**
     * Hands a movement packet to the player's connection, then passes every packet on.
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof PacketPlayInFlying) {
            connection.move((PacketPlayInFlying) msg);
        }
        super.channelRead(ctx, msg);
    }
}
