// Stand-in of the Minecraft server for HorizonAPI's build, tests and start: not the real class.
package net.minecraft.server.v1_12_R1;

public interface IChatBaseComponent {
    class ChatSerializer {
        /**
         * A component that holds its JSON as it is, and shows it.
         */
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent() {
                @Override
                public String toString() {
                    return json;
                }
            };
        }
    }
}
