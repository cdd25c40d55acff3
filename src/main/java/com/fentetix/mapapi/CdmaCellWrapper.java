/*
 * Reads CDMA cell data: the constructor casts a CellLocation to CdmaCellLocation, and each getter
 * reads one base station or network value from it on every call.
 */
package com.fentetix.mapapi;

import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;

final class CdmaCellWrapper
{
  private CdmaCellLocation cdmaLocation;

  public CdmaCellWrapper(CellLocation cellLocation)
  {
    // A location that is not a CdmaCellLocation throws ClassCastException here.
    this.cdmaLocation = ((CdmaCellLocation)cellLocation);
  }

  public final int getLatitude()
  {
    return this.cdmaLocation.getBaseStationLatitude();
  }

  public final int getLongitude()
  {
    return this.cdmaLocation.getBaseStationLongitude();
  }

  public final int getNetworkId()
  {
    return this.cdmaLocation.getNetworkId();
  }

  public final int getStationId()
  {
    return this.cdmaLocation.getBaseStationId();
  }

  public final int getSystemId()
  {
    return this.cdmaLocation.getSystemId();
  }
}
