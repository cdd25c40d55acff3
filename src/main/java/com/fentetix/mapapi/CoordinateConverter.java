package com.fentetix.mapapi;

/**
 * Converts in both directions with the same piecewise polynomial bands in ProjectionBands.
 */
public final class CoordinateConverter
{
  public static GeoLocation toLatLng(GeoPoint paramGeoPoint)
  {
    // Returns GeoLocation(result[1], result[0]); the swap matches how convert orders its outputs.
    double[] arrayOfDouble = convert(paramGeoPoint.getLatitude(), paramGeoPoint.getLongitude(), 1);
    return new GeoLocation(arrayOfDouble[1], arrayOfDouble[0]);
  }

  public static GeoPoint toMercator(GeoLocation paramGeoLocation)
  {
    double[] arrayOfDouble = convert(paramGeoLocation.getX(), paramGeoLocation.getY(), 0);
    return new GeoPoint(arrayOfDouble[0], arrayOfDouble[1]);
  }

  /**
   * paramInt == 1 selects the Mercator limits and bands; any other value selects the lat/lng ones.
   * Both outputs are odd in their input: negating an input negates the matching output.
   */
  private static double[] convert(double paramDouble1, double paramDouble2, int paramInt)
  {
    double[] arrayOfDouble = new double[2];
    // work on absolute values, remembering which inputs were non-negative
    int i;
    if (paramDouble1 < 0.0D)
    {
      paramDouble1 *= -1.0D;
      i = 0;
    }
    else
    {
      i = 1;
    }
    int j;
    if (paramDouble2 < 0.0D)
    {
      paramDouble2 *= -1.0D;
      j = 0;
    }
    else
    {
      j = 1;
    }
    double[] arrayOfDouble1;
    ProjectionBands[] arrayOfCoordConvertInfo;
    if (paramInt == 1)
    {
      arrayOfDouble1 = ProjectionBands.MERCATOR_BAND_LIMITS;
      arrayOfCoordConvertInfo = ProjectionBands.MERCATOR_BANDS;
    }
    else
    {
      arrayOfDouble1 = ProjectionBands.LATLNG_BAND_LIMITS;
      arrayOfCoordConvertInfo = ProjectionBands.GEO_BANDS;
    }
    // pick the first band whose lower limit lies below the second coordinate
    ProjectionBands localCoordConvertInfo = arrayOfCoordConvertInfo[0];
    // Limits descend and end at the -1 sentinel. A second coordinate of exactly 0 matches no limit
    // and keeps bands[0]. For example, lat/lng 50 first exceeds 45 at k=2 (GEO_BAND_D), and
    // Mercator 4000000 first exceeds 3481989.83 at k=3 (BAND_D).
    for (int k = 0; arrayOfDouble1[k] != -1.0D; k++)
    {
      if (paramDouble2 > arrayOfDouble1[k])
      {
        localCoordConvertInfo = arrayOfCoordConvertInfo[k];
        break;
      }
    }
    arrayOfDouble[0] = (localCoordConvertInfo.baseX + localCoordConvertInfo.scaleX * paramDouble1);
    double d2 = paramDouble2 / localCoordConvertInfo.range;
    double d3 = localCoordConvertInfo.poly0 + localCoordConvertInfo.poly1 * d2 + localCoordConvertInfo.poly2 * d2 * d2 + localCoordConvertInfo.poly3 * d2 * d2 * d2 + localCoordConvertInfo.poly4 * d2 * d2 * d2 * d2 + localCoordConvertInfo.poly5 * d2 * d2 * d2 * d2 * d2;
    arrayOfDouble[1] = (localCoordConvertInfo.poly6 * d2 * d2 * d2 * d2 * d2 * d2 + d3);
    // Signs are restored only after the polynomial, which was evaluated on absolute values.
    if (i == 0)
      arrayOfDouble[0] = (-1.0D * arrayOfDouble[0]);
    if (j == 0)
      arrayOfDouble[1] = (-1.0D * arrayOfDouble[1]);
    return arrayOfDouble;
  }
}
