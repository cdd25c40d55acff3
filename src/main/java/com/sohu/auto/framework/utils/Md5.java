/*
 * Computes the MD5 hash of a string and returns it as uppercase hex. digest resets the state, then
 * feeds the bytes through update. update gathers them into 64-byte blocks for processBlock. digest
 * then appends the padding and the bit length, and encodes the state words as the result. The
 * 32-bit words are held in longs. Only their low 32 bits count, because the round helpers cast to
 * int and encodeLongs masks the rest. An instance holds mutable state, so concurrent digest calls
 * on it interfere with each other.
 */
package com.sohu.auto.framework.utils;

public final class Md5 {
	/**
	 * Padding source: -128 is the byte 0x80, a single 1 bit followed by zeros. digest feeds only
	 * the first 1 to 64 bytes of it.
	 */
	static final byte[] PADDING;
	/**
	 * state holds the four chaining words. count holds the number of input bits processed, low
	 * part in count[0] and carry in count[1]. buffer holds the bytes of an unfinished block.
	 */
	private long state[];
	private long count[];
	private byte[] buffer;
	private byte[] digestBytes;
	/**
	 * Holds the most recent result and is overwritten by each digest call.
	 */
	public String hexDigest;

	static {
		byte[] padding = new byte[64];
		padding[0] = -128;
		PADDING = padding;
	}

	public Md5() {
		state = new long[4];
		count = new long[2];
		buffer = new byte[64];
		digestBytes = new byte[16];
		init();
	}

	/**
	 * Widens a byte without sign extension, so -1 becomes 255 instead of -1.
	 */
	private static long toUnsigned(byte byte0) {
		int i = byte0;
		return i >= 0 ? ((long) (i)) : ((long) (i & 255));
	}

	/**
	 * One MD5 step: add the mixing function, the message word and the constant, rotate left by s
	 * within 32 bits, then add b. Only the low 32 bits of the result matter, because later int
	 * casts and encodeLongs drop the rest.
	 */
	private static long roundF(long a, long b, long c, long d, long x,
			long s, long t) {
		long sum = a + ((b & c) | ((b ^ -1L) & d)) + x + t;
		return (((int) sum << (int) s) | ((int) sum >>> (int) (32L - s)))
				+ b;
	}

	/**
	 * Each round helper has the same shape as roundF, and only the mixing function differs.
	 * processBlock uses each helper for 16 consecutive steps.
	 */
	private static long roundG(long a, long b, long c, long d, long x,
			long s, long t) {
		long sum = a + ((b & d) | (c & (d ^ -1L))) + x + t;
		return (((int) sum << (int) s) | ((int) sum >>> (int) (32L - s)))
				+ b;
	}

	private static long roundH(long a, long b, long c, long d, long x,
			long s, long t) {
		long sum = a + (b ^ c ^ d) + x + t;
		return (((int) sum << (int) s) | ((int) sum >>> (int) (32L - s)))
				+ b;
	}

	private static long roundI(long a, long b, long c, long d, long x,
			long s, long t) {
		long sum = a + ((b | (d ^ -1L)) ^ c) + x + t;
		return (((int) sum << (int) s) | ((int) sum >>> (int) (32L - s)))
				+ b;
	}

	/**
	 * Clears the bit count and loads the standard MD5 initial chaining values. digest calls it
	 * first so that one instance can be reused.
	 */
	private void init() {
		count[0] = count[1] = 0L;
		state[0] = 1732584193;
		state[1] = 4023233417L;
		state[2] = 2562383102L;
		state[3] = 271733878;
	}

