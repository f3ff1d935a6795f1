/*
 * Builds a byte identity from data written by update calls into an in-memory stream; digest()
 * replaces the stored digest with the SHA1 hash of everything written so far. getRandomInstance
 * does no hashing and stores the 16 bytes of a random UUID followed by four zero bytes, which
 * matches the 20-byte length of a SHA1 digest. getLongs reads two longs from that digest, and
 * toString renders its first 16 bytes as hex. Only the digest is serialized, since the stream is
 * transient.
 */
package com.dorvilio.dana.android.api.io.convert;

import androidx.annotation.Keep;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

@Keep
public class Guid implements Serializable
{
	private static final long serialVersionUID = 5723247914200048722L;
	private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
	private byte[] digest;
	/**
	 * Holds the bytes written by update until digest() hashes them; reset empties it but leaves
	 * the digest as it is.
	 */
	private transient ByteArrayOutputStream stream = new ByteArrayOutputStream();

	@Deprecated
	private Guid(final UUID uuid)
	{
		// Sixteen bytes: the UUID's high long then its low long, big-endian.
		final ByteBuffer buffy = ByteBuffer.allocate((Long.SIZE / Byte.SIZE) * 2);

		try
		{
			stream.write(buffy.putLong(uuid.getMostSignificantBits())
				.putLong(uuid.getLeastSignificantBits())
			        .array());
			// Four zero bytes bring the identity to 20 bytes, so getLoLong's read at offset 12
			// stays in range.
			stream.write(new byte[]{0, 0, 0, 0});
			digest = stream.toByteArray();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Returns null when the algorithm is not available, and digest() then keeps its previous
	 * digest.
	 */
	private MessageDigest getDigest(final String algorithm)
	{
		MessageDigest result = null;

		try
		{
			result = MessageDigest.getInstance(algorithm);
		}
		catch (NoSuchAlgorithmException e)
		{
			// unsupported algorithm: no digest
		}

		return result;
	}

	public Guid update(final byte[] values)
	{
		try
		{
			stream.write(values);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return this;
	}

	public byte[] getDigest()
	{
		return digest;
	}

	/**
	 * Appends the value as four big-endian bytes; for example 0x01020304 writes 1, 2, 3, 4.
	 */
	public Guid update(final int value)
	{
		try
		{
			stream.write(intToByteArray(value));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * The updater writes into this instance, and its return value is ignored.
	 */
	public Guid update(final Updater updater)
	{
		updater.apply(this);

		return this;
	}

	/**
	 * The updater fills a fresh Guid, whose bytes are copied into this one and hashed, so the
	 * result depends only on what the updater wrote; the updater must return a non-null Guid.
	 */
	public Guid(final Updater updater)
	{
		this(updater.apply(new Guid())
			     .stream
			     .toByteArray());
		this.digest();
	}

	public Guid(final byte[] values)
	{
		this();
		update(values);
	}

	public Guid()
	{
	}

	private ByteBuffer getBuffer()
	{
		return ByteBuffer.wrap(digest);
	}

	private long getHiLong()
	{
		// Reads 8 bytes at offset 4, directly before the low long.
		return getBuffer().getLong(Integer.SIZE / Byte.SIZE);
	}

	/**
	 * Reads bytes 12 to 19, so the digest must be at least 20 bytes long.
	 */
	private long getLoLong()
	{
		return getBuffer().getLong((Long.SIZE / Byte.SIZE) + (Integer.SIZE / Byte.SIZE));
	}

	public static Guid getRandomInstance()
	{
		final Guid result = new Guid(UUID.randomUUID());

		return result;
	}

	private byte[] intToByteArray(final int value)
	{
		final byte[] result = new byte[Integer.SIZE / Byte.SIZE];

		result[0] = (byte) (value >>> 24);
		result[1] = (byte) (value >>> 16);
		result[2] = (byte) (value >>> 8);
		result[3] = (byte) value;

		return result;
	}

	public Guid digest()
	{
		final MessageDigest digest = getDigest("SHA1");

		if (null != digest)
		{
			// Hashes the whole stream without clearing it, so calling digest() again after more
			// updates covers the old and new bytes together.
			this.digest = digest.digest(stream.toByteArray());
		}

		return this;
	}

	/**
	 * Both longs come from bytes 4 to 19; the first four digest bytes are not included.
	 */
	public long[] getLongs()
	{
		return new long[]{getHiLong(), getLoLong()};
	}

	public Guid reset()
	{
		stream.reset();

		return this;
	}

	@Override
	public String toString()
	{
		char[] hexChars = null;
		// Returns null when no digest has been set or it is empty; a digest shorter than 16 bytes
		// is padded with zeros by copyOfRange.
		if (null != digest && digest.length != 0)
		{
			final byte[] dim = Arrays.copyOfRange(digest, 0, 16);
			hexChars = new char[dim.length * 2];
			final char[] hexChars1 = new char[digest.length * 2];

			for (int j = 0; j < dim.length; j++)
			{
				// Each byte becomes two uppercase hex digits, high nibble first; for example 0x3C
				// gives "3C".
				int v = dim[j] & 0xFF;
				hexChars[j * 2] = hexArray[v >>> 4];
				hexChars[j * 2 + 1] = hexArray[v & 0x0F];
			}

			for (int j = 0; j < digest.length; j++)
			{
				int v = digest[j] & 0xFF;
				hexChars1[j * 2] = hexArray[v >>> 4];
				hexChars1[j * 2 + 1] = hexArray[v & 0x0F];
			}

			String intermediate = new String(hexChars);
			char[] finalBits = intermediate.toCharArray();
			// The character at index 12 of the 32-character result is always replaced with '5', so
			// that digit never reflects the digest.
			finalBits[12] = '5';
			return String.valueOf(finalBits);
		}
		return null;
	}

	/**
	 * Callback that writes data into the given Guid and returns the Guid whose stream the
	 * constructor then copies.
	 */
	interface Updater
	{
		public abstract Guid apply(Guid priorState);
	}

	private static final class DIGEST
	{
	}
}
