/*
 * Builds the MQTT 3.1 CONNECT packet (message type 1, protocol "MQIsdp", version 3) from public
 * fields set before encode. encode writes the header byte from the base class, then the protocol
 * name, version, a flags byte, the keep-alive and the client id. When willFlag is set it adds the
 * will topic and message, and it then trims the buffer to the bytes written.
 */
package com.valradex.packet;

public final class ConnectPacket extends MqttPacket {
    public boolean cleanSession;
    protected String clientId;
    public int willQos;
    public short keepAlive;
    public boolean willRetain;
    public String protocolName = "MQIsdp";
    public short protocolVersion = 3;
    public boolean retain;
    public boolean willFlag;
    public String willTopic, willMessage;
   
    public ConnectPacket() {
        setMessageType((short) 1);
       
    }

    @Override
    public final void accept(PacketVisitor packetVisitor) {
 
    }

    public final void setClientId(String clientId) throws PacketException {

        // The limit applies to String.length(), so 23 characters pass and 24 throw; a null id
        // throws NullPointerException.
        if (clientId.length() > 0x17)
            throw new PacketException("MQIsdp ClientId > 23 bytes");

        this.clientId = clientId;
    }

    @Override
    public final byte[] encode() {
        
        // Starting size only; the will branch builds a new array, and copyRange cuts the result to
        // i bytes.
        buffer = new byte[0x2a];



        buffer[0] = (super.encode())[0];

        int i = 1, j;
        byte[] nameBytes = PacketBytes.encodeString(protocolName);

        System.arraycopy(nameBytes, 0, buffer, i, nameBytes.length);
        i += nameBytes.length;

        buffer[i++] = (byte) protocolVersion;

        // connect flags: bit 0, clean session, will flag, will QoS and will retain
        j = 0x00;
        // Example: cleanSession, willFlag and willQos 1 give 0x02 | 0x04 | 0x08 = 0x0E; willQos is
        // masked to two bits.
        if (retain)
            j = 0x01;
        if (cleanSession)
            j |= 0x02;
        
        byte willFlagAndQos = 0;
        if (willFlag) {
            willFlagAndQos |= (1 << 2);
            willFlagAndQos |= ((willQos & 3) << 3);
            if (willRetain)
                willFlagAndQos |= (1 << 5);
        }
        j = j | willFlagAndQos;
       
        buffer[i++] = (byte) j;

        // Keep-alive as two bytes, high byte first: 300 gives 1 and 44.
        buffer[i++] = (byte) (keepAlive / 0x0100);
        buffer[i++] = (byte) (keepAlive % 0x0100);
        byte[] clientIdBytes = PacketBytes.encodeString(clientId);

        System.arraycopy(clientIdBytes, 0, buffer, i, clientIdBytes.length);
        i += clientIdBytes.length;
        
        if (willFlag) {
            byte topicBytes[] = PacketBytes.encodeString(willTopic);
            byte messageBytes[] = PacketBytes.encodeString(willMessage);
            byte joined[] = PacketBytes.concatRanges(buffer, 0, i, topicBytes, 0, topicBytes.length);
            buffer = PacketBytes.concat(joined, messageBytes);
            // i is advanced by both lengths so that the final copyRange keeps the will topic and
            // message.
            i += topicBytes.length + messageBytes.length;
        }

        buffer = PacketBytes.copyRange(buffer, 0, i);

        finishMessage();

        return buffer;
    }

    public final String getClientId() {
        return clientId;
    }

}
