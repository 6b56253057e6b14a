/*
 * Reads PNG width, height and animation control values from an in-memory byte array. parse must
 * run before the getters, which otherwise return 0. It checks the signature, walks chunks by their
 * length fields, keeps the header and animation-control chunks, then decodes big-endian ints from
 * their data. Delay and loop count are reported only when the stored flag equals 1.
 */
package com.android.mltcode.paycertificationapi;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

public class PngParser {

	public int width;
	public int height;
	public static byte[] PNG_SIGNATURE = new byte[] { (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A };

	public byte[] data;
	public ChunkInfo headerChunk;
	public ChunkInfo otherChunk;
	
	public int flag;
	public int delay;
	public int loopCount;
	
	public PngParser(byte[] data){
		this.data = data;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	// Reads a big-endian 32-bit integer.
	public final int readInt(byte b1,byte b2,byte b3,byte b4){
		// Masking with 0xFF stops sign extension, e.g. bytes 0,0,1,0 give 256.
		return (0xFF & b1) << 24 | (0xFF & b2) << 16 |  
                (0xFF & b3) << 8  | (0xFF & b4 );
	}
	
	
	public int getDelay() {
		// Any flag other than 1 reports a delay of 0, whatever was parsed.
		return flag == 1 ? delay : 0;
	}

	public void parse() {
		// Arrays shorter than the 8-byte signature, or null, leave all fields at 0.
		int pos = PNG_SIGNATURE.length;
		if (data == null || data.length < pos) {
			return;
		}
		byte[] bytes = new byte[pos];
		System.arraycopy(data, 0, bytes, 0, pos);
		if (Arrays.equals(PNG_SIGNATURE, bytes)) {
			// Each chunk: 4-byte length, 4-byte type, data, 4-byte CRC.
			int offset = 8;
			// Each pass needs 8 bytes for the next chunk's length and type fields.
			while (offset <= data.length - 8) {
				int length = readInt(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
				// Stops on a negative length or data running past the array, e.g. at offset 8 in a
				// 100-byte array the length may be at most 84.
				if (length < 0 || length > data.length - offset - 8) {
					break;
				}
				ChunkType type = ChunkType.fromBytes(data[offset + 4], data[offset + 5], data[offset + 6], data[offset + 7]);
				if (type == ChunkType.HEADER) {
					// A later chunk of the same type replaces an earlier one.
					headerChunk = new ChunkInfo(offset + 8, length, type, data);
				} else if (type == ChunkType.ANIMATION_CONTROL) {
					otherChunk = new ChunkInfo(offset + 8, length, type, data);
				}
				// 12 covers the length, type and CRC fields, e.g. length 13 advances offset by 25.
				length += 12;
				offset += length;
			}
			if (headerChunk == null) {
				return;
			}
			byte[] header = headerChunk.getData();
			// A header shorter than 8 bytes leaves width and height at 0.
			if (header == null || header.length < 8) {
				return;
			}
			width = readInt(header[0], header[1], header[2], header[3]);
			height = readInt(header[4], header[5], header[6], header[7]);
			if (otherChunk != null) {
				byte[] control = otherChunk.getData();
				// A short control chunk returns after width and height are set, leaving flag,
				// delay and loopCount at 0.
				if (control == null || control.length < 9) {
					return;
				}
				// The flag byte is sign-extended, so only a raw value of 1 enables delay and loop
				// count.
				flag = control[8];
				delay = readInt(control[0], control[1], control[2], control[3]);
				loopCount = readInt(control[4], control[5], control[6], control[7]);
			}
		}
	}

	/**
	 * Reads the file named by the first argument, parses it and prints any error; the parsed
	 * values are not output.
	 */
	public static void main(String[] args){
		try{
			File f = new File(args[0]);
			byte[] bytes = new byte[(int) f.length()];
			FileInputStream fis = new FileInputStream(f);
			fis.read(bytes);
			fis.close();
			
			PngParser parser = new PngParser(bytes);
			parser.parse();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public int getLoopCount() {
		return flag == 1 ? loopCount : 0;
	}
	
	
}
