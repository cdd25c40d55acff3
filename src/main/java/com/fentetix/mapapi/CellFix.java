package com.fentetix.mapapi;

import java.io.ByteArrayOutputStream;

/**
 * Snapshot of one CDMA cell observation. Ordering uses only time; equality and hashing use only
 * the three ids, so two fixes of the same cell at different times are equal but compare by age.
 */
final class CellFix implements Comparable
{
  /**
   * Integer.MAX_VALUE marks a coordinate that was never set; -1 marks an unset id.
   */
  public int lat = Integer.MAX_VALUE;
  public int lon = Integer.MAX_VALUE;
  public int stationId = -1;
  public int networkId = -1;
  public int systemId = -1;
  public long time = 0L;

  /**
   * currentTime is the current time in the same millisecond clock as time; the age is printed in
   * whole seconds.
   */
  public final String describe(long currentTime)
  {
    return "deltaTime=" + (currentTime - this.time) / 1000L + "s; lat=" + this.lat + "; lon=" + this.lon + "; stationId=" + this.stationId + "; networkId=" + this.networkId + "; systemId=" + this.systemId + "\n";
  }

  /**
   * Appends exactly 24 bytes, each int big-endian in the order networkId, systemId, stationId,
   * lon, lat, age. Reordering breaks any reader of this layout.
   */
  public final void writeTo(ByteArrayOutputStream paramByteArrayOutputStream, long currentTime)
  {
    paramByteArrayOutputStream.write((byte)(0xFF & this.networkId >> 24));
    paramByteArrayOutputStream.write((byte)(0xFF & this.networkId >> 16));
    paramByteArrayOutputStream.write((byte)(0xFF & this.networkId >> 8));
    paramByteArrayOutputStream.write((byte)(0xFF & this.networkId));
    paramByteArrayOutputStream.write((byte)(0xFF & this.systemId >> 24));
    paramByteArrayOutputStream.write((byte)(0xFF & this.systemId >> 16));
    paramByteArrayOutputStream.write((byte)(0xFF & this.systemId >> 8));
    paramByteArrayOutputStream.write((byte)(0xFF & this.systemId));
    paramByteArrayOutputStream.write((byte)(0xFF & this.stationId >> 24));
    paramByteArrayOutputStream.write((byte)(0xFF & this.stationId >> 16));
    paramByteArrayOutputStream.write((byte)(0xFF & this.stationId >> 8));
    paramByteArrayOutputStream.write((byte)(0xFF & this.stationId));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lon >> 24));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lon >> 16));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lon >> 8));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lon));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lat >> 24));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lat >> 16));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lat >> 8));
    paramByteArrayOutputStream.write((byte)(0xFF & this.lat));
    // Age in whole seconds, truncated toward zero. For example, 90500 ms elapsed gives 90.
    int age = (int)((currentTime - this.time) / 1000L);
    paramByteArrayOutputStream.write((byte)(0xFF & age >> 24));
    paramByteArrayOutputStream.write((byte)(0xFF & age >> 16));
    paramByteArrayOutputStream.write((byte)(0xFF & age >> 8));
    paramByteArrayOutputStream.write((byte)(0xFF & age));
  }

  /**
   * Newer fixes sort first: a larger time returns -1. Equal times return 0 even when the cells
   * differ.
   */
  @Override
  public final int compareTo(Object paramObject)
  {
    CellFix other = (CellFix)paramObject;
    if (this.time == other.time)
      return 0;
    if (this.time < other.time)
      return 1;
    return -1;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (this != paramObject)
      if (!(paramObject instanceof CellFix))
        bool = false;
      else if ((this.stationId != ((CellFix)paramObject).stationId) || (this.networkId != ((CellFix)paramObject).networkId) || (this.systemId != ((CellFix)paramObject).systemId))
        bool = false;
    return bool;
  }

  /**
   * Built only from the fields equals compares, so equal fixes always hash alike. 527 is 17 * 31.
   */
  @Override
  public final int hashCode()
  {
    return 31 * (31 * (527 + this.stationId) + this.networkId) + this.systemId;
  }
}
