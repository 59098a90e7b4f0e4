/*
 * Visitor over MQTT packet kinds, with one visit overload per packet class plus an isComplete
 * query.
 */
package com.valradex.packet;

public interface PacketVisitor {
    boolean isComplete();

    void visit(PublishPacket s);

    void visit(PubRecPacket s);

    void visit(PubRelPacket s);

    void visit(SubAckPacket s);

    void visit(UnsubAckPacket s);

    void visit(ConnAckPacket s);

    void visit(PingRequestPacket s);

    void visit(PubAckPacket s);

    void visit(PubCompPacket s);
}
