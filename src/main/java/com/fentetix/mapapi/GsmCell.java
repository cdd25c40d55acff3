package com.fentetix.mapapi;

import java.io.ByteArrayOutputStream;

/**
 * Snapshot of one GSM cell observation, the GSM sibling of CellFix. Ordering uses only time (newest
 * first); equality and hashing use only lac and cid.
 */
final class GsmCell implements Comparable
{
  /**
   * -1 marks an unset id.
   */
  public int lac = -1;
  public int cid = -1;
  public long time = 0L;

  public final String describe(long currentTime)
  {
    return "deltaTime=" + (currentTime - this.time) / 1000L + "s; lac=" + this.lac + "; cid=" + this.cid + "\n";
  }

  /**
   * Appends 12 bytes, each int big-endian in the order lac, cid, age in whole seconds.
   */
  public final void writeTo(ByteArrayOutputStream paramByteArrayOutputStream, long currentTime)
  {
    int age = (int)((currentTime - this.time) / 1000L);
    int[] values = { this.lac, this.cid, age };
    for (int value : values)
    {
      paramByteArrayOutputStream.write((byte)(0xFF & value >> 24));
      paramByteArrayOutputStream.write((byte)(0xFF & value >> 16));
      paramByteArrayOutputStream.write((byte)(0xFF & value >> 8));
      paramByteArrayOutputStream.write((byte)(0xFF & value));
    }
  }

  @Override
  public final int compareTo(Object paramObject)
  {
    GsmCell other = (GsmCell)paramObject;
    if (this.time == other.time)
      return 0;
    if (this.time < other.time)
      return 1;
    return -1;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof GsmCell))
      return false;
    return (this.lac == ((GsmCell)paramObject).lac) && (this.cid == ((GsmCell)paramObject).cid);
  }

  @Override
  public final int hashCode()
  {
    return 31 * (527 + this.lac) + this.cid;
  }
}
