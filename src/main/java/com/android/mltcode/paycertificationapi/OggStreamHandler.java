/*
 * Tracks one logical Ogg stream: its id, detected stream type, the handler parsed from its first
 * packet, and the identification and comment headers seen later. forFirstPacket inspects the first
 * packet to pick the type and build the handler. Later header packets go through acceptPacket,
 * which stores what readPacket parses and returns a boolean whose meaning depends on the type.
 * readPacket picks a parser by the stored type, and readTypedPacket casts its result.
 */
package com.android.mltcode.paycertificationapi;

import org.gagravarr.ogg.OggStreamIdentifier;

public class OggStreamHandler implements OggHeaderStream {
   public int streamId;
   public OggStreamIdentifier.OggStreamType streamType;
   public FrameInfo packetHandler;
   public IdentificationPacket identificationPacket;
   public CommentPacket commentPacket;

   public OggStreamHandler(int streamId, OggStreamIdentifier.OggStreamType streamType, FrameInfo packetHandler) {
      this.streamId = streamId;
      this.streamType = streamType;
      this.packetHandler = packetHandler;
   }

   public static OggStreamHandler forFirstPacket(PagedByteSegment packet) {
      // Rejects a packet that is not flagged first, has null data or holds ten bytes or fewer; an
      // 8-byte first packet throws here.
      if (!packet.isFirstPacket() || packet.getData() == null || packet.getData().length <= 10) {
         throw new IllegalArgumentException("May only be called for the first packet in a stream, with data");
      } else {
         // The value from getEnd becomes the stream id.
         int sid = packet.getEnd();
         OggStreamHandler handler;
         // Checks run in this order and the first match wins, so a packet accepted by an earlier
         // test never reaches a later one.
         if (VorbisHeaderUtil.isVorbisHeader(packet)) {
            handler = new OggStreamHandler(sid, OggStreamIdentifier.X0o0xo, (IdentificationHeader) VorbisHeaderUtil.createHeaderPacket(packet));
         } else if (ParserFactory.matches(packet)) {
            handler = new OggStreamHandler(sid, OggStreamIdentifier.II0XooXoX, (ParserInfoPacket) ParserFactory.create(packet));
         } else if (FileIdPacketFactory.matches(packet)) {
            handler = new OggStreamHandler(sid, OggStreamIdentifier.XO, (FileIdMessage) FileIdPacketFactory.create(packet));
         } else {
            // FLAC is the last candidate and takes its handler from the FlacFile stream info;
            // anything unmatched throws with the type OggStreamIdentifier reports.
            if (FlacFile.isFlacHeader(packet)) {
               FlacFile flacFile = new FlacFile(packet);
               return new OggStreamHandler(sid, OggStreamIdentifier.oOoXoXO, flacFile.getStreamInfo());
            }

            throw new IllegalArgumentException("Unsupported stream of type " + OggStreamIdentifier.oIX0oI(packet));
         }

         return handler;
      }
   }

   public ByteDataBase readTypedPacket(PagedByteSegment packet) {
      // A null from readPacket passes through as null; a result that is not a ByteDataBase throws
      // ClassCastException.
      return (ByteDataBase) this.readPacket(packet);
   }

   @Override
   public CommentPacket getCommentPacket() {
      return this.commentPacket;
   }

   public boolean acceptPacket(PagedByteSegment packet) {
      // readPacket yields null for oOoXoXO, so this type wraps the packet directly: the first call
      // stores a FlacCommentPacket and returns true, and later calls return false and keep the
      // stored comment.
      if (this.streamType == OggStreamIdentifier.oOoXoXO) {
         if (this.commentPacket == null) {
            this.commentPacket = new FlacCommentPacket(packet);
            return true;
         } else {
            return false;
         }
      } else {
         ResourceConstants parsed = this.readPacket(packet);
         // The comment is stored for every type, but true comes back only for X0o0xo streams.
         if (parsed instanceof CommentPacket) {
            this.commentPacket = (CommentPacket) parsed;
            return this.streamType == OggStreamIdentifier.X0o0xo;
         } else if (parsed instanceof IdentificationPacket) {
            // Replaces any earlier identification header and always returns false.
            this.identificationPacket = (IdentificationPacket) parsed;
            return false;
         } else {
            // Any other result throws, including null, since null fails both instanceof tests.
            throw new IllegalArgumentException("Expecting header packet but got " + parsed);
         }
      }
   }

   @Override
   public IdentificationPacket getIdentificationPacket() {
      return this.identificationPacket;
   }

   /**
    * Parses afresh on each call and stores nothing; acceptPacket decides what to keep.
    */
   public ResourceConstants readPacket(PagedByteSegment packet) {
      if (this.streamType == OggStreamIdentifier.X0o0xo) {
         return VorbisHeaderUtil.createHeaderPacket(packet);
      } else if (this.streamType == OggStreamIdentifier.II0XooXoX) {
         return ParserFactory.create(packet);
      } else if (this.streamType == OggStreamIdentifier.XO) {
         return FileIdPacketFactory.create(packet);
      } else if (this.streamType == OggStreamIdentifier.oOoXoXO) {
         // This null is why acceptPacket handles oOoXoXO before calling here.
         return null;
      } else {
         throw new IllegalArgumentException("Unsupported stream of type " + this.streamType);
      }
   }

   @Override
   public int getSid() {
      return this.streamId;
   }

   @Override
   public OggStreamIdentifier.OggStreamType getType() {
      return this.streamType;
   }

   @Override
   public FrameInfo getPacketHandler() {
      return this.packetHandler;
   }
}
