/*
 * Holds the coefficient sets that CoordinateConverter.convert uses to map between lat/lng and
 * Mercator coordinates piecewise. Each limits array lists descending lower bounds for the absolute
 * second coordinate and ends in a -1 sentinel; the band at the same index in the matching array
 * applies above that bound. Within a band, the first output is linear in the first input, and the
 * second output is a sixth-degree polynomial in the second input divided by range.
 */
package com.fentetix.mapapi;

final class ProjectionBands
{
  /**
   * Used with GEO_BANDS when mode is not 1; for example, 40 first exceeds 30 at index 3, which
   * selects GEO_BAND_C with range 37.5. In either array, a value of exactly 0 exceeds no limit and
   * keeps index 0.
   */
  public static final double[] LATLNG_BAND_LIMITS = { 75.0D, 60.0D, 45.0D, 30.0D, 15.0D, 0.0D, -1.0D };
  /**
   * Used with MERCATOR_BANDS when mode is 1; for example, 5000000 first exceeds 3481989.83 at
   * index 3, which selects BAND_D.
   */
  public static final double[] MERCATOR_BAND_LIMITS = { 12890594.86D, 8362377.87D, 5591021.0D, 3481989.83D, 1678043.12D, 0.0D, -1.0D };
  public static final ProjectionBands BAND_F = new ProjectionBands(2.890871144776878e-09D, 8.983055095805407e-06D, -3.068298e-08D, 7.47137025468032D, -3.53937994e-06D, -0.02145144861037D, -1.234426596e-05D, 0.00010322952773D, -3.23890364e-06D, 826088.5D);
  public static final ProjectionBands BAND_E = new ProjectionBands(3.09191371068437e-09D, 8.983055096812155e-06D, 6.995724062e-05D, 23.10934304144901D, -0.00023663490511D, -0.6321817810242D, -0.00663494467273D, 0.03430082397953D, -0.00466043876332D, 2555164.4D);
  public static final ProjectionBands BAND_D = new ProjectionBands(-1.981981304930552e-08D, 8.983055099779535e-06D, 0.03278182852591D, 40.31678527705744D, 0.65659298677277D, -4.44255534477492D, 0.85341911805263D, 0.12923347998204D, -0.04625736007561D, 4482777.06D);
  public static final ProjectionBands BAND_C = new ProjectionBands(-3.030883460898826e-08D, 8.98305509983578e-06D, 0.30071316287616D, 59.74293618442277D, 7.357984074871D, -25.38371002664745D, 13.45380521110908D, -3.29883767235584D, 0.32710905363475D, 6856817.37D);
  public static final ProjectionBands BAND_B = new ProjectionBands(-7.435856389565537e-09D, 8.983055097726239e-06D, -0.78625201886289D, 96.32687599759846D, -1.85204757529826D, -59.36935905485877D, 47.40033549296737D, -16.50741931063887D, 2.28786674699375D, 10260144.86D);
  public static final ProjectionBands BAND_A = new ProjectionBands(1.410526172116255e-08D, 8.98305509648872e-06D, -1.9939833816331D, 200.9824383106796D, -187.2403703815547D, 91.6087516669843D, -23.38765649603339D, 2.57121317296198D, -0.03801003308653D, 17337981.2D);
  /**
   * The order must match MERCATOR_BAND_LIMITS index by index: BAND_A serves values above
   * 12890594.86 and BAND_F values above 0.
   */
  public static final ProjectionBands[] MERCATOR_BANDS = { BAND_A, BAND_B, BAND_C, BAND_D, BAND_E, BAND_F };
  public static final ProjectionBands GEO_BAND_A = new ProjectionBands(-0.0003218135878613132D, 111320.7020701615D, 0.00369383431289D, 823725.6402795718D, 0.46104986909093D, 2351.343141331292D, 1.58060784298199D, 8.77738589078284D, 0.37238884252424D, 7.45D);
  public static final ProjectionBands GEO_BAND_B = new ProjectionBands(-0.0003441963504368392D, 111320.7020576856D, 278.2353980772752D, 2485758.690035394D, 6070.750963243378D, 54821.18345352118D, 9540.606633304236D, -2710.55326746645D, 1405.483844121726D, 22.5D);
  public static final ProjectionBands GEO_BAND_C = new ProjectionBands(0.00220636496208D, 111320.7020209128D, 51751.86112841131D, 3796837.749470245D, 992013.7397791013D, -1221952.21711287D, 1340652.697009075D, -620943.6990984312D, 144416.9293806241D, 37.5D);
  public static final ProjectionBands GEO_BAND_D = new ProjectionBands(0.00337398766765D, 111320.7020202162D, 4481351.045890365D, -23393751.19931662D, 79682215.47186455D, -115964993.2797253D, 97236711.15602145D, -43661946.33752821D, 8477230.501135234D, 52.5D);
  public static final ProjectionBands GEO_BAND_E = new ProjectionBands(0.0008277824516172526D, 111320.7020463578D, 647795574.6671607D, -4082003173.641316D, 10774905663.51142D, -15171875531.51559D, 12053065338.62167D, -5124939663.577472D, 913311935.9512032D, 67.5D);
  public static final ProjectionBands GEO_BAND_F = new ProjectionBands(-0.0015702102444D, 111320.7020616939D, 1.704480524535203E15D, -1.033898737604234E16D, 2.611266785660388E16D, -3.51496691766537E16D, 2.659570071840392E16D, -1.072501245418824E16D, 1.800819912950474E15D, 82.5D);
  /**
   * The order must match LATLNG_BAND_LIMITS: GEO_BAND_F serves values above 75 and GEO_BAND_A
   * values above 0.
   */
  public static final ProjectionBands[] GEO_BANDS = { GEO_BAND_F, GEO_BAND_E, GEO_BAND_D, GEO_BAND_C, GEO_BAND_B, GEO_BAND_A };
  /**
   * The first output is baseX + scaleX * |first|; the second is poly0 + poly1*r + ... + poly6*r^6,
   * with r = |second| / range; the signs of the inputs are restored afterwards.
   */
  double baseX;
  double scaleX;
  double poly0;
  double poly1;
  double poly2;
  double poly3;
  double poly4;
  double poly5;
  double poly6;
  double range;

  private ProjectionBands(double baseX, double scaleX, double poly0, double poly1, double poly2, double poly3, double poly4, double poly5, double poly6, double range)
  {
    this.baseX = baseX;
    this.scaleX = scaleX;
    this.poly0 = poly0;
    this.poly1 = poly1;
    this.poly2 = poly2;
    this.poly3 = poly3;
    this.poly4 = poly4;
    this.poly5 = poly5;
    this.poly6 = poly6;
    this.range = range;
  }
}
