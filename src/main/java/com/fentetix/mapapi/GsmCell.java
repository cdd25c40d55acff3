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
  public final void writeTo(ByteArrayOutputStream output, long currentTime)
  {
    int age = (int)((currentTime - this.time) / 1000L);
    int[] values = { this.lac, this.cid, age };
    for (int value : values)
    {
      output.write((byte)(0xFF & value >> 24));
      output.write((byte)(0xFF & value >> 16));
      output.write((byte)(0xFF & value >> 8));
      output.write((byte)(0xFF & value));
    }
  }

  @Override
  public final int compareTo(Object obj)
  {
    GsmCell other = (GsmCell)obj;
    if (this.time == other.time)
      return 0;
    if (this.time < other.time)
      return 1;
    return -1;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof GsmCell))
      return false;
    return (this.lac == ((GsmCell)obj).lac) && (this.cid == ((GsmCell)obj).cid);
  }

  @Override
  public final int hashCode()
  {
    return 31 * (527 + this.lac) + this.cid;
  }
}