	/**
	 * Mixes one 64-byte block into state. It reads the block as sixteen little-endian words and
	 * applies 64 steps.
	 */
	private void processBlock(byte byte0[]) {
		long l = state[0];
		long l1 = state[1];
		long l2 = state[2];
		long l3 = state[3];
		long al[] = new long[16];
		int i = 0;
		for (int j = 0; j < 64;) {
			// Little-endian packing: for example, bytes 01 02 03 04 become the word 0x04030201.
			al[i] = toUnsigned(byte0[j])
					| (toUnsigned(byte0[j + 1]) << 8)
					| (toUnsigned(byte0[j + 2]) << 16)
					| (toUnsigned(byte0[j + 3]) << 24);
			j += 4;
			i++;
		}
		// Each step updates one variable, and the roles rotate as a, d, c, b. Each step uses a
		// fixed word index, shift and constant.
		l = roundF(l, l1, l2, l3, al[0], 7L, 3614090360L);
		l3 = roundF(l3, l, l1, l2, al[1], 12L, 3905402710L);
		l2 = roundF(l2, l3, l, l1, al[2], 17L, 606105819L);
		l1 = roundF(l1, l2, l3, l, al[3], 22L, 3250441966L);
		l = roundF(l, l1, l2, l3, al[4], 7L, 4118548399L);
		l3 = roundF(l3, l, l1, l2, al[5], 12L, 1200080426L);
		l2 = roundF(l2, l3, l, l1, al[6], 17L, 2821735955L);
		l1 = roundF(l1, l2, l3, l, al[7], 22L, 4249261313L);
		l = roundF(l, l1, l2, l3, al[8], 7L, 1770035416L);
		l3 = roundF(l3, l, l1, l2, al[9], 12L, 2336552879L);
		l2 = roundF(l2, l3, l, l1, al[10], 17L, 4294925233L);
		l1 = roundF(l1, l2, l3, l, al[11], 22L, 2304563134L);
		l = roundF(l, l1, l2, l3, al[12], 7L, 1804603682L);
		l3 = roundF(l3, l, l1, l2, al[13], 12L, 4254626195L);
		l2 = roundF(l2, l3, l, l1, al[14], 17L, 2792965006L);
		l1 = roundF(l1, l2, l3, l, al[15], 22L, 1236535329L);
		l = roundG(l, l1, l2, l3, al[1], 5L, 4129170786L);
		l3 = roundG(l3, l, l1, l2, al[6], 9L, 3225465664L);
		l2 = roundG(l2, l3, l, l1, al[11], 14L, 643717713L);
		l1 = roundG(l1, l2, l3, l, al[0], 20L, 3921069994L);
		l = roundG(l, l1, l2, l3, al[5], 5L, 3593408605L);
		l3 = roundG(l3, l, l1, l2, al[10], 9L, 38016083L);
		l2 = roundG(l2, l3, l, l1, al[15], 14L, 3634488961L);
		l1 = roundG(l1, l2, l3, l, al[4], 20L, 3889429448L);
		l = roundG(l, l1, l2, l3, al[9], 5L, 568446438L);
		l3 = roundG(l3, l, l1, l2, al[14], 9L, 3275163606L);
		l2 = roundG(l2, l3, l, l1, al[3], 14L, 4107603335L);
		l1 = roundG(l1, l2, l3, l, al[8], 20L, 1163531501L);
		l = roundG(l, l1, l2, l3, al[13], 5L, 2850285829L);
		l3 = roundG(l3, l, l1, l2, al[2], 9L, 4243563512L);
		l2 = roundG(l2, l3, l, l1, al[7], 14L, 1735328473L);
		l1 = roundG(l1, l2, l3, l, al[12], 20L, 2368359562L);
		l = roundH(l, l1, l2, l3, al[5], 4L, 4294588738L);
		l3 = roundH(l3, l, l1, l2, al[8], 11L, 2272392833L);
		l2 = roundH(l2, l3, l, l1, al[11], 16L, 1839030562L);
		l1 = roundH(l1, l2, l3, l, al[14], 23L, 4259657740L);
		l = roundH(l, l1, l2, l3, al[1], 4L, 2763975236L);
		l3 = roundH(l3, l, l1, l2, al[4], 11L, 1272893353L);
		l2 = roundH(l2, l3, l, l1, al[7], 16L, 4139469664L);
		l1 = roundH(l1, l2, l3, l, al[10], 23L, 3200236656L);
		l = roundH(l, l1, l2, l3, al[13], 4L, 681279174L);
		l3 = roundH(l3, l, l1, l2, al[0], 11L, 3936430074L);
		l2 = roundH(l2, l3, l, l1, al[3], 16L, 3572445317L);
		l1 = roundH(l1, l2, l3, l, al[6], 23L, 76029189L);
		l = roundH(l, l1, l2, l3, al[9], 4L, 3654602809L);
		l3 = roundH(l3, l, l1, l2, al[12], 11L, 3873151461L);
		l2 = roundH(l2, l3, l, l1, al[15], 16L, 530742520L);
		l1 = roundH(l1, l2, l3, l, al[2], 23L, 3299628645L);
		l = roundI(l, l1, l2, l3, al[0], 6L, 4096336452L);
		l3 = roundI(l3, l, l1, l2, al[7], 10L, 1126891415L);
		l2 = roundI(l2, l3, l, l1, al[14], 15L, 2878612391L);
		l1 = roundI(l1, l2, l3, l, al[5], 21L, 4237533241L);
		l = roundI(l, l1, l2, l3, al[12], 6L, 1700485571L);
		l3 = roundI(l3, l, l1, l2, al[3], 10L, 2399980690L);
		l2 = roundI(l2, l3, l, l1, al[10], 15L, 4293915773L);
		l1 = roundI(l1, l2, l3, l, al[1], 21L, 2240044497L);
		l = roundI(l, l1, l2, l3, al[8], 6L, 1873313359L);
		l3 = roundI(l3, l, l1, l2, al[15], 10L, 4264355552L);
		l2 = roundI(l2, l3, l, l1, al[6], 15L, 2734768916L);
		l1 = roundI(l1, l2, l3, l, al[13], 21L, 1309151649L);
		l = roundI(l, l1, l2, l3, al[4], 6L, 4149444226L);
		l3 = roundI(l3, l, l1, l2, al[11], 10L, 3174756917L);
		l2 = roundI(l2, l3, l, l1, al[2], 15L, 718787259L);
		l1 = roundI(l1, l2, l3, l, al[9], 21L, 3951481745L);
		// Adding the block's result to the previous state makes later blocks depend on earlier
		// ones. Carries above bit 31 may accumulate, but they are dropped on output.
		state[0] += l;
		state[1] += l1;
		state[2] += l2;
		state[3] += l3;
	}

