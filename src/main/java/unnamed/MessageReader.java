package unnamed;

import main.GameMidlet;
import main.GameRegistry;

final class MessageReader implements Runnable {

    MessageReader(Controller stream) {
        this.stream = stream;
    }

    public final void run() {
        try {
            while(this.stream.isConnected()) {
                byte type = this.stream.input.readByte();
                if(this.stream.cameraY) {
                    type = Engine.decodeByte(this.stream, type);
                }

                ByteStream parsed;
                int length;
                byte[] data;
                if(type != -32 && type != -66 && type != 11 && type != -67 && type != -74 && type != -87 && type != 66) {
                    if(this.stream.cameraY) {
                        byte high = this.stream.input.readByte();
                        byte low = this.stream.input.readByte();
                        length = (Engine.decodeByte(this.stream, high) & 255) << 8 | Engine.decodeByte(this.stream, low) & 255;
                    } else {
                        length = this.stream.input.readUnsignedShort();
                    }

                    data = new byte[length];
                    int read = 0;
                    int offset = 0;

                    while(read != -1 && offset < length) {
                        if((read = this.stream.input.read(data, offset, length - offset)) > 0) {
                            offset += read;
                            stream.cellSize += offset + 5;
                            int techLevel = Engine.getScreen().cameraX + Engine.getScreen().cellSize;
                            this.stream.bulletSpeed = techLevel / 1024 + StringSource.addEntry("") + techLevel % 1024 / 102 + StringSource.addEntry("");
                        }
                    }

                    if(this.stream.cameraY) {
                        for(int i = 0; i < data.length; ++i) {
                            data[i] = Engine.decodeByte(this.stream, data[i]);
                        }
                    }

                    parsed = new ByteStream(type, data);
                } else {
                    // three-byte length, lowest byte first
                    length = Engine.decodeByte(this.stream, this.stream.input.readByte()) + 128;
                    int midByte = Engine.decodeByte(this.stream, this.stream.input.readByte()) + 128;
                    length = length + ((Engine.decodeByte(this.stream, this.stream.input.readByte()) + 128 << 8) + midByte << 8);
                    data = new byte[length];
                    int read = 0;

                    int offset;
                    for(offset = 0; read != -1 && offset < length; offset += read) {
                        if((read = this.stream.input.read(data, offset, length - offset)) > 0) {
                            stream.cellSize += offset + read + 5;
                            int techLevelx = Engine.getScreen().cameraX + Engine.getScreen().cellSize;
                            this.stream.bulletSpeed = techLevelx / 1024 + StringSource.addEntry("") + techLevelx % 1024 / 102 + StringSource.addEntry("");
                        } else {
                            offset += read;
                        }
                    }

                    if(this.stream.cameraY) {
                        for(offset = 0; offset < data.length; ++offset) {
                            data[offset] = Engine.decodeByte(this.stream, data[offset]);
                        }
                    }

                    parsed = new ByteStream(type, data);
                }

                ByteStream message = parsed;

                try {
                    if(message.type == -27) {
                        ByteStream packet = message;
                        byte count = packet.stream().readByte();
                        this.stream.meshCount = new byte[count];

                        for(int i = 0; i < count; ++i) {
                            this.stream.meshCount[i] = packet.stream().readByte();
                        }

                        for(int i = 0; i < this.stream.meshCount.length - 1; ++i) {
                            byte[] key = this.stream.meshCount;
                            key[i + 1] ^= this.stream.meshCount[i];
                        }

                        this.stream.cameraY = true;
                        GameMidlet.pendingUrl = packet.stream().readUTF();
                        GameMidlet.retryCount = packet.stream().readInt();
                        GameMidlet.exiting = packet.stream().readByte() != 0;
                        System.out.println(StringSource.addEntry("") + GameMidlet.exiting);
                        if(this.stream.enabled && GameMidlet.exiting) {
                            GameRegistry.toggleAndNotify();
                        }
                    } else {
                        this.stream.type.onMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
            // a read failure ends the loop
        }

        if(this.stream.started) {
            if(this.stream.type != null) {
                if(System.currentTimeMillis() - this.stream.startTime > 500L) {
                    this.stream.type.update(this.stream.enabled);
                } else {
                    this.stream.type.reset(this.stream.enabled);
                }
            }

            if(Engine.getConnection(this.stream) != null) {
                Engine.toggleAndNotify(this.stream);
            }
        }

    }

    private Controller stream;
}
