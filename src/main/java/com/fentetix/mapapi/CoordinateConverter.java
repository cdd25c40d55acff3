package com.fentetix.mapapi;

/**
 * Converts in both directions with the same piecewise polynomial bands in ProjectionBands.
 */
public final class CoordinateConverter
{
  public static GeoLocation toLatLng(GeoPoint point)
  {
    // Returns GeoLocation(result[1], result[0]); the swap matches how convert orders its outputs.
    double[] result = convert(point.getLatitude(), point.getLongitude(), 1);
    return new GeoLocation(result[1], result[0]);
  }

  public static GeoPoint toMercator(GeoLocation location)
  {
    double[] result = convert(location.getX(), location.getY(), 0);
    return new GeoPoint(result[0], result[1]);
  }

  /**
   * mode == 1 selects the Mercator limits and bands; any other value selects the lat/lng ones.
   * Both outputs are odd in their input: negating an input negates the matching output.
   */
  private static double[] convert(double first, double second, int mode)
  {
    double[] result = new double[2];
    // work on absolute values, remembering which inputs were non-negative
    int firstNonNegative;
    if (first < 0.0D)
    {
      first *= -1.0D;
      firstNonNegative = 0;
    }
    else
    {
      firstNonNegative = 1;
    }
    int secondNonNegative;
    if (second < 0.0D)
    {
      second *= -1.0D;
      secondNonNegative = 0;
    }
    else
    {
      secondNonNegative = 1;
    }
    double[] limits;
    ProjectionBands[] bands;
    if (mode == 1)
    {
      limits = ProjectionBands.MERCATOR_BAND_LIMITS;
      bands = ProjectionBands.MERCATOR_BANDS;
    }
    else
    {
      limits = ProjectionBands.LATLNG_BAND_LIMITS;
      bands = ProjectionBands.GEO_BANDS;
    }
    // pick the first band whose lower limit lies below the second coordinate
    ProjectionBands band = bands[0];
    // Limits descend and end at the -1 sentinel. A second coordinate of exactly 0 matches no limit
    // and keeps bands[0]. For example, lat/lng 50 first exceeds 45 at k=2 (GEO_BAND_D), and
    // Mercator 4000000 first exceeds 3481989.83 at k=3 (BAND_D).
    for (int k = 0; limits[k] != -1.0D; k++)
    {
      if (second > limits[k])
      {
        band = bands[k];
        break;
      }
    }
    result[0] = (band.baseX + band.scaleX * first);
    double ratio = second / band.range;
    double lowerTerms = band.poly0 + band.poly1 * ratio + band.poly2 * ratio * ratio + band.poly3 * ratio * ratio * ratio + band.poly4 * ratio * ratio * ratio * ratio + band.poly5 * ratio * ratio * ratio * ratio * ratio;
    result[1] = (band.poly6 * ratio * ratio * ratio * ratio * ratio * ratio + lowerTerms);
    // Signs are restored only after the polynomial, which was evaluated on absolute values.
    if (firstNonNegative == 0)
      result[0] = (-1.0D * result[0]);
    if (secondNonNegative == 0)
      result[1] = (-1.0D * result[1]);
    return result;
  }
}