	/**
	 * Appends i bytes to the stream. It fills and processes the pending block first, then every
	 * further whole block straight from the input, and keeps the tail in buffer. For example, with
	 * 10 bytes buffered and 100 new bytes, 54 complete the block and the last 46 are buffered.
	 */
	private void update(byte abyte0[], int i) {
		byte abyte1[] = new byte[64];
		int k = 0;
		// The number of bytes already buffered, taken from the bit count modulo 64 bytes.
		int j = (int) (count[0] >>> 3) & 63;
		if ((count[0] += i << 3) < i << 3)
			count[1]++;
		// Adds the input length in bits. count[1] receives the carry and the bits of i*8 that lie
		// above 32.
		count[1] += i >>> 29;
		k = 64 - j;
		// The pending block can be completed. Otherwise all input goes to buffer starting at
		// offset j.
		if (i >= k) {
			copyBytes(buffer, abyte0, j, 0, k);
			processBlock(buffer);
			for (; (k + 63) < i; k += 64) {
				copyBytes(abyte1, abyte0, 0, k, 64);
				processBlock(abyte1);
			}
			j = 0;
		} else {
			k = 0;
		}
		copyBytes(buffer, abyte0, j, k, i - k);
	}

	private static void copyBytes(byte dest[], byte src[], int destPos, int srcPos,
			int length) {
		for (int i = 0; i < length; i++)
			dest[destPos + i] = src[srcPos + i];

	}

	/**
	 * Writes the low 32 bits of each long as four little-endian bytes. i is the byte count and
	 * must be a multiple of 4.
	 */
	private static void encodeLongs(byte abyte0[], long al[], int i) {
		int k = 0;
		for (int j = 0; j < i; j += 4) {
			abyte0[j] = (byte) (int) (al[k] & 255L);
			abyte0[j + 1] = (byte) (int) ((al[k] >>> 8) & 255L);
			abyte0[j + 2] = (byte) (int) ((al[k] >>> 16) & 255L);
			abyte0[j + 3] = (byte) (int) ((al[k] >>> 24) & 255L);
			k++;
		}

	}

	/**
	 * The string is converted with the platform default charset, so non-ASCII input can hash
	 * differently across devices.
	 */
	public final String digest(String s) {
		init();
		byte input[] = s.getBytes();
		update(input, input.length);
		byte abyte0[] = new byte[8];
		// The bit length is captured before padding, because the padding update also advances
		// count.
		encodeLongs(abyte0, count, 8);
		int i = (int) (count[0] >>> 3) & 63;
		// Pads so that the data ends 8 bytes short of a block boundary. For example, 3 buffered
		// bytes get 53 padding bytes to make 56. With 60 buffered bytes, 120 minus 60 gives 60
		// padding bytes, so the 8-byte length ends exactly at 128.
		int j = i >= 56 ? 120 - i : 56 - i;
		update(PADDING, j);
		update(abyte0, 8);
		encodeLongs(digestBytes, state, 16);
		hexDigest = "";
		// Each byte becomes two uppercase hex digits, high nibble first, for 32 characters in all.
		for (int k = 0; k < 16; k++) {
			hexDigest = (new StringBuilder(String.valueOf(hexDigest))).append(
					String.valueOf(new char[] {'0', '1', '2', '3', '4', '5', '6',
							'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'}[(digestBytes[k] >>> 4) & 15]))
					.toString();
			hexDigest = (new StringBuilder(String.valueOf(hexDigest))).append(
					String.valueOf(new char[] {'0', '1', '2', '3', '4', '5', '6',
							'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'}[digestBytes[k] & 15]))
					.toString();
		}
		return hexDigest;
	}
}
