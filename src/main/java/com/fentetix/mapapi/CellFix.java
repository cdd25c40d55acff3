/*
 * Holds one observed cell with its position and the time it was seen, and renders it either as a
 * text line or as a fixed 24-byte record whose last field is its age in seconds relative to a
 * caller-given time. Fixes sort newest first, and two fixes are equal and hash alike when their
 * station, network and system ids match, whatever their position or time.
 */
package com.fentetix.mapapi;

import java.io.ByteArrayOutputStream;

final class CellFix implements Comparable
{
  /**
   * MAX_VALUE and -1 mark values that have not been set.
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
   * Writes six big-endian 4-byte integers in the order networkId, systemId, stationId, lon, lat,
   * age; for example, networkId -1 gives FF FF FF FF.
   */
  public final void writeTo(ByteArrayOutputStream output, long currentTime)
  {
    output.write((byte)(0xFF & this.networkId >> 24));
    output.write((byte)(0xFF & this.networkId >> 16));
    output.write((byte)(0xFF & this.networkId >> 8));
    output.write((byte)(0xFF & this.networkId));
    output.write((byte)(0xFF & this.systemId >> 24));
    output.write((byte)(0xFF & this.systemId >> 16));
    output.write((byte)(0xFF & this.systemId >> 8));
    output.write((byte)(0xFF & this.systemId));
    output.write((byte)(0xFF & this.stationId >> 24));
    output.write((byte)(0xFF & this.stationId >> 16));
    output.write((byte)(0xFF & this.stationId >> 8));
    output.write((byte)(0xFF & this.stationId));
    output.write((byte)(0xFF & this.lon >> 24));
    output.write((byte)(0xFF & this.lon >> 16));
    output.write((byte)(0xFF & this.lon >> 8));
    output.write((byte)(0xFF & this.lon));
    output.write((byte)(0xFF & this.lat >> 24));
    output.write((byte)(0xFF & this.lat >> 16));
    output.write((byte)(0xFF & this.lat >> 8));
    output.write((byte)(0xFF & this.lat));
    // Integer division truncates: a difference of 5500 ms gives an age of 5.
    int age = (int)((currentTime - this.time) / 1000L);
    output.write((byte)(0xFF & age >> 24));
    output.write((byte)(0xFF & age >> 16));
    output.write((byte)(0xFF & age >> 8));
    output.write((byte)(0xFF & age));
  }

  @Override
  public final int compareTo(Object obj)
  {
    // A larger time returns -1, so sorting puts the newest fix first.
    CellFix other = (CellFix)obj;
    if (this.time == other.time)
      return 0;
    if (this.time < other.time)
      return 1;
    return -1;
  }

  @Override
  public final boolean equals(Object obj)
  {
    boolean equal = true;
    if (this != obj)
      if (!(obj instanceof CellFix))
        equal = false;
      else if ((this.stationId != ((CellFix)obj).stationId) || (this.networkId != ((CellFix)obj).networkId) || (this.systemId != ((CellFix)obj).systemId))
        equal = false;
    return equal;
  }

  @Override
  public final int hashCode()
  {
    // Uses only the ids that equals compares; for example, stationId 1, networkId 2 and systemId 3
    // give 31*(31*528+2)+3 = 507473.
    return 31 * (31 * (527 + this.stationId) + this.networkId) + this.systemId;
  }
}
